/*
 * Receives alert-dialog button presses from page JavaScript as JSON strings and turns each into a
 * Runnable posted to the activity's UI thread, chosen by the "alertype" field. A cancel press on
 * the test alert restores the index screen, on the resume alert clears the saved state and loads a
 * new web view, and on the bug alert just hides the alert. A confirm press starts a new test,
 * resumes a saved one or composes a bug email. Malformed JSON, or an unknown or missing
 * "alertype", leaves the screen unchanged.
 */
package com.cyrilio.commonframework;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrilio.commonframework.constants.KConstants;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlertActionBridge {
    public final CommonHelper helper;
    public final AppCompatActivity activity;

    public AlertActionBridge(CommonHelper helper, AppCompatActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    /**
     * JavascriptInterface methods run on the WebView's JavaScript thread, not the main thread, so
     * each screen change here is handed to runOnUiThread.
     */
    @JavascriptInterface
    public void cancelAlertAction(String itemValue) {
        if (KConstants.isDebug)
            Log.e(CommonHelper.TAG, "Inside Alert Type Cancel Action ");
        try {
            JSONObject jsonData = new JSONObject(itemValue);
            // Each branch re-checks has("alertype"); without that key no branch matches and the
            // call does nothing.
            if (jsonData.has("alertype") && (jsonData.getString("alertype").equals(KConstants.ALERT_TYPE_IS_TEST))) {
                if (KConstants.isDebug)
                    Log.e(CommonHelper.TAG, "Inside Alert Type Cancel Action " + KConstants.ALERT_TYPE_IS_TEST);
                RestoreIndexViewRunnable r = new RestoreIndexViewRunnable(this);
                activity.runOnUiThread(r);
            } else if (jsonData.has("alertype") && (jsonData.getString("alertype").equals(KConstants.ALERT_TYPE_IS_RESUME))) {
                if (KConstants.isDebug)
                    Log.e(CommonHelper.TAG, "Inside Alert Type Cancel Action " + KConstants.ALERT_TYPE_IS_TEST);
                LoadWebViewRunnable r = new LoadWebViewRunnable(this);
                activity.runOnUiThread(r);
            } else if (jsonData.has("alertype") && (jsonData.getString("alertype").equals(KConstants.ALERT_TYPE_IS_BUG))) {
                ClearAlertRunnable r = new ClearAlertRunnable();
                activity.runOnUiThread(r);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void performAlertAction(String itemValue) {
        if (KConstants.isDebug)
            Log.e(CommonHelper.TAG, "Inside Alert Type Perform Action ");
        try {
            JSONObject jsonData = new JSONObject(itemValue);
            // CURRENT_TEST_TYPE is written before LoadTestDataRunnable is posted, so the runnable
            // sees the new value; e.g. alertvalue "LT" leads to NEW_LEARN_TEST. Without
            // "alertvalue" the previous type is kept.
            if (jsonData.has("alertype") && (jsonData.getString("alertype").equals(KConstants.ALERT_TYPE_IS_TEST))) {
                if (jsonData.has("alertvalue"))
                    KConstants.CURRENT_TEST_TYPE = jsonData.getString("alertvalue");
                // The network check applies only when ads are enabled; with ads off the test loads
                // without checking the network.
                if (KConstants.enableAllAds && !helper.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, "Network Not Available", Toast.LENGTH_SHORT).show();
                } else {
                    LoadTestDataRunnable ltd = new LoadTestDataRunnable(this);
                    activity.runOnUiThread(ltd);
                }
            } else if (jsonData.has("alertype") && (jsonData.getString("alertype").equals(KConstants.ALERT_TYPE_IS_RESUME))) {
                ResumeTestRunnable r = new ResumeTestRunnable(this);
                activity.runOnUiThread(r);
            } else if (jsonData.has("alertype") && (jsonData.getString("alertype").equals(KConstants.ALERT_TYPE_IS_BUG))) {
                // getString throws when "alertvalue" is absent, so a bug press without a message
                // ends in the catch below and no email is composed.
                String userMessage = jsonData.getString("alertvalue");
                SendBugMailRunnable r = new SendBugMailRunnable(this, userMessage);
                activity.runOnUiThread(r);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
