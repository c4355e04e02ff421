/*
 * Builds the HTML for the app's web views and holds the selected test's data, as the shared helper
 * behind the JavaScript bridges. Choosing an index entry sets the selection in KConstants. The
 * state saved for that file then decides whether an alert, a test page or the results page
 * follows. Alert pages answer through act() in ALERT_SCRIPT, and test pages get their data spliced
 * into test.html. Scores and test types go to the PREV_RESULT_KEY preferences. Static members read
 * assets through CommonHelper.activity, so it must be set before the first page is built.
 */
package com.cyrilio.commonframework;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrilio.commonframework.constants.KConstants;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import testprefs.TestResultState;

/**
 * Builds the pages that the web views show (index, alerts, test pages, results) and keeps the
 * selected test's JSON. Pages call back through the bridge registered as "Android" on each view.
 */
public final class CommonHelper {
    public static final String TAG = "CommonHelper";
    /**
     * Set by MainActivity.onCreate; readAsset opens assets through it, so no page can be built
     * before then.
     */
    public static AppCompatActivity activity;
    /**
     * Cleared by InterstitialContentCallback once the ad is dismissed or fails to show; null means
     * no ad is held.
     */
    public static InterstitialAd interstitialAd;
    // The options menu, set by MainActivity once it is created
    public static Menu menu;

    /**
     * Every alert page starts with act(f,t,v), which sends {alertype:t, alertvalue:v} as a JSON
     * string to the bridge method named f and leaves alertvalue out when v is undefined, so Java
     * receives for example {"alertype":"TEST","alertvalue":"LT"}.
     */
    private static final String ALERT_SCRIPT = "<script>function act(f,t,v){var o={alertype:t};"
            + "if(v!==undefined)o.alertvalue=v;Android[f](JSON.stringify(o));}</script>";

    // The selected test's JSON; null when the selected file holds none
    private JSONObject testData;

    /**
     * Does nothing until onCreateOptionsMenu has stored the menu, and toggles every item together.
     */
    public static void hideOrShowMenuItems(boolean show) {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(show);
            }
        }
    }

    /**
     * A missing connectivity service and no active network both count as offline.
     */
    public boolean isNetworkAvailable(AppCompatActivity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Lists only the top level of the assets, so a selected file inside a subfolder reads as
     * absent; a listing failure also gives false.
     */
    public boolean availabilityOfApp() {
        try {
            return Arrays.asList(activity.getAssets().list("")).contains(KConstants.SELECTED_FILE_NAME);
        } catch (IOException e) {
            return false;
        }
    }

    public void loadJSONDataFromFile(String fileName) {
        // Cleared first so that a file that fails to parse leaves null rather than the previous
        // test's data.
        testData = null;
        try {
            testData = new JSONObject(readAsset(fileName));
        } catch (IOException | JSONException e) {
            if (KConstants.isDebug) Log.e(TAG, fileName + " holds no test JSON");
        }
    }

    /**
     * Takes one index entry as JSON text, the form changeListItemColorByIndex puts in each
     * onclick. Bridge calls arrive off the main thread, so the view work is posted to the UI
     * thread. A malformed entry only logs, though the title may already be replaced when only the
     * file key is missing.
     */
    public void navigateToSelectedTestHere(String itemValue) {
        try {
            JSONObject entry = new JSONObject(itemValue);
            KConstants.SELECTED_TEST_TITLE = entry.getString("title");
            KConstants.SELECTED_FILE_NAME = entry.getString("file");
            activity.runOnUiThread(new NetworkCheckRunnable(this));
        } catch (JSONException e) {
            Log.e(TAG, "Not an index entry: " + itemValue);
        }
    }

    /**
     * A finished full test goes straight to its results and no saved state opens the new-test
     * alert. Any other state restores CURRENT_TEST_TYPE from the ~TEST_TYPE key (empty if absent)
     * and offers Resume or Start again.
     */
    public void loadTestDetailsWebHere() {
        String state = TestResultState.getTestState(activity, KConstants.SELECTED_FILE_NAME);
        if (state.equals("fulltestfinish")) {
            getHTMLDataForTestType("RESULTS_FULL_TEST");
        } else if (state.isEmpty()) {
            loadNewWebViewHere();
        } else {
            KConstants.CURRENT_TEST_TYPE = prefs(activity).getString(KConstants.SELECTED_FILE_NAME + "~TEST_TYPE", "");
            // Both buttons send only alertype RESUME; the bridge method each names, perform or
            // cancel, tells the two choices apart.
            showAlert(activity, "<p>" + TextUtils.htmlEncode(KConstants.SELECTED_TEST_TITLE) + ": a saved test</p>"
                    + button("Resume", "performAlertAction", KConstants.ALERT_TYPE_IS_RESUME, null)
                    + button("Start again", "cancelAlertAction", KConstants.ALERT_TYPE_IS_RESUME, null));
        }
    }

    public void loadNewWebViewHere() {
        // Value arguments are JavaScript expressions, hence the inner quotes: 'LT' reaches the
        // bridge as alertvalue LT, while Cancel sends none.
        showAlert(activity, "<p>" + TextUtils.htmlEncode(KConstants.SELECTED_TEST_TITLE) + "</p>"
                + button("Learn test", "performAlertAction", KConstants.ALERT_TYPE_IS_TEST, "'LT'")
                + button("Full test", "performAlertAction", KConstants.ALERT_TYPE_IS_TEST, "'FT'")
                + button("Cancel", "cancelAlertAction", KConstants.ALERT_TYPE_IS_TEST, null));
    }

    public void reportBugToServer(AppCompatActivity activity) {
        // The Send value is evaluated at click time, so the bridge receives the textarea's current
        // text as alertvalue.
        showAlert(activity, "<p>Describe the issue</p><textarea id=\"bug\"></textarea><br>"
                + button("Send", "performAlertAction", KConstants.ALERT_TYPE_IS_BUG, "document.getElementById('bug').value")
                + button("Cancel", "cancelAlertAction", KConstants.ALERT_TYPE_IS_BUG, null));
    }

    /**
     * Loads a test page (NEW_ or RESUME_, LEARN_ or FULL_TEST) or the full test's results into
     * detailsView. A resume starts from the state saved under the selected file's name.
     */
    public void getHTMLDataForTestType(String type) {
        // Any type without LEARN, RESULTS_FULL_TEST included, sets FT.
        KConstants.CURRENT_TEST_TYPE = type.contains("LEARN") ? "LT" : "FT";
        SharedPreferences pref = prefs(activity);
        String page;
        if (type.equals("RESULTS_FULL_TEST")) {
            page = "<h3>" + TextUtils.htmlEncode(KConstants.SELECTED_TEST_TITLE) + "</h3><p>Score: "
                    + pref.getString(KConstants.SELECTED_FILE_NAME + "~FULL_TEST_RESULT", "") + "</p>"
                    + "<button onclick=\"Android.retakeTest()\">Retake test</button>";
        } else {
            // Only RESUME types read the state saved under the bare file name, falling back to an
            // empty object; new tests always start from {}.
            String state = type.startsWith("RESUME") ? pref.getString(KConstants.SELECTED_FILE_NAME, "{}") : "{}";
            try {
                page = readAsset("test.html").replace("/*DATA*/", "var T=" + testData + ",M="
                        + JSONObject.quote(type) + ",S=" + state + ",N=" + JSONObject.quote(KConstants.SELECTED_TEST_TITLE) + ";");
            } catch (IOException e) {
                page = KConstants.SERVER_ERROR;
            }
        }
        // Results and test pages both replace any alert, so after loading, alertView is hidden and
        // the progress bar cleared.
        load(activity, R.id.detailsView, page);
        activity.findViewById(R.id.detailsView).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        activity.findViewById(R.id.alertView).setVisibility(View.GONE);
    }

    /**
     * Counts the answers of a full test's state that match the test JSON, and stores the score.
     */
    public void calculateFullTestScore(AppCompatActivity activity, String data) {
        int score = 0;
        int total = 0;
        try {
            // The state maps question numbers from 1 to chosen option indices. Array question i is
            // compared with key i+1, and a missing key reads as -1. For example, {"1":2,"2":0}
            // against answers 2 and 1 scores 1.
            JSONObject answers = new JSONObject(data);
            JSONArray questions = testData.getJSONArray("questions");
            total = questions.length();
            for (int i = 0; i < total; i++) {
                if (answers.optInt(String.valueOf(i + 1), -1) == questions.getJSONObject(i).getInt("answer")) {
                    score++;
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Cannot score " + data);
        }
        // Written even after a parse failure, giving 0 / 0 when the questions could not be read;
        // commit finishes before returning, so a read right after sees the new result.
        prefs(activity).edit()
                .putString(KConstants.SELECTED_FILE_NAME + "~FULL_TEST_RESULT", score + " / " + total)
                .putString(KConstants.SELECTED_FILE_NAME + "~TEST_TYPE", "FT")
                .commit();
    }

    /**
     * Rebuilds the index page from index.json, each entry coloured by its saved state.
     */
    public void changeListItemColorByIndex(AppCompatActivity activity, boolean unused) {
        StringBuilder page = new StringBuilder("<ul style=\"font-size:20px\">");
        try {
            JSONArray entries = new JSONArray(readAsset("index.json"));
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String file = entry.getString("file");
                // Notes files (.html, .pdf) call openNotesUsing and all others openTestUsing. The
                // whole call is HTML-encoded so the quotes from JSONObject.quote survive inside
                // the double-quoted onclick attribute.
                String open = file.endsWith(".html") || file.endsWith(".pdf") ? "openNotesUsing" : "openTestUsing";
                page.append("<li style=\"padding:8px;color:").append(stateColor(TestResultState.getTestState(activity, file)))
                        .append("\" onclick=\"").append(TextUtils.htmlEncode("Android." + open + "(" + JSONObject.quote(entry.toString()) + ")"))
                        .append("\">").append(TextUtils.htmlEncode(entry.getString("title"))).append("</li>");
            }
        } catch (IOException | JSONException e) {
            // Entries read before a failure stay in the list, which is still loaded.
            Log.e(TAG, "index.json cannot be read", e);
        }
        load(activity, R.id.indexView, page + "</ul>");
    }

    /**
     * An empty or unknown state gets the default dark text.
     */
    private static String stateColor(String state) {
        switch (state) {
            case "learntestsave":
                return "#1565C0";
            case "fulltestsave":
                return "#E65100";
            case "fulltestfinish":
                return "#2E7D32";
            default:
                return "#212121";
        }
    }

    private static void showAlert(AppCompatActivity activity, String body) {
        load(activity, R.id.alertView, ALERT_SCRIPT + body);
        activity.findViewById(R.id.alertView).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    /**
     * For example button("Cancel","cancelAlertAction","TEST",null) yields
     * act('cancelAlertAction','TEST'), whose missing third argument drops alertvalue. The value is
     * pasted unquoted, so literal strings must bring their own quotes.
     */
    private static String button(String label, String action, String alertType, String value) {
        return "<button onclick=\"act('" + action + "','" + alertType + "'" + (value == null ? "" : "," + value)
                + ")\">" + label + "</button> ";
    }

    private static void load(AppCompatActivity activity, int viewId, String body) {
        ((WebView) activity.findViewById(viewId)).loadDataWithBaseURL(null,
                "<html><body>" + body + "</body></html>", "text/html", "utf-8", null);
    }

    /**
     * One file holds three keys per test file: the bare name for the saved state, ~TEST_TYPE and
     * ~FULL_TEST_RESULT. ExternalLinkLauncher.resetTestState removes the same names.
     */
    private static SharedPreferences prefs(AppCompatActivity activity) {
        return activity.getSharedPreferences("PREV_RESULT_KEY", Context.MODE_PRIVATE);
    }

    /**
     * Reads the whole asset into memory and decodes it as UTF-8; the try closes the stream even on
     * error.
     */
    private static String readAsset(String name) throws IOException {
        try (InputStream in = activity.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
