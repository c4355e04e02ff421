/*
 * Hands the activity to CommonHelper.reportBugToServer on the UI thread, after submitBugHere has
 * stored the issue in KConstants.BUG_QUESTION_DETAILS.
 */
package com.cyrilio.commonframework;

public final class SubmitBugRunnable implements Runnable {
    public final TestPageBridge bridge;

    public SubmitBugRunnable(TestPageBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        bridge.helper.reportBugToServer(bridge.activity);
    }
}
