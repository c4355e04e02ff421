/*
 * Loads the selected notes page straight from the assets into the details view and makes it
 * visible.
 */
package webbridge;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrilio.commonframework.R;
import com.cyrilio.commonframework.constants.KConstants;

/**
 * Shows the selected .html notes from the assets in detailsView; the page calls JsBridge.
 */
public final class HtmlFileViewer {

    public static void open(AppCompatActivity activity) {
        WebView view = activity.findViewById(R.id.detailsView);
        // Added before loadUrl because a JavaScript interface only reaches pages loaded after it
        // is registered.
        view.addJavascriptInterface(new JsBridge(activity), "JsBridge");
        view.loadUrl("file:///android_asset/" + KConstants.SELECTED_FILE_NAME);
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}
