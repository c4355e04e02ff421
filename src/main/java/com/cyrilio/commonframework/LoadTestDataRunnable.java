/*
 * Starts a new test of the type chosen in the alert: CURRENT_TEST_TYPE "LT" requests
 * NEW_LEARN_TEST, and any other value, such as "FT", requests NEW_FULL_TEST.
 */
package com.cyrilio.commonframework;

import com.cyrilio.commonframework.constants.KConstants;

public final class LoadTestDataRunnable implements Runnable {
    public final AlertActionBridge bridge;

    public LoadTestDataRunnable(AlertActionBridge bridge) {
        this.bridge = bridge;

    }

    @Override
    public final void run() {
        if (KConstants.CURRENT_TEST_TYPE.equals("LT")) bridge.helper.getHTMLDataForTestType("NEW_LEARN_TEST");
        else bridge.helper.getHTMLDataForTestType("NEW_FULL_TEST");
    }
}
