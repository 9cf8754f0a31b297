/*
 * Switches the visibility of a banner container, its AdView and a fallback TextView as the ads SDK
 * reports each load result. Both callbacks make the container visible, so it shows either the ad
 * or the no-ads message, never both at once.
 */
package com.prinenex.quickvocabnotes.helpers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the banner when an ad has loaded, and the no-ads message in its place when loading fails.
 */
public class GoogleAdListener extends AdListener {

    private final AdView adView;
    private final RelativeLayout bannerLayout;
    private final TextView noAdMessageTV;

    public GoogleAdListener(AdView adView, RelativeLayout bannerLayout, TextView noAdMessageTV) {
        this.adView = adView;
        this.bannerLayout = bannerLayout;
        this.noAdMessageTV = noAdMessageTV;
    }

    @Override
    public void onAdLoaded() {
        bannerLayout.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        noAdMessageTV.setVisibility(View.GONE);
    }

    /**
     * The error code is not read; every failure reason gives the same message.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        bannerLayout.setVisibility(View.VISIBLE);
        adView.setVisibility(View.GONE);
        noAdMessageTV.setVisibility(View.VISIBLE);
    }
}
