/*
 * Carries a URL from TestPageBridge.openURLInBrowser to the UI thread, where ExternalLinkLauncher
 * opens it in a browser.
 */
package com.cyrilio.commonframework;

import utils.ExternalLinkLauncher;

public final class OpenUrlRunnable implements Runnable {
    public final String url;


    public OpenUrlRunnable(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        ExternalLinkLauncher.openInBrowser(CommonHelper.activity, this.url);
    }
}
