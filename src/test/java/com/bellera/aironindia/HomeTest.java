/*
 * Robolectric checks of navigation: every home button starts its screen, and Inbox and Assignments
 * close from their back arrow.
 */
package com.bellera.aironindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Each of the home screen's buttons starts its screen. */
    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays are parallel: entry i of buttons must start entry i of screens, so a
        // change to one needs the same change in the other.
        int[] buttons = {R.id.Id_goto_attendance, R.id.Id_goto_leave, R.id.Id_goto_report, R.id.Id_goto_allwork,
                R.id.Id_goto_pending, R.id.Id_goto_completed, R.id.Id_goto_assignments, R.id.Id_goto_inbox,
                R.id.Id_goto_changepassword};
        Class<?>[] screens = {Start_attendance.class, Get_Leave.class, Get_report.class, Showworkdetails.class,
                WorkPending.class, Completed_Task.class, Assignments.class, Inbox.class, Changepassword.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Inbox and Assignments show, and their back arrows close them. */
    @Test
    public void inboxAndAssignmentsBackArrowsClose() {
        // A raw Class array lets both screen types fit the Class<? extends Activity> loop
        // variable.
        for (Class<? extends Activity> screen : new Class[]{Inbox.class, Assignments.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.Id_backarrow).performClick();
            // The simple name is the failure message, so a failing check names the screen.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
