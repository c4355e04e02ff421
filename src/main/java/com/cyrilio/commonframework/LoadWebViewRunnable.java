/*
 * Clears the saved test state through ExternalLinkLauncher and only then loads a new web view, so
 * the view is loaded after the state is cleared.
 */
package com.cyrilio.commonframework;

import utils.ExternalLinkLauncher;

public final class LoadWebViewRunnable implements Runnable {

    public final AlertActionBridge bridge;

    public LoadWebViewRunnable(AlertActionBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        ExternalLinkLauncher.resetTestState(CommonHelper.activity);
        bridge.helper.loadNewWebViewHere();
    }
}
