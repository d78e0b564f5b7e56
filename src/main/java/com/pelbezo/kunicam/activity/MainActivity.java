/*
 * On create, starts the app's main actions, fetches remote promoted-app data, and builds a
 * MoreAppUtil that calls back into this screen. Each resume may show a promoted-app dialog, and
 * the more-apps button opens a list dialog. Back presses go to ActionMain and MoreAppUtil without
 * calling super, so this class finishes only in back().
 */
package com.pelbezo.kunicam.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.briroza.effectvideo.vhs.glitchphoto.ActionMain;
import com.briroza.effectvideo.vhs.glitchphoto.MoreAppDialog;
import com.briroza.effectvideo.vhs.glitchphoto.R;
import com.seldazo.album.mvp.BaseActivity;

/**
 * The main screen: starts the ads data and the promoted-app dialogs, and shows the more-apps
 * button.
 */
public class MainActivity extends BaseActivity implements MoreAppUtil.Callback {

    private MoreAppUtil moreAppUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionMain.startApp(this);
        RemoteMoreAppUtils.getDataMoreApp(this);
        moreAppUtil = new MoreAppUtil(this);
        // The callback is set in onCreate so that it is in place before onResume first calls
        // countShowDialog.
        moreAppUtil.setCallback(this);
        findViewById(R.id.btn_more_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreAppDialog.showDialog(MainActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RemoteMoreAppUtils.showDialogMore(this);
        moreAppUtil.countShowDialog(this);
    }

    @Override
    public void onBackPressed() {
        ActionMain.onBackPress(this);
        MoreAppUtil.init();
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, while this activity is still alive.
        MoreAppUtil.checkDialogShowing();
        super.onDestroy();
    }
}
