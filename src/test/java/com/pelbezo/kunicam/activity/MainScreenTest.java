/*
 * Drives MainActivity under Robolectric against a local stub server and checks the promoted-app
 * flows. These are the list dialog filled from the served ads data, the case of an empty list, the
 * exit toast, the remote dialog on back and on every third countShowDialog call, and the dialog
 * prepared for resume that is skipped once its package is installed. The loads run on real
 * background threads, so tests poll with waitFor and detect finished loads through log lines. The
 * setup method resets the shared app list before each test.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.briroza.effectvideo.vhs.glitchphoto.helper.AdsUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        // The list is set through a static call, so it outlives each activity. Resetting it keeps
        // one test's apps out of the next test.
        com.briroza.effectvideo.vhs.glitchphoto.MoreAppDialog.setMoreAppModelArrayList(null, new ArrayList<AdsUtility.MoreAppModel>());
    }

    /** Lets the last screen's loads end here, so that none reaches the next test. */
    @After
    public void awaitLoads() throws Exception {
        // Each load logs under its own tag when it ends. The prefix match on onFetch also accepts
        // any longer onFetch message.
        waitFor(() -> logged("ABC", "onDataLoaded") && logged("RemoteMoreAppLog", "onFetch"));
    }

    /** Runs the main looper until the condition holds, while background loads go on. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds and fails the test once the deadline passes. Each
        // pass idles the main looper to deliver callbacks that the background threads have posted.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // This is a prefix match, so "onFetch" also matches "onFetchSuccess ..." messages.
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }

    static String text(Dialog dialog, String id) {
        // The view is looked up by name, in the same way the app code resolves its views.
        return ((TextView) dialog.findViewById(ModUtils.findViewId(dialog.getContext(), id))).getText().toString();
    }

    @Test
    public void mainScreenLoadsServedAppsAndListDialogPromotesTheFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the served apps reach the shared list. The served data holds two apps,
        // checked in order below.
        waitFor(() -> !com.briroza.effectvideo.vhs.glitchphoto.MoreAppDialog.getmMoreAppModelArrayList().isEmpty());
        ArrayList<AdsUtility.MoreAppModel> served = com.briroza.effectvideo.vhs.glitchphoto.MoreAppDialog.getmMoreAppModelArrayList();
        assertEquals(2, served.size());
        assertEquals("Retro Frame Maker", served.get(0).getName());
        assertEquals("Pixel Sketch", served.get(1).getName());

        // The button opens the list dialog, whose header shows the first served app's name,
        // description, rate and downloads.
        main.findViewById(ModUtils.findViewId(main, "btn_more_app")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Retro Frame Maker", text(dialog, "txt_title_app"));
        assertEquals("Old film frames for your photos", text(dialog, "txt_shortdes_app"));
        assertEquals("4.6", text(dialog, "txv_item_more_app__rate"));
        assertEquals("1M+", text(dialog, "txv_item_more_app__downloaded"));

        // The call to action opens the store page for the first app's package and closes the
        // dialog.
        dialog.findViewById(ModUtils.findViewId(main, "btn_ad_call_to_action")).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.retroframe", store.getDataString());
        assertFalse(dialog.isShowing());

        // A second open creates a new dialog, and its close button dismisses it.
        main.findViewById(ModUtils.findViewId(main, "btn_more_app")).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ModUtils.findViewId(main, "btn_close_ads")).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyAdsDataKeepsTheListAndTheDialogDefaults() throws Exception {
        // Setting stubserver.root makes the server send a temporary folder that holds an empty
        // more_apps array. The finally block clears the property so later tests get the default
        // data.
        File root = Files.createTempDirectory("ads").toFile();
        Files.write(new File(root, "ads.json").toPath(), "{\"more_apps\":[]}".getBytes("UTF-8"));
        System.setProperty("stubserver.root", root.getPath());
        try {
            ArrayList<AdsUtility.MoreAppModel> before = com.briroza.effectvideo.vhs.glitchphoto.MoreAppDialog.getmMoreAppModelArrayList();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // onDataLoaded is still logged for an empty array, but the list is not replaced, so it
            // stays the same object.
            waitFor(() -> logged("ABC", "onDataLoaded"));
            assertSame(before, com.briroza.effectvideo.vhs.glitchphoto.MoreAppDialog.getmMoreAppModelArrayList());

            main.findViewById(ModUtils.findViewId(main, "btn_more_app")).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // With no apps, the title stays empty and the header keeps its default text. The call
            // to action starts nothing but still closes the dialog.
            assertEquals("", text(dialog, "txt_title_app"));
            assertEquals("More apps", text(dialog, "txt_app_name"));
            dialog.findViewById(ModUtils.findViewId(main, "btn_ad_call_to_action")).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertFalse(dialog.isShowing());
        } finally {
            System.clearProperty("stubserver.root");
        }
    }

    @Test
    public void backPressShowsTheExitToast() {
        // A single back press shows the exit toast and does not finish the screen.
        Robolectric.buildActivity(MainActivity.class).setup().get().onBackPressed();
        assertEquals("Press to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remoteDialogShowsOnBackAndCloseLetsTheScreenLeave() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press shows the remote dialog once its fetch has finished.
        main.onBackPressed();
        waitFor(() -> MoreAppDialog.dialog.isShowing());
        assertEquals("Neon Light Camera", text(MoreAppDialog.dialog, "id_title"));
        assertEquals("Neon Light Camera", text(MoreAppDialog.dialog, "txt_title_small"));

        MoreAppDialog.dialog.findViewById(ModUtils.findViewId(main, "btn_close")).performClick();
        assertFalse(MoreAppDialog.dialog.isShowing());
        // Closing the dialog stores disabled=true, and after that the next back press finishes the
        // screen.
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("disabled", false));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void countShowDialogShowsTheRemoteDialogAgainEveryThirdCall() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreAppUtil util = new MoreAppUtil(main);
        main.onBackPressed();
        waitFor(() -> MoreAppDialog.dialog.isShowing());
        // Install opens the store page and sets disabled, just as close does.
        MoreAppDialog.dialog.findViewById(ModUtils.findViewId(main, "btn_install")).performClick();
        assertEquals("market://details?id=com.example.neonlight", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("disabled", false));
        // Dismisses the dialog that is still open, so the loop starts with none showing.
        MoreAppUtil.checkDialogShowing();

        // onResume's call left COUNT at 2: the next call shows, then every third.
        Dialog shown = MoreAppDialog.dialog;
        for (int call = 1; call <= 6; call++) {
            util.countShowDialog(main);
            // Over six calls, a new dialog appears on calls 1 and 4 (call % 3 == 1), and calls 2,
            // 3, 5 and 6 leave the dialog unchanged.
            assertEquals(call % 3 == 1, shown != MoreAppDialog.dialog);
            // A new dialog object marks a show. It is dismissed and remembered so that the next
            // call is compared against it.
            if (shown != MoreAppDialog.dialog) {
                waitFor(() -> MoreAppDialog.dialog.isShowing());
                MoreAppUtil.checkDialogShowing();
                assertFalse(MoreAppDialog.dialog.isShowing());
                shown = MoreAppDialog.dialog;
            }
        }
    }

    @Test
    public void preparedDialogShowsOnResumeUnlessTheAppIsInstalled() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // This log line means the fetch chose to show a dialog, so the dialog is prepared before
        // the resume below.
        waitFor(() -> logged("RemoteMoreAppLog", "onFetchSuccess ok show"));
        // Pausing and then resuming runs onResume again, which shows the prepared DialogMoreApp.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogMoreApp);
        assertTrue(dialog.isShowing());
        assertEquals("Neon Light Camera", text(dialog, "id_title"));
        assertEquals("Neon effects for photos and videos", text(dialog, "id_des"));
        dialog.findViewById(ModUtils.findViewId(app, "btn_install")).performClick();
        assertEquals("market://details?id=com.example.neonlight", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.neonlight";
        // Registering the promoted package as installed makes the next fetch choose not to show.
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Clearing the log keeps the first screen's success line from satisfying the wait below.
        ShadowLog.clear();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> logged("RemoteMoreAppLog", "onFetchSuccess not show"));
        again.pause().resume();
        // No new dialog was created, and the earlier one stays dismissed.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }
}
