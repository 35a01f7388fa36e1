/*
 * Robolectric tests of the attendance, leave and monthly report screens against answers queued on
 * the local backend. A @Before writes the employee id and name directly into the preferences file
 * the screens read, so no login runs. Each test then queues an answer, drives the screen, waits
 * for the callback on the main looper and checks the posted form fields.
 */
package com.bellera.aironindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Attendance, leave and the month's report, for the employee that Login saved. */
public class AttendanceTest extends BackendTest {

    @Before
    public void loggedIn() {
        // The full class name is needed because the app has its own SharedPreferences class in
        // this package. The file name and keys must match what the screens read, or they would
        // find no employee.
        android.content.SharedPreferences.Editor saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Prefence_values", Context.MODE_PRIVATE).edit();
        saved.putString(SharedPreferences.Acc_userId_shrd, "EMP001");
        // commit() writes synchronously, so the values exist before any activity is built.
        saved.putString(SharedPreferences.Acc_userName, "Ravi Kumar").commit();
    }

    @Test
    public void attendanceIsPostedForTodayAndCloses() throws Exception {
        // An array holding one empty object is enough for the attendance screen to finish.
        server.enqueue(new MockResponse().setBody("[{}]"));
        final Start_attendance screen = Robolectric.buildActivity(Start_attendance.class).setup().get();
        // dd-MMM-yyyy gives a two-digit day, the short month name and a four-digit year, in the
        // test's default locale.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        // The double space is part of the expected text, so the greeting's format must keep it.
        assertEquals("Welcome  Ravi Kumar", text(screen, R.id.Id_welcome));
        assertEquals("EMP001", text(screen, R.id.Id_emplogin_id));
        assertEquals(today, text(screen, R.id.Id_emp_attance));
        screen.findViewById(R.id.Id_btn_submit).performClick();
        // The screen finishing is the sign that the callback ran.
        await(() -> screen.isFinishing());
        Map<String, String> form = nextForm();
        assertEquals("/service/attanance_log_apply.php", form.get("path"));
        assertEquals("EMP001", form.get("employeeid"));
        assertEquals("Ravi Kumar", form.get("name"));
        assertEquals(today, form.get("applydate"));
        // applytime carries the full name of the current month, not a time of day.
        assertEquals(new SimpleDateFormat("MMMM").format(new Date()), form.get("applytime"));
    }

    @Test
    public void leaveIsPostedWithPickedDateAndReason() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"id\":\"1\"}]"));
        Get_Leave screen = Robolectric.buildActivity(Get_Leave.class).setup().get();
        screen.findViewById(R.id.Id_todate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: 11 is December, so the field must show 24/12/26.
        dialog.updateDate(2026, 11, 24);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the date-set handling finishes before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Day/month/two-digit-year format, taken from the picked date.
        assertEquals("24/12/26", text(screen, R.id.Id_todate_setdate));
        ((EditText) screen.findViewById(R.id.Id_leave_reason)).setText("Family function");
        screen.findViewById(R.id.Id_btn_submit).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your Application Submitted , Once Leave Approved by manager we will update", ShadowToast.getTextOfLatestToast());
        Map<String, String> form = nextForm();
        assertEquals("/service/employee_leave_apply.php", form.get("path"));
        assertEquals("24/12/26", form.get("applydate"));
        assertEquals("Family function", form.get("reason"));
        assertEquals("EMP001", form.get("employeeid"));
    }

    /**
     * The first tap has no date and toasts at once. The second tap has a date but a stopped
     * server, so the post fails to connect and onFailure's network toast appears.
     */
    @Test
    public void leaveWithoutDateOrBackendTellsUser() throws Exception {
        Get_Leave screen = Robolectric.buildActivity(Get_Leave.class).setup().get();
        screen.findViewById(R.id.Id_btn_submit).performClick();
        assertEquals("Please select Leave Date", ShadowToast.getTextOfLatestToast());
        // Accepting the picker unchanged sets its default date, which gets past the date check.
        screen.findViewById(R.id.Id_todate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping the server before the second tap makes the connection fail rather than return
        // an HTTP error.
        server.shutdown();
        screen.findViewById(R.id.Id_btn_submit).performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Network"));
        // Nothing was received, because the server was already down.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void reportPostsChosenMonthAndShowsPresentDays() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"present\":\"12\"}]"));
        final Get_report screen = Robolectric.buildActivity(Get_report.class).setup().get();
        ((Spinner) screen.findViewById(R.id.Id_input_country)).setSelection(2);
        // Idle so the spinner's selection is applied. Index 2 is the third entry, and the posted
        // "March" shows the list starts at January.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.Id_btn_submit).performClick();
        // The submit button is hidden once the answer is shown, which is what the wait keys on.
        await(() -> screen.findViewById(R.id.Id_btn_submit).getVisibility() == View.GONE);
        Map<String, String> form = nextForm();
        assertEquals("EMP001", form.get("employeeid"));
        assertEquals("March", form.get("applytime"));
        // The present value from the answer's first object appears as days present, and both
        // result layouts become visible.
        assertEquals("12", text(screen, R.id.Id_dayspresent));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Id_dayspresent_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Id_daysleave_layout).getVisibility());
    }
}
