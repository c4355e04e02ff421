/*
 * Returns from an open test to the index list after the test alert is cancelled: it shows the
 * index view, hides the progress bar, details view and alert, puts the application name back in
 * the title and re-colours the list entry.
 */
package com.cyrilio.commonframework;

import android.text.Html;
import android.view.View;

import com.cyrilio.commonframework.constants.KConstants;

public final class RestoreIndexViewRunnable implements Runnable {
    public final AlertActionBridge bridge;

    public RestoreIndexViewRunnable(AlertActionBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        //Load Index View
        if (CommonHelper.activity.findViewById(R.id.indexView) != null && bridge.activity.findViewById(R.id.indexView).getVisibility() == View.GONE) {
            // Reached only while the index view exists and is hidden; a cancel pressed while the
            // index already shows changes nothing.
            if (CommonHelper.activity.findViewById(R.id.indexView) != null) {
                CommonHelper.activity.findViewById(R.id.indexView).setVisibility(View.VISIBLE);
            }
            if (CommonHelper.activity.findViewById(R.id.progressBar) != null) {
                CommonHelper.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
            }
            if (CommonHelper.activity.findViewById(R.id.detailsView) != null) {
                CommonHelper.activity.findViewById(R.id.detailsView).setVisibility(View.GONE);
            }
            if (CommonHelper.activity.findViewById(R.id.alertView) != null) {
                CommonHelper.activity.findViewById(R.id.alertView).setVisibility(View.GONE);
            }
            // As in NetworkCheckRunnable, the title colour drops the first three characters of
            // titleColor.
            CommonHelper.activity.getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#" + KConstants.titleColor.substring(3) + "\"> " + KConstants.APPLICATION_NAME + " </font>"));
            bridge.helper.changeListItemColorByIndex(bridge.activity, false);
        }
    }
}
