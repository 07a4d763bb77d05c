/*
 * Builds share texts from string resources and hands them to ShareHelper.
 */
package com.quaneto.utils;

import android.app.Activity;

import com.quaneto.helpers.ShareHelper;
import com.sarcs.members.R;

public class ShareUtils {

    public static void shareApp(Activity activity) {
        // String.replace swaps every literal "{Country}" for the default_country resource; a text
        // without the placeholder passes through unchanged.
        String titleText = activity.getString(R.string.share_app_text).replace("{Country}", activity.getString(R.string.default_country));
        String descriptionText = activity.getString(R.string.share_app_content_desc).replace("{Country}", activity.getString(R.string.default_country));

        ShareHelper.shareApplication(activity, titleText, activity.getString(R.string.share_app_title), descriptionText);
    }
}
