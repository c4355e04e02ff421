/*
 * Receives test-page events from JavaScript and turns them into UI-thread runnables or saved
 * state. Link and YouTube requests are forwarded to the browser launchers, a retake resets the
 * saved state first, and a bug report stores the issue text in KConstants before reporting.
 * Progress snapshots are saved in the "PREV_RESULT_KEY" preferences under the selected file name,
 * where TestResultState later reads them, and a final score is calculated before the results
 * screen is requested.
 */
package com.cyrilio.commonframework;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrilio.commonframework.constants.KConstants;

import utils.ExternalLinkLauncher;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class TestPageBridge {
    public final CommonHelper helper;

    public final AppCompatActivity activity;

    public TestPageBridge(CommonHelper helper, AppCompatActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @JavascriptInterface
    public void openURLInBrowser(String url) {
        OpenUrlRunnable r = new OpenUrlRunnable(url);
        activity.runOnUiThread(r);
    }

    @JavascriptInterface
    public void openYouTube(String videoUrl) {
        OpenYouTubeRunnable r = new OpenYouTubeRunnable(videoUrl);
        activity.runOnUiThread(r);
    }

    @JavascriptInterface
    public void retakeTest() {
        // The reset runs on the JavaScript thread before the retake runnable is posted.
        ExternalLinkLauncher.resetTestState(activity);
        RetakeTestRunnable r = new RetakeTestRunnable(this);
        activity.runOnUiThread(r);
    }

    @JavascriptInterface
    public void submitBugHere(String issue) {
        // Static hand-off: the issue text is read later from BUG_QUESTION_DETAILS, not passed to
        // the runnable.
        KConstants.BUG_QUESTION_DETAILS = issue;
        SubmitBugRunnable r = new SubmitBugRunnable(this);
        activity.runOnUiThread(r);
    }

    @JavascriptInterface
    public void submitCurrentState(String data) {
        boolean saveState = false;
        try {
            JSONObject object = new JSONObject(data);
            // A snapshot with at most three top-level keys is saved only if some entry in
            // "toreview" is true, e.g. {"toreview":{"q1":false,"q2":true}} is saved; one with more
            // keys is always saved, and a small one without "toreview" throws and is not saved.
            if (object.length() <= 3) {
                JSONObject toReview = object.getJSONObject("toreview");
                Iterator<String> iterator = toReview.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    if (toReview.getBoolean(next)) {
                        saveState = true;
                    }
                }
            } else {
                saveState = true;
            }
        } catch (JSONException e) {
            // Malformed state keeps whatever was decided so far
        }
        if (saveState) {
            // Save the current state locally
            SharedPreferences sharedPrefs = this.activity.getSharedPreferences("PREV_RESULT_KEY", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sharedPrefs.edit();
            // Both keys match those that TestResultState.getTestState reads; a null test type is
            // stored as the text "null".
            ed.putString(KConstants.SELECTED_FILE_NAME + "~TEST_TYPE", String.valueOf(KConstants.CURRENT_TEST_TYPE));
            ed.putString(KConstants.SELECTED_FILE_NAME, data);
            ed.commit();

            TestSavedColorRunnable tscr = new TestSavedColorRunnable(this);
            activity.runOnUiThread(tscr);
        } else {
            ExternalLinkLauncher.resetTestState(activity);
            ChangeListColorRunnable cscr = new ChangeListColorRunnable(this);
            activity.runOnUiThread(cscr);
        }
    }

    @JavascriptInterface
    public void submitScore(String data) {
        helper.calculateFullTestScore(activity, data);

        FullTestResultRunnable r = new FullTestResultRunnable(this);
        activity.runOnUiThread(r);
    }
}
