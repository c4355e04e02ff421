/*
 * Switches the screen from test details to the loading state after a full-test score is submitted,
 * re-colours the list entry, then requests the RESULTS_FULL_TEST page.
 */
package com.cyrilio.commonframework;

import android.view.View;

public final class FullTestResultRunnable implements Runnable {

    public final TestPageBridge bridge;

    public FullTestResultRunnable(TestPageBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        //---------------------Loading-----------------------------
        if (bridge.activity.findViewById(R.id.detailsView) != null) {
            // Each view is looked up and null-checked because a layout may lack it; a missing view
            // is simply skipped.
            bridge.activity.findViewById(R.id.detailsView).setVisibility(View.GONE);
        }
        if (bridge.activity.findViewById(R.id.progressBar) != null) {
            bridge.activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        }
        bridge.helper.changeListItemColorByIndex(bridge.activity, false);
        bridge.helper.getHTMLDataForTestType("RESULTS_FULL_TEST");
    }
}
