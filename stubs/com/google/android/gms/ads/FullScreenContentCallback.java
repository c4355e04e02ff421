// Stand-in for the Google Mobile Ads SDK (an ad service, not served): full-screen ad events.
package com.google.android.gms.ads;

/**
 * Lacks onAdShowedFullScreenContent callback.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
