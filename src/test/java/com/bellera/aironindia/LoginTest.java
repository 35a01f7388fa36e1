/*
 * Robolectric tests of the login screen. Login must be the launcher target and must reject a blank
 * id without sending anything. A good answer stores the account and opens home, a refused one only
 * toasts, and it takes two back presses to close. ACCOUNT is a one-row JSON array with every field
 * of the account record.
 */
package com.bellera.aironindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends BackendTest {

    /**
     * The keys are spelled as the backend answers, empoyeeid included. The test reads back only
     * the id and empname, and empname is saved under two preference keys.
     */
    static final String ACCOUNT = "[{\"empoyeeid\":\"EMP001\",\"empname\":\"Ravi Kumar\",\"emailid\":\"r@x.in\",\"mobileno\":\"9\","
            + "\"department\":\"Ops\",\"gender\":\"M\",\"regstatus1\":\"1\",\"regstatus2\":\"0\",\"regstatus3\":\"0\",\"pancardno\":\"P\","
            + "\"aadharcardno\":\"A\",\"drivinglicense\":\"D\",\"createdby\":\"admin\",\"Id\":\"1\",\"address\":\"a\",\"city\":\"c\","
            + "\"state\":\"s\",\"country\":\"India\"}]";

    /** The launcher opens Login, its texts in the asset font. */
    private Login launch() {
        // Resolving the launcher intent checks that the manifest makes Login the launcher
        // activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bellera.aironindia");
        assertEquals(Login.class.getName(), launcher.getComponent().getClassName());
        Login login = Robolectric.buildActivity(Login.class, launcher).setup().get();
        TextView company = login.findViewById(R.id.Id_company_name);
        // The typeface's font description names the asset path it was loaded from.
        assertEquals("font/RalewayLight.ttf", shadowOf(company.getTypeface()).getFontDescription().getFamilyName());
        return login;
    }

    private static void type(Activity activity, String id, String password) {
        ((EditText) activity.findViewById(R.id.Id_login_userID)).setText(id);
        ((EditText) activity.findViewById(R.id.Id_user_password)).setText(password);
        activity.findViewById(R.id.Id_btn_submit).performClick();
    }

    @Test
    public void emptyIdGetsItsErrorAndSendsNothing() {
        Login login = launch();
        type(login, " ", "pass001");
        assertEquals("Please enter EmployeeID", ((EditText) login.findViewById(R.id.Id_login_userID)).getError().toString());
        // Idling first lets any posted work start a request before the count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void rightLoginSavesAccountAndOpensHome() throws Exception {
        server.enqueue(new MockResponse().setBody(ACCOUNT));
        final Login login = launch();
        type(login, "EMP001", "pass001");
        // Login finishes when it opens home, which is what the wait keys on.
        await(() -> login.isFinishing());
        // After the wait, the request is already recorded, so takeRequest returns at once.
        assertEquals("EMP001", nextForm().get("empoyeeid"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences saved = new SharedPreferences(login);
        assertEquals("EMP001", saved.getvalue(SharedPreferences.Acc_userId_shrd));
        assertEquals("Ravi Kumar", saved.getvalue(SharedPreferences.Acc_userName));
        assertEquals("Ravi Kumar", saved.getvalue(SharedPreferences.Acc_HOLDER_name_shrd));
    }

    @Test
    public void refusedLoginToastsFailure() throws Exception {
        // A 401 reaches onResponse as unsuccessful, not onFailure, which gives the login-failure
        // toast.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error\":\"wrong\"}"));
        Login login = launch();
        type(login, "EMP001", "bad");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Login Failure, Please Check Your Login Detail", ShadowToast.getTextOfLatestToast());
        // null means no screen was started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The first back press toasts, a second within 2 s leaves. */
    @Test
    public void backTwiceLeaves() {
        Login login = launch();
        // The two presses come straight after each other, well inside the 2 s window.
        login.onBackPressed();
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
