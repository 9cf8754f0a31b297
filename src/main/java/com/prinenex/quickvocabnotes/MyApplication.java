package com.prinenex.quickvocabnotes;

import android.app.Application;

import org.solovyev.android.checkout.Billing;

/**
 * Application class named in the manifest. It holds the one Billing instance that every screen's
 * Checkout is built on.
 */
public class MyApplication extends Application {

    private static MyApplication sInstance;

    private Billing mBilling;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mBilling = new Billing(this, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                // The store's licence key is a setting. No key is built in, so no purchase can be
                // verified with it.
                return getString(R.string.billing_public_key);
            }
        });
    }

    public Billing getBilling() {
        return mBilling;
    }
}
