/*
 * Hides the alert overlay when the layout has one and, whether or not it was found, sets
 * CURRENT_WORKING_VIEW back to "ITS_TESTS"; posted for the bug alert's cancel press.
 */
package com.cyrilio.commonframework;

import android.view.View;

import com.cyrilio.commonframework.constants.KConstants;

public final class ClearAlertRunnable implements Runnable {

    public ClearAlertRunnable() {

    }

    @Override
    public final void run() {
        if (CommonHelper.activity.findViewById(R.id.alertView) != null) {
            CommonHelper.activity.findViewById(R.id.alertView).setVisibility(View.GONE);
        }
        KConstants.CURRENT_WORKING_VIEW = "ITS_TESTS";
    }
}
