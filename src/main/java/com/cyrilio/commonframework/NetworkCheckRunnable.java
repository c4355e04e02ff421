/*
 * Decides, on the UI thread, whether a selected item may open, and then opens it. It needs an
 * active Wi-Fi or mobile network and a true CommonHelper.availabilityOfApp(), and shows a toast
 * otherwise. When both pass, it swaps the index view for the progress bar, puts the selected test
 * in the title, loads the item's JSON data and opens the file by its extension: in the HTML
 * viewer, in the PDF viewer or on the test-details web page.
 */
package com.cyrilio.commonframework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyrilio.commonframework.constants.KConstants;

import webbridge.HtmlFileViewer;
import webbridge.PdfFileViewer;

public final class NetworkCheckRunnable implements Runnable {
    public final CommonHelper helper;
    public NetworkCheckRunnable(CommonHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        ConnectivityManager cm =
                (ConnectivityManager) CommonHelper.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;

        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Only Wi-Fi and mobile count as connected; any other network type, no active network,
            // or a missing ConnectivityManager leaves isConnected false.
            if (networkInfo != null && ( (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) ||
                    (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE))) {
                isConnected = true;}else isConnected=false;}
        if(!isConnected){
            Toast.makeText(CommonHelper.activity,"Network Not available..",Toast.LENGTH_LONG).show();
        }else{
            if (helper.availabilityOfApp()) { if (KConstants.isDebug) Toast.makeText(CommonHelper.activity, "Network Available called", Toast.LENGTH_SHORT).show();
                if (KConstants.isDebug) Log.e(CommonHelper.TAG, "#### Validation Before Proceed on CLick is success");
                if (CommonHelper.activity.findViewById(R.id.progressBar) != null) { CommonHelper.activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);}
                if (CommonHelper.activity.findViewById(R.id.indexView) != null) {CommonHelper.activity.findViewById(R.id.indexView).setVisibility(View.GONE);}
                // substring(3) drops titleColor's first three characters before they are used as
                // the font colour, so titleColor needs at least three characters.
                CommonHelper.activity.getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#" + KConstants.titleColor.substring(3) + "\"> " + KConstants.SELECTED_TEST_TITLE + " </font>"));
                CommonHelper.hideOrShowMenuItems(true);
                helper.loadJSONDataFromFile(KConstants.SELECTED_FILE_NAME);
                // endsWith is case-sensitive: "notes.html" opens in HtmlFileViewer, but
                // "notes.PDF" falls through to loadTestDetailsWebHere.
                if (KConstants.SELECTED_FILE_NAME.endsWith(".html")) {
                    // The interstitial is shown only when ads are enabled and
                    // InterstitialLoadCallback has stored a loaded ad.
                    if ( KConstants.enableAllAds && CommonHelper.interstitialAd != null) {
                        CommonHelper.interstitialAd.show(CommonHelper.activity);
                    }
                    HtmlFileViewer.open(CommonHelper.activity);}
                else if (KConstants.SELECTED_FILE_NAME.endsWith(".pdf")) {
                    if ( KConstants.enableAllAds && CommonHelper.interstitialAd != null) {
                        CommonHelper.interstitialAd.show(CommonHelper.activity);
                    }
                    PdfFileViewer.open(CommonHelper.activity); }
                else{if (KConstants.isDebug)Log.e(CommonHelper.TAG, "#### Before Load Test Details Web Here called here.."); helper.loadTestDetailsWebHere();}
            } else {Toast.makeText(CommonHelper.activity, KConstants.SERVER_ERROR, Toast.LENGTH_LONG).show();}}}}
