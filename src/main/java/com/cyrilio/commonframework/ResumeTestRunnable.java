/*
 * Resumes a saved test on the UI thread, and refuses with a toast only when ads are enabled and
 * there is no network.
 */
package com.cyrilio.commonframework;

import android.widget.Toast;

import com.cyrilio.commonframework.constants.KConstants;

public final class ResumeTestRunnable implements Runnable {
    public final AlertActionBridge bridge;

    public ResumeTestRunnable(AlertActionBridge bridge) {

        this.bridge = bridge;
    }

    @Override
    public final void run() {
        if (KConstants.enableAllAds && !bridge.helper.isNetworkAvailable(bridge.activity)) {
            Toast.makeText(bridge.activity, "Network Not Available", Toast.LENGTH_SHORT).show();
        } else {
            // Only "FT" resumes a full test; any other type, including one that is neither "LT"
            // nor "FT", resumes a learn test.
            if (KConstants.CURRENT_TEST_TYPE.equals("FT")) {
                bridge.helper.getHTMLDataForTestType("RESUME_FULL_TEST");
            } else {
                bridge.helper.getHTMLDataForTestType("RESUME_LEARN_TEST");
            }
        }
    }

}
