/*
 * Robolectric tests that reach Register the way a user would, through Login's sign-up link, then
 * check validation and the posted form.
 */
package com.bellera.aironindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Login's sign-up link opens Register, which posts the new account and returns to Login. */
public class RegisterTest extends BackendTest {

    private Register open() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.Id_goto_signin).performClick();
        assertTrue(login.isFinishing());
        // Login finishes when it opens the link, and its started intent is handed to buildActivity
        // so Register starts as the link opened it.
        return Robolectric.buildActivity(Register.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static void fill(Register register, String id, String name, String password) {
        ((EditText) register.findViewById(R.id.Id_register_userID)).setText(id);
        ((EditText) register.findViewById(R.id.Id_register_name)).setText(name);
        ((EditText) register.findViewById(R.id.Id_register_password)).setText(password);
        register.findViewById(R.id.Id_btn_submit).performClick();
    }

    @Test
    public void emptyNameGetsItsErrorAndSendsNothing() {
        Register register = open();
        // The name is the first blank field here, so only it gets the error.
        fill(register, "EMP009", "", "pw");
        assertEquals("Please enter Name", ((EditText) register.findViewById(R.id.Id_register_name)).getError().toString());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void filledFormPostsAccountAndOpensLogin() throws Exception {
        // A 201 status counts as success, since any 2xx does.
        server.enqueue(new MockResponse().setResponseCode(201).setBody("{}"));
        final Register register = open();
        fill(register, "EMP009", "Asha Rao", "pw9");
        await(() -> register.isFinishing());
        Map<String, String> form = nextForm();
        // The path shows that BASE_URL ends in /service/.
        assertEquals("/service/register.php", form.get("path"));
        assertEquals("EMP009", form.get("empoyeeid"));
        assertEquals("Asha Rao", form.get("empname"));
        assertEquals("pw9", form.get("password"));
        assertEquals(Login.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }
}
