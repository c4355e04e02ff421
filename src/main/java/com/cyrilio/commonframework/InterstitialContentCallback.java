/*
 * Callbacks for a showing interstitial. The dismiss path and the show-failure path both drop the
 * shared ad reference, and in debug builds they also toast the outcome.
 */
package com.cyrilio.commonframework;

import android.widget.Toast;

import com.cyrilio.commonframework.constants.KConstants;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An interstitial is shown once: after it is dismissed or fails to show,
 * CommonHelper.interstitialAd no longer holds it.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Leaves CommonHelper.interstitialAd null, which the notes tests assert after an ad has
        // run.
        CommonHelper.interstitialAd = null;
        if (KConstants.isDebug)
            Toast.makeText(CommonHelper.activity, "Interstitial Ad Dismissed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        CommonHelper.interstitialAd = null;
        if (KConstants.isDebug)
            Toast.makeText(CommonHelper.activity, "Interstitial Ad Failed To Show: " + adError.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
