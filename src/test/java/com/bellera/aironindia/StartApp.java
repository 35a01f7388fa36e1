/*
 * Starts whichever activity the manifest's launcher intent names and lets its main looper settle.
 * It then prints the backend URL, the screen's class and a walk of its visible view tree. Only
 * TextViews with an id are printed, each as its type, id name and text, or its hint in brackets
 * when the text is empty.
 */
package com.bellera.aironindia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of the README's start command, not a test (the build leaves it out of the
 * suite): starts the manifest's launcher activity under Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName needs the full class name, and asSubclass fails at once if the manifest
        // names something that is not an Activity.
        Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(first, launcher).setup().get();
        // Runs work posted during setup so the printed texts are the settled ones.
        ShadowLooper.idleMainLooper();
        System.out.println("Backend: " + API_Common.BASE_URL);
        System.out.println("Screen: " + launcher.getComponent().getShortClassName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view returns here, and its whole subtree is skipped with it.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id are not printed, since getResourceEntryName needs a real id, but
        // their children are still walked below.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            TextView text = (TextView) view;
            // For example, an empty field whose hint is Password prints as "[Password]"; an empty
            // field with no hint prints "[null]".
            System.out.println("  " + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
