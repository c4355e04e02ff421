package com.cyrilio.commonframework;

import android.util.Log;
import android.widget.Toast;

import com.cyrilio.commonframework.constants.KConstants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner events only give feedback in debug builds: a toast per event, plus an error log on
 * failure. Release builds ignore every event.
 */
public final class BannerAdListener extends AdListener {

    @Override
    public final void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        if (KConstants.isDebug) {
            Toast.makeText(CommonHelper.activity, "Banner Ad Loaded", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Code to be executed when an ad request fails.
        String message = String.format("domain: %s, code: %d, message: %s", adError.getDomain(), adError.getCode(), adError.getMessage());
        if (KConstants.isDebug) {
            Toast.makeText(CommonHelper.activity, "Banner Ad Failed" + message, Toast.LENGTH_LONG).show();
            Log.e(CommonHelper.TAG, message);
        }
    }

    @Override
    public final void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        if (KConstants.isDebug) {
            Toast.makeText(CommonHelper.activity, "Banner Ad On Opened", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onAdClicked() {
        // Code to be executed when the user clicks on an ad.
        if (KConstants.isDebug) {
            Toast.makeText(CommonHelper.activity, "Banner Ad Clicked", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
        if (KConstants.isDebug) {
            Toast.makeText(CommonHelper.activity, "Banner Ad Closed", Toast.LENGTH_SHORT).show();
        }
    }
}
