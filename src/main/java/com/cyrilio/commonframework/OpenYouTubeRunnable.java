/*
 * Used by TestPageBridge.openYouTube; on the UI thread it passes the video URL and CommonHelper's
 * static activity to ExternalLinkLauncher.openYouTube.
 */
package com.cyrilio.commonframework;

import utils.ExternalLinkLauncher;

public final class OpenYouTubeRunnable implements Runnable {


    public final String videoUrl;

    public OpenYouTubeRunnable(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public final void run() {
        ExternalLinkLauncher.openYouTube(CommonHelper.activity, this.videoUrl);
    }
}
