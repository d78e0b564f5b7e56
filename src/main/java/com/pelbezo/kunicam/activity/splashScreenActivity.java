/*
 * Shows the splash layout, starts an in-app purchase inventory query, and after SPLASH_DELAY_MS
 * hands off to MainActivity through LaunchMainRunnable. The purchase query is asynchronous: its
 * callback runs independently of the timer. For "alllock" it passes the purchase state and, when
 * present, the SKU price to afj together with PolarApplication.d.
 */
package com.pelbezo.kunicam.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroza.effectvideo.vhs.glitchphoto.R;
import com.pelbezo.kunicam.PolarApplication;
import com.seldazo.album.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

import unnamed.afj;

/**
 * Prima activitate de ecran, splash.
 */
public class splashScreenActivity extends BaseActivity {

    /** How long the splash screen shows before LaunchMainRunnable opens MainActivity. */
    static final long SPLASH_DELAY_MS = 2000;




    /**
     * ButterKnife fills both views in onCreate through splashScreenActivity_ViewBinding.
     */
    @BindView(R.id.logoimageview)
    ImageView logoimageview;

    @BindView(R.id.splashtextview)
    TextView splashtextview;

    /**
     * Created on the first loadPurchases and reused by any later call.
     */
    private ActivityCheckout checkout = null;
    private Inventory inventory = null;


    @Override
    protected void onPause(){
        super.onPause();

    }


    // Loads the "alllock" in-app product and stores its purchase state and price
    private void loadPurchases() {
        if (checkout == null) {
            checkout = Checkout.forActivity(this, PolarApplication.a().b());
        }

        // The checkout is started before the inventory is made and loaded, because loads run
        // through the started checkout.
        checkout.start();
        inventory = checkout.makeInventory();

        List<String> list = new ArrayList<>();
        list.add("alllock");
        // Requests all purchases plus SKU details for "alllock" in the "inapp" type. The callback
        // runs once the results are loaded.
        inventory.load(Inventory.Request.create().loadAllPurchases().
                loadSkus("inapp", list), new Inventory.Callback() {
            @Override
            public void onLoaded(Inventory.Products products) {
                try {
                    // An empty result skips everything, and a missing product or SKU leaves the
                    // matching value unwritten.
                    if (products.size() > 0) {
                        Inventory.Product product = products.get("inapp");
                        if (product != null) {
                            afj.a(PolarApplication.d, product.isPurchased("alllock"));
                            Sku sku = product.getSku("alllock");
                            if (sku != null) {
                                afj.b(PolarApplication.d, sku.price);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any error while reading the results is printed and ignored; the splash timer
                    // is unaffected.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must follow setContentView so the bound views already exist.
        ButterKnife.bind(this);
        loadPurchases();
        // The Handler posts to this thread's looper, so the hand-off runs on the UI thread whether
        // or not the purchase load has finished.
        new Handler().postDelayed(new LaunchMainRunnable(this), SPLASH_DELAY_MS);
    }


    @Override
    protected void onResume(){
        super.onResume();

    }
}
