/*
 * Carries a video URL from NavigationBridge.openYouTube to the UI thread and opens it through
 * ExternalLinkLauncher.openYouTube with CommonHelper's static activity.
 */
package com.cyrilio.commonframework;

import utils.ExternalLinkLauncher;

public final class OpenYouTubeLinkRunnable implements Runnable {

    public final String videoUrl;

    public OpenYouTubeLinkRunnable(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public final void run() {
        ExternalLinkLauncher.openYouTube(CommonHelper.activity, this.videoUrl);
    }
}
