/*
 * Minimal JavaScript interface: notes actions are accepted and ignored, and YouTube links are
 * posted to the UI thread through YouTubeLaunchRunnable, which uses this bridge's activity.
 */
package webbridge;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class JsBridge {
    public final AppCompatActivity activity;


    public JsBridge(AppCompatActivity activity) {
        this.activity = activity;
    }


    @JavascriptInterface
    public void notesActions(String itemValue) {
        // No action is taken for notes here.
    }


    @JavascriptInterface
    public void openYouTube(String url) {
        YouTubeLaunchRunnable r = new YouTubeLaunchRunnable(this, url);
        activity.runOnUiThread(r);
    }

}
