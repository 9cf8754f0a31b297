// Stand-in for the Google Mobile Ads AdRequest: no ad network is reachable here, so a request
// carries nothing; it only exists to be handed to AdView.loadAd.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
