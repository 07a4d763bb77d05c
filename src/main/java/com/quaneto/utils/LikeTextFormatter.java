/*
 * Builds the like label for a post from string resources. POPUP always uses people_like_this_post
 * with the count, while ITEM picks a text from the count and whether the current user is among the
 * likers.
 */
package com.quaneto.utils;

import android.app.Activity;

import com.sarcs.members.R;

public class LikeTextFormatter {
    public static String formatLikeText(Activity activity, LikeDisplayMode type, boolean userAmongLikes, int likesCount) {
        switch (type) {
            case POPUP: {
                return activity.getString(R.string.people_like_this_post, String.valueOf(likesCount));
            }
            case ITEM: {
                if (likesCount == 0) {
                    return "";
                }
                // With the user among 5 likes, ITEM joins you_and, 4 and others with spaces;
                // without the user it gives 5 and likes. One like not from the user reaches the
                // last line.
                if (userAmongLikes && likesCount == 1) {
                    return activity.getString(R.string.you_like_this_post);
                }
                if (userAmongLikes && likesCount > 1) {
                    return activity.getString(R.string.you_and) + " " + (likesCount - 1) + " " + activity.getString(R.string.others);
                }
                if (!userAmongLikes && likesCount > 1) {
                    return likesCount + " " + activity.getString(R.string.likes);
                }
                return activity.getString(R.string.people_like_this_post, String.valueOf(likesCount));
            }
            default:
                return "";
        }
    }

    public enum LikeDisplayMode {
        POPUP,
        ITEM
    }
}
