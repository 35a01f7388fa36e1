/*
 * Robolectric tests of the change-password screen: a blank entry, a normal post, and a device with
 * only wifi connected. Each test builds the screen and then stores the employee id through the
 * app's own preferences wrapper before typing and tapping submit.
 */
package com.bellera.aironindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The new password is posted with the logged-in employee's id. */
public class ChangepasswordTest extends BackendTest {

    private Changepassword submit(String password) {
        Changepassword screen = Robolectric.buildActivity(Changepassword.class).setup().get();
        // The id is saved after setup, so these tests depend on the screen reading it at submit
        // time rather than in onCreate.
        new SharedPreferences(screen).save(SharedPreferences.Acc_userId_shrd, "EMP001");
        ((EditText) screen.findViewById(R.id.Id_new_password)).setText(password);
        screen.findViewById(R.id.Id_btn_submit).performClick();
        return screen;
    }

    @Test
    public void emptyPasswordGetsItsErrorAndSendsNothing() {
        // Two spaces must count as blank.
        Changepassword screen = submit("  ");
        assertEquals("Please enter New Password", ((EditText) screen.findViewById(R.id.Id_new_password)).getError().toString());
        // Validation stops before any call, so the server receives nothing.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void newPasswordIsPostedWithEmployeeId() throws Exception {
        // A 200 status with an empty object is treated as success.
        server.enqueue(new MockResponse().setBody("{}"));
        submit("newpass");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Password Changed Successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> form = nextForm();
        assertEquals("EMP001", form.get("employeeid"));
        assertEquals("newpass", form.get("password"));
    }

    @Test
    public void wifiOnlyDeviceStillPosts() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With mobile info set to null and wifi connected, the connectivity check must accept
        // either network, or the password would never be posted.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server.enqueue(new MockResponse().setBody("{}"));
        submit("wifipass");
        // nextForm blocks until the post arrives, so no await is needed.
        assertEquals("wifipass", nextForm().get("password"));
    }
}
