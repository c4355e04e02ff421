/*
 * Exposes navigation calls to page JavaScript: opening a notes item and opening a test both hand
 * the raw item value to CommonHelper.navigateToSelectedTestHere, and a YouTube link is opened
 * through OpenYouTubeLinkRunnable.
 */
package com.cyrilio.commonframework;

import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrilio.commonframework.constants.KConstants;

public final class NavigationBridge {
    public final CommonHelper helper;

    public final AppCompatActivity activity;

    public NavigationBridge(CommonHelper helper, AppCompatActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @JavascriptInterface
    public void openNotesUsing(String itemValue) {
        // Logs under the literal tag "TAG", not CommonHelper.TAG.
        if (KConstants.isDebug)
            Log.e("TAG", "After SEARCH ITEM Input is " + itemValue);
        // Called directly on the JavaScript thread, unlike openYouTube, which posts its work to
        // the UI thread.
        helper.navigateToSelectedTestHere(itemValue);
    }

    @JavascriptInterface
    public void openTestUsing(String itemValue) {
        if (KConstants.isDebug)
            Log.e("TAG", "After an Item Click Input is " + itemValue);
        helper.navigateToSelectedTestHere(itemValue);
    }

    @JavascriptInterface
    public void openYouTube(String url) {
        OpenYouTubeLinkRunnable r = new OpenYouTubeLinkRunnable(url);
        activity.runOnUiThread(r);
    }

}
