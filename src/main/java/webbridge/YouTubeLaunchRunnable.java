/*
 * Opens the given URL with ExternalLinkLauncher.openYouTube on the UI thread, using the activity
 * held by its JsBridge rather than CommonHelper's static activity.
 */
package webbridge;

import utils.ExternalLinkLauncher;

public final class YouTubeLaunchRunnable implements Runnable {

    public final JsBridge bridge;
    public final String url;

    public YouTubeLaunchRunnable(JsBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;

    }

    @Override
    public final void run() {
        ExternalLinkLauncher.openYouTube(bridge.activity, this.url);
    }
}
