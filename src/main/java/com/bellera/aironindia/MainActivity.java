/*
 * Binds each of the home layout's nine buttons to the screen it starts, using one helper that
 * attaches a click listener per view id. Every screen is started on top of this one without
 * finishing it, so this screen stays below in the back stack.
 */
package com.bellera.aironindia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen opened after login: one button for each of the app's screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        opens(R.id.Id_goto_attendance, Start_attendance.class);
        opens(R.id.Id_goto_leave, Get_Leave.class);
        opens(R.id.Id_goto_report, Get_report.class);
        opens(R.id.Id_goto_allwork, Showworkdetails.class);
        opens(R.id.Id_goto_pending, WorkPending.class);
        opens(R.id.Id_goto_completed, Completed_Task.class);
        opens(R.id.Id_goto_assignments, Assignments.class);
        opens(R.id.Id_goto_inbox, Inbox.class);
        opens(R.id.Id_goto_changepassword, Changepassword.class);
    }

    /**
     * screen is final because the anonymous listener captures it. If the layout lacks buttonId,
     * findViewById returns null and setup fails at setOnClickListener.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
