/*
 * Posted by TestPageBridge when no test state is saved, it re-colours the list entry on the UI
 * thread, passing false.
 */
package com.cyrilio.commonframework;

public final class ChangeListColorRunnable implements Runnable {
    public final TestPageBridge bridge;


    public ChangeListColorRunnable(TestPageBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        bridge.helper.changeListItemColorByIndex(bridge.activity, false);
    }
}
