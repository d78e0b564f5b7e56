/*
 * Base activity for the album screens. onCreate injects dependencies from a shared component.
 * checkPermissions runs a Dexter multi-permission request, and its outcome comes back, tagged with
 * the caller's requestCode, through the overridable onPermissionGranted or onPermissionDenied
 * hooks, which do nothing here. goBack maps the BaseView contract onto a normal back press.
 */
package com.seldazo.album.mvp;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import unnamed.BaseView;
import unnamed.ComponentHolder;
import unnamed.ComponentInjector;

public class BaseActivity extends AppCompatActivity implements BaseView {

    public static final String[] PERMISSIONS_CAMERA_STORAGE = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] PERMISSIONS_CAMERA_STORAGE_ALT = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Storage-only subset of the camera-plus-storage sets above.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Counts as granted only when every listed permission is granted; a single denial, including a
     * permanent one, goes to onPermissionDenied. requestCode is only echoed back so a subclass can
     * tell which request finished, e.g. checkPermissions(STORAGE_PERMISSIONS, 2) ends in
     * onPermissionGranted(2) or onPermissionDenied(2).
     */
    protected void checkPermissions(final String[] permissions, final int requestCode) {
        Dexter.withActivity(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(final List<PermissionRequest> permissions,
                                                                   final PermissionToken token) {
                        // Goes straight on to the system prompt without showing any rationale UI
                        // first.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(final MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            onPermissionGranted(requestCode);
                        } else {
                            onPermissionDenied(requestCode);
                        }
                    }
                })
                .check();
    }

    public void onPermissionGranted(final int requestCode) {

    }

    public void onPermissionDenied(final int requestCode) {

    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so injected fields are ready only from this point on;
        // subclasses need super.onCreate to finish before they use them.
        ComponentInjector.inject(this, ComponentHolder.getInstance().getComponent());
    }
}
