/*
 * Receives the result of an interstitial ad request and records it in static state read elsewhere.
 * On success it also sets KConstants.isIntAdsFinishDisplay and attaches an
 * InterstitialContentCallback for full-screen events; on failure it clears the stored ad and, only
 * in debug builds, reports the error.
 */
package com.cyrilio.commonframework;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cyrilio.commonframework.constants.KConstants;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial in CommonHelper.interstitialAd. NetworkCheckRunnable shows it only
 * while the reference is non-null.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // The interstitialAd reference will be null until
        // an ad is loaded.
        CommonHelper.interstitialAd = interstitialAd;
        // This flag is only ever set true here; nothing in this class resets it.
        KConstants.isIntAdsFinishDisplay = true;
        if (KConstants.isDebug)
            Toast.makeText(CommonHelper.activity, "on Interstial AdLoaded", Toast.LENGTH_SHORT).show();
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback());
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Handle the error
        CommonHelper.interstitialAd = null;
        if (KConstants.isDebug) {
            Log.e(CommonHelper.TAG, loadAdError.getMessage());
            // The message joins the error's domain, numeric code and text, e.g. "domain: d, code:
            // 3, message: m".
            String message = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
            Toast.makeText(CommonHelper.activity, "onAdFailedToLoad() with error: " + message, Toast.LENGTH_SHORT).show();
            Log.e(CommonHelper.TAG, message);
        }
    }
}
