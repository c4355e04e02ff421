/*
 * Static helpers for the bridges. Two hand a URL to another app through an ACTION_VIEW intent, and
 * one wipes the saved progress of the selected test.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrilio.commonframework.constants.KConstants;

/**
 * Opens links in other apps and clears the selected test's saved state.
 */
public final class ExternalLinkLauncher {

    /**
     * Removes the same three keys CommonHelper writes; commit finishes before returning, so the
     * next read sees them gone.
     */
    public static void resetTestState(AppCompatActivity activity) {
        activity.getSharedPreferences("PREV_RESULT_KEY", Context.MODE_PRIVATE).edit()
                .remove(KConstants.SELECTED_FILE_NAME)
                .remove(KConstants.SELECTED_FILE_NAME + "~TEST_TYPE")
                .remove(KConstants.SELECTED_FILE_NAME + "~FULL_TEST_RESULT")
                .commit();
    }

    public static void openInBrowser(AppCompatActivity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // The YouTube app when it is installed, else the browser.
    public static void openYouTube(AppCompatActivity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.google.android.youtube");
        // No activity in the YouTube package can take the link, so the package is cleared and any
        // viewer may open it.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        activity.startActivity(intent);
    }
}
