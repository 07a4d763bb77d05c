/*
 * Creates short share links with the Branch SDK, then either opens the system share sheet with the
 * link or hands it to a caller's callback. shareLink and shareApplication build a
 * BranchUniversalObject from a title, description and metadata map, wait for the asynchronous link
 * creation, then fill a plain-text ACTION_SEND intent. putSocialMetadata fills the same kind of
 * map with social preview fields before a share.
 */
package com.quaneto.helpers;

import android.app.Activity;
import android.content.Intent;

import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.HashMap;

public final class ShareHelper {

    public static void shareLink(final Activity activity, String shareFormat, String name, String subject, String title, final String description, HashMap<String, String> data) {
        // shareFormat is a String.format pattern with one string slot for the url, such as Join
        // us: %s; subject becomes the share intent's subject.
        shareLinkWithCallback(activity, shareFormat, name, subject, title, description, data, url -> ShareHelper.startShareIntent(activity, shareFormat, url, subject));
    }

    public static void shareApplication(final Activity activity, String shareFormat, String subject, String title) {
        HashMap<String, String> data = AnalyticsParams.create();
        // Adds a share-application flag to the analytics map that is sent as link metadata.
        data.put("share-application", "true");
        shareLink(activity, shareFormat, "application", subject, title, null, data);
    }

    private static void startShareIntent(Activity activity, String shareFormat, String share, String title) {
        // A null or empty url opens no share sheet and gives no notice.
        if (activity != null && !StringUtils.isEmpty2(share) ) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(shareFormat, share));
            shareIntent.setType("text/plain");
            // createChooser shows the app picker every time, with the share_to string as its
            // title.
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_to)));
        }
    }

    public interface ShareCallback{
        void onLinkCreated(String url);
    }

    private static void shareLinkWithCallback(final Activity activity, String shareFormat, String name, String subject, String title, String description, HashMap<String, String> data, final ShareCallback callback){
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
        branchUniversalObject.setTitle(name);
        branchUniversalObject.setContentDescription(description);
        branchUniversalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        branchUniversalObject.addContentMetadata(data);
        branchUniversalObject.generateShortUrl(
                activity,
                new LinkProperties(),
                new Branch.BranchLinkCreateListener(){
                    @Override
                    public void onLinkCreate(String shareUrl, BranchError error) {
                        // The error is not checked, so the callback gets whatever url came back.
                        callback.onLinkCreated(shareUrl);
                    }
                });    }

    public static void shareUrl(Activity activity, String name, HashMap<String, String> data, final ShareCallback callback){
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
        branchUniversalObject.setTitle(name);
        branchUniversalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        branchUniversalObject.addContentMetadata(data);
        branchUniversalObject.generateShortUrl(
                activity,
                new LinkProperties(),
                new Branch.BranchLinkCreateListener(){
                    @Override
                    public void onLinkCreate(String shareUrl, BranchError error) {
                        // Callers get the url even when an error is set, so they must handle an
                        // empty or null value.
                        callback.onLinkCreated(shareUrl);
                    }
                });
    }

    public static void putSocialMetadata(HashMap<String, String> data, String title, String description, String imageUrl){
        // Fills the Open Graph and Twitter title, description and image keys with the same three
        // values, overwriting any already in the map.
        data.put("$og_title", title);
        data.put("$og_description", description);
        data.put("$og_image_url", imageUrl);

        data.put("$twitter_title", title);
        data.put("$twitter_description", description);
        data.put("$twitter_image_url", imageUrl);
}
}
