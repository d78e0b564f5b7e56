package com.pelbezo.kunicam;

import android.content.Context;

import com.briroza.effectvideo.vhs.glitchphoto.MyApplication;
import com.briroza.effectvideo.vhs.glitchphoto.R;

import org.solovyev.android.checkout.Billing;

/**
 * The application: holds the running instance, its context and the one Billing that every
 * Checkout of the app shares.
 */
public class PolarApplication extends MyApplication {

    /** The application context, set in onCreate. */
    public static Context d;
    private static PolarApplication instance;
    private Billing billing;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        d = getApplicationContext();
        billing = new Billing(this, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return getString(R.string.billing_public_key);
            }
        });
    }

    public static PolarApplication a() {
        return instance;
    }

    public Billing b() {
        return billing;
    }
}
