/*
 * Opens the feedback screen with a like status, or the app's store page. Each call starts an
 * activity from the given one.
 */
package com.mimevan.patch.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mimevan.patch.activity.SubmitComment;

/**
 * Opens the screens and pages that several activities lead to.
 */
public class Navigator {

    /**
     * likeStatus is sent with the feedback, e.g. "-" from App info or "REPORT-Other" from Report.
     */
    public void openFeedback(Activity activity, String likeStatus) {
        Intent intent = new Intent(activity, SubmitComment.class);
        intent.putExtra("LIKE_STATUS", likeStatus);
        activity.startActivity(intent);
    }

    public void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
