/*
 * Robolectric tests of the task screens. The pending list fills its RecyclerView from a two-row
 * answer, and a row's view-more opens the details screen with that row's task id. The details
 * screen posts the id and shows the answer's fields. Its start button posts a status change and
 * then opens the location screen. Answers are queued in the order the screens request them.
 */
package com.bellera.aironindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A task list, a row's details, and starting the task. */
public class TasksTest extends BackendTest {

    @Test
    public void listShowsRowsAndViewMoreOpensTheirTask() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"employeeid\":\"EMP001\",\"taskid\":\"T100\",\"sitename\":\"Airport\"},"
                + "{\"employeeid\":\"EMP002\",\"taskid\":\"T102\",\"sitename\":\"Hospital\"}]"));
        WorkPending screen = Robolectric.buildActivity(WorkPending.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.Id_recylerContent);
        // The adapter is set only after the answer is parsed, so its presence shows the callback
        // has run.
        await(() -> list.getAdapter() != null);
        assertEquals("/service/pending_task_list.php", server.takeRequest().getPath());
        // Robolectric does not lay views out by itself. Measuring and laying out a 1000 by 2000
        // area makes the RecyclerView create child views for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        // The second child is bound to the second object, so its texts come from EMP002's row.
        android.view.View row = list.getChildAt(1);
        assertEquals("EMP002", ((TextView) row.findViewById(R.id.txt_userID)).getText().toString());
        assertEquals("T102", ((TextView) row.findViewById(R.id.txt_taskID)).getText().toString());
        assertEquals("Hospital", ((TextView) row.findViewById(R.id.txt_sitename)).getText().toString());
        row.findViewById(R.id.ll_viewmore).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowFulltask_details.class.getName(), details.getComponent().getClassName());
        // The extra under this key holds the tapped row's taskid.
        assertEquals("T102", details.getStringExtra("Clicked_posstion_store"));
    }

    @Test
    public void detailsShowTaskAndStartOpensLocation() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"assignto\":\"Ravi\",\"employeeid\":\"EMP001\",\"taskid\":\"T100\","
                + "\"sitename\":\"Airport\",\"projectname\":\"Upgrade\",\"worktitle\":\"Antenna\",\"location\":\"Peelamedu\","
                + "\"state\":\"Tamil Nadu\",\"dist\":\"Coimbatore\"}]"));
        // The second answer serves the status change posted by the start button; the first serves
        // the details request.
        server.enqueue(new MockResponse().setBody("[{}]"));
        Intent open = new Intent().putExtra("Clicked_posstion_store", "T100");
        final ShowFulltask_details screen = Robolectric.buildActivity(ShowFulltask_details.class, open).setup().get();
        // Waits until the dist value is shown, meaning the answer has been applied to the screen.
        await(() -> text(screen, R.id.Id_aadhar).length() > 0);
        Map<String, String> form = nextForm();
        assertEquals("/service/listoftask.php", form.get("path"));
        assertEquals("T100", form.get("taskid"));
        assertEquals("Welcome : Ravi", text(screen, R.id.Id_welcome));
        assertEquals("Airport", text(screen, R.id.Id_branch));
        // Id_alternatenum shows worktitle and Id_aadhar shows dist; the ids do not match their
        // contents, so these checks follow this mapping.
        assertEquals("Antenna", text(screen, R.id.Id_alternatenum));
        assertEquals("Coimbatore", text(screen, R.id.Id_aadhar));

        screen.findViewById(R.id.Id_start_btn).performClick();
        // peek leaves the intent in place for the check below. The status post's callback is what
        // starts the location screen.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        form = nextForm();
        assertEquals("/service/changestatus1.php", form.get("path"));
        assertEquals("T100", form.get("taskid"));
        assertEquals("Your Work Status changed !", ShadowToast.getTextOfLatestToast());
        assertEquals(MyLocationUsingHelper.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
