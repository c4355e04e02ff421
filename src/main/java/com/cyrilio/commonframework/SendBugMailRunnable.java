/*
 * Composes a bug-report email on the UI thread from the alert's message and the current test, and
 * needs a network to do so. On both paths the alert view is hidden and CURRENT_WORKING_VIEW is
 * reset to "ITS_TESTS", whether or not the email could be started.
 */
package com.cyrilio.commonframework;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrilio.commonframework.constants.KConstants;

public final class SendBugMailRunnable implements Runnable {
    public final AlertActionBridge bridge;
    public final String issue;

    public SendBugMailRunnable(AlertActionBridge bridge, String issue) {
        this.bridge = bridge;
        this.issue = issue;
    }

    @Override
    public final void run() {
        if (bridge.helper.isNetworkAvailable(bridge.activity)) {
            StringBuffer message = new StringBuffer();
            message.append("Hi ,\n\n Issue details\n\n");
            message.append("Test : " + KConstants.SELECTED_TEST_TITLE + "\n");
            // BUG_QUESTION_DETAILS is the string stored by TestPageBridge.submitBugHere; its
            // second "~"-separated field is taken as the question number, e.g. "x~12" gives 12,
            // and a value with no "~" adds no line.
            if (KConstants.BUG_QUESTION_DETAILS.split("~").length > 1) {
                message.append("Quest Number : " + KConstants.BUG_QUESTION_DETAILS.split("~")[1] + "\n");
            }
            message.append("Issue : " + issue + "\n");
            message.append("\n\n Kindly send us clear details of the exact issue to fix, also you can write a solution/answer on a paper and attach it as a photo in this email.");
            // The "message/rfc822" type narrows the chooser to apps registered for email-style
            // messages; the issue text goes into both the subject and the body.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            //email content type
            emailIntent.setType("message/rfc822");
            //receiver
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{KConstants.BUG_REPORT_EMAIL});
            //message subject
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, KConstants.APPLICATION_NAME + " - " + issue);
            //Message body
            emailIntent.putExtra(Intent.EXTRA_TEXT, message.toString());
            // If no app can handle the chooser intent, ActivityNotFoundException is caught and a
            // toast is shown instead.
            try {
                //start email intent
                bridge.activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(bridge.activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
            //Hide Or clear alert data
            if (CommonHelper.activity.findViewById(R.id.alertView) != null) {
                CommonHelper.activity.findViewById(R.id.alertView).setVisibility(View.GONE);
            }

        } else {
            Toast.makeText(bridge.activity, "Network Not Available", Toast.LENGTH_SHORT).show();
            //Hide Or clear alert data
            if (CommonHelper.activity.findViewById(R.id.alertView) != null) {
                CommonHelper.activity.findViewById(R.id.alertView).setVisibility(View.GONE);
            }

        }
        KConstants.CURRENT_WORKING_VIEW = "ITS_TESTS";
    }
}
