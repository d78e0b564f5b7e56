package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the activity that the intent names, as the system would. */
    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // setup() drives the activity through create, start, resume and visible. asSubclass fails
        // early if the named class is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup();
    }

    @Test
    public void launcherBindsSplashRecordsUnpaidAndOpensMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        splashScreenActivity splash = (splashScreenActivity) start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();

        assertNotNull(splash.logoimageview);
        assertEquals("VHS Glitch Photo", splash.splashtextview.getText().toString());

        // idle() runs queued work without advancing the paused clock, so the delayed hand-over
        // stays pending.
        shadowOf(Looper.getMainLooper()).idle();
        // The default is true, so this passes only if false was actually stored. The next line
        // checks that the key exists.
        assertFalse(context.getSharedPreferences(context.getPackageName(), 0).getBoolean("purchased", true));
        assertTrue(context.getSharedPreferences(context.getPackageName(), 0).contains("purchased"));

        // Nothing has started before the delay. idleFor advances the clock by exactly
        // SPLASH_DELAY_MS, which releases the hand-over to MainActivity.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splashScreenActivity.SPLASH_DELAY_MS));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
