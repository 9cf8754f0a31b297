// Stand-in for the Google Mobile Ads MobileAds entry point: no ad network is reachable here, so
// initialising only records the app id and the request configuration for the ad views to use.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String sAppId;
    private static RequestConfiguration sRequestConfiguration;

    private MobileAds() {
    }

    public static synchronized void initialize(Context context, String appId) {
        sAppId = appId;
    }

    public static synchronized void setRequestConfiguration(RequestConfiguration configuration) {
        sRequestConfiguration = configuration;
    }
}
