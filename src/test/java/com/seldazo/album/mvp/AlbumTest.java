/*
 * Robolectric checks for the album module's shared pieces. checkPermissions reports exactly one
 * outcome through Dexter, and goBack finishes an activity or a fragment's host. The file provider
 * gives URIs only for configured folders. The square widgets take their side from the width in
 * portrait and from the height in landscape. Three small widgets forward clicks, apply a tint and
 * update their attacher. Screen is a minimal BaseActivity that records the last permission outcome
 * as text, and askPermissions returns that text after answering Dexter's request.
 */
package com.seldazo.album.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.karumi.dexter.DexterActivity;
import com.pelbezo.kunicam.activity.splashScreenActivity;
import com.seldazo.album.provider.CameraFileProvider;
import com.seldazo.album.widget.ColorProgressBar;
import com.seldazo.album.widget.SquareCardView;
import com.seldazo.album.widget.SquareFrameLayout;
import com.seldazo.album.widget.SquareImageView;
import com.seldazo.album.widget.SquareRelativeLayout;
import com.seldazo.album.widget.TransferLayout;
import com.seldazo.album.widget.photoview.AttacherImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import unnamed.PhotoAttacher;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /** A screen of the app that records which permission outcome it was told. */
    public static class Screen extends BaseActivity {
        /**
         * Null until a permission callback runs, then "granted N" or "denied N", where N is the
         * request code.
         */
        String outcome;

        @Override
        public void onPermissionGranted(int requestCode) {
            outcome = "granted " + requestCode;
        }

        @Override
        public void onPermissionDenied(int requestCode) {
            outcome = "denied " + requestCode;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    private String askPermissions(boolean grantWrite) {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // checkPermissions starts Dexter's activity. The test builds that activity from the
        // started intent so that it receives the request.
        screen.checkPermissions(BaseActivity.PERMISSIONS_CAMERA_STORAGE, 7);
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Grants every permission, or every one except WRITE_EXTERNAL_STORAGE when grantWrite
            // is false. A single denial must turn the outcome to denied.
            boolean granted = grantWrite || !request.requestedPermissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idling lets Dexter's callback reach the screen before outcome is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.outcome;
    }

    @Test
    public void checkPermissionsCallsExactlyOneOutcomeWithTheRequestCode() {
        assertEquals("granted 7", askPermissions(true));
        // One denied permission gives "denied" with the same request code, 7.
        assertEquals("denied 7", askPermissions(false));
        // A pending rationale for CAMERA must not change the outcome when every permission is
        // granted.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertEquals("granted 7", askPermissions(true));
    }

    @Test
    public void goBackFinishesTheScreenAndTheFragmentsHost() {
        Activity splash = Robolectric.buildActivity(splashScreenActivity.class).setup().get();
        ((BaseActivity) splash).goBack();
        assertTrue(splash.isFinishing());

        Screen host = Robolectric.buildActivity(Screen.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        // commitNow attaches the fragment synchronously, so goBack has a host activity to finish.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "base").commitNow();
        fragment.goBack();
        assertTrue(host.isFinishing());
    }

    @Test
    public void fileProviderSharesTheAppsFilesOnly() throws Exception {
        String authority = CameraFileProvider.getAuthority(app);
        Uri uri = FileProvider.getUriForFile(app, authority, new File(app.getFilesDir(), "photo.jpg"));
        // Files under getFilesDir map to the files path. The cache folder gets no mapping, so the
        // call below throws IllegalArgumentException.
        assertEquals("content://com.briroza.effectvideo.vhs.glitchphoto.app.file.provider/files/photo.jpg", uri.toString());
        try {
            FileProvider.getUriForFile(app, authority, new File(app.getCacheDir(), "photo.jpg"));
            throw new AssertionError("a file outside the configured folders got a URI");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void squareViewsMeasureByWidthInPortraitAndByHeightInLandscape() {
        for (String qualifiers : new String[] {"port", "land"}) {
            // The qualifiers are set before the activity is built, so each pass measures in a
            // single orientation.
            RuntimeEnvironment.setQualifiers(qualifiers);
            Activity context = Robolectric.buildActivity(Screen.class).setup().get();
            // Each view is measured with width 300 and height 500, both EXACTLY. Portrait gives
            // 300x300 and landscape gives 500x500.
            int side = qualifiers.equals("port") ? 300 : 500;
            for (View view : new View[] {new SquareCardView(context), new SquareFrameLayout(context, null),
                    new SquareImageView(context), new SquareRelativeLayout(context, null)}) {
                view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
                assertEquals(view + " " + qualifiers, side, view.getMeasuredWidth());
                assertEquals(view + " " + qualifiers, side, view.getMeasuredHeight());
            }
        }
    }

    @Test
    public void widgetsForwardClicksTintAndUpdateTheirAttacher() {
        TransferLayout layout = new TransferLayout(app);
        View child = new View(app);
        final int[] calls = new int[2];
        child.setOnClickListener(v -> calls[0]++);
        layout.addView(child);
        // performClick and callOnClick each reach the child's listener once, so the count is 2.
        layout.performClick();
        layout.callOnClick();
        assertEquals(2, calls[0]);

        ColorProgressBar bar = new ColorProgressBar(app);
        bar.setColorFilter(0xFFFF0000);
        // getCurrent returns the drawable layer in use. A non-null filter on it shows that
        // setColorFilter reached that layer.
        assertNotNull(bar.getIndeterminateDrawable().getCurrent().getColorFilter());

        AttacherImageView image = new AttacherImageView(app);
        image.setImageDrawable(new ColorDrawable(0xFF00FF00));
        // The attacher is set after the first drawable, so only the second setImageDrawable
        // counts, giving 1 update.
        image.setAttacher(new PhotoAttacher() {
            @Override
            public void update() {
                calls[1]++;
            }
        });
        image.setImageDrawable(new ColorDrawable(0xFF0000FF));
        assertEquals(1, calls[1]);
    }
}
