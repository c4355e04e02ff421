/*
 * Runs on the UI thread after a test snapshot is saved and re-colours the list entry; "FT" and any
 * other type both make the same call, with false.
 */
package com.cyrilio.commonframework;

import com.cyrilio.commonframework.constants.KConstants;

public final class TestSavedColorRunnable implements Runnable {

    public final TestPageBridge bridge;

    public TestSavedColorRunnable(TestPageBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        if (KConstants.CURRENT_TEST_TYPE.equals("FT")) {
            bridge.helper.changeListItemColorByIndex(bridge.activity, false);
        } else {
            bridge.helper.changeListItemColorByIndex(bridge.activity, false);
        }
    }
}
