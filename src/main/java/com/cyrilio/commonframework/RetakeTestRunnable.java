/*
 * Prepares the screen for a retake on the UI thread: it hides the details view, shows the progress
 * bar, re-colours the list entry and loads a new web view.
 */
package com.cyrilio.commonframework;

import android.view.View;

public final class RetakeTestRunnable implements Runnable {

    public final TestPageBridge bridge;

    public RetakeTestRunnable(TestPageBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        if (bridge.activity.findViewById(R.id.detailsView) != null) {
            bridge.activity.findViewById(R.id.detailsView).setVisibility(View.GONE);
        }
        if (bridge.activity.findViewById(R.id.progressBar) != null) {
            bridge.activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        }
        bridge.helper.changeListItemColorByIndex(bridge.activity, false);
        // TestPageBridge.retakeTest has already reset the saved state before posting this
        // runnable.
        bridge.helper.loadNewWebViewHere();
    }
}
