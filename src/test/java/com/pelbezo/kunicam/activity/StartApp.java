/*
 * Runs the launch path end to end and prints the visible texts of the main screen, and of any
 * dialog showing over it, instead of asserting. It uses LaunchTest.start to follow the launcher
 * intent, and then the intent the splash started after its delay. It then uses MainScreenTest's
 * polling to wait for both background loads before pausing and resuming, so that a dialog shown on
 * resume appears.
 */
package com.pelbezo.kunicam.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app here (see README): under Robolectric, with the stand-in server, from the
 * manifest's launcher intent; lets the splash hand over and prints what the main screen shows.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = LaunchTest.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        // Advancing the clock by the splash delay releases the splash's hand-over to the next
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splashScreenActivity.SPLASH_DELAY_MS));
        ActivityController<? extends Activity> controller = LaunchTest.start(shadowOf(splash).getNextStartedActivity());
        MainScreenTest.waitFor(() -> MainScreenTest.logged("ABC", "onDataLoaded")
                && MainScreenTest.logged("RemoteMoreAppLog", "onFetch"));
        // Pause and resume run onResume again after both loads have finished, so a prepared
        // promoted dialog can show.
        Activity main = controller.pause().resume().get();
        System.out.println("Main screen (" + main.getClass().getSimpleName() + "):");
        print(main.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Prints only visible TextViews that have text and walks ViewGroups depth first in child
        // order. A TextView that is hidden or empty matches neither branch, so it prints nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
