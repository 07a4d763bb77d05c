/*
 * Robolectric tests of LikeTextFormatter that build a bare activity under a plain Application only
 * to read string resources. They check the post's like text in ITEM mode and in POPUP mode.
 */
package com.quaneto.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.quaneto.utils.LikeTextFormatter.LikeDisplayMode;
import com.sarcs.members.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Feed likes: the text under a post and in the likes popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LikeTextFormatterTest {

    /**
     * The activity is built but never set up, since only getString is needed.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    private String item(boolean mine, int count) {
        return LikeTextFormatter.formatLikeText(activity, LikeDisplayMode.ITEM, mine, count);
    }

    @Test
    public void itemTextDependsOnTheUsersOwnLike() {
        assertEquals("", item(true, 0));
        assertEquals(activity.getString(R.string.you_like_this_post), item(true, 1));
        // With five likes including the member's own, the text counts the others as 5 - 1 = 4.
        assertEquals(activity.getString(R.string.you_and) + " 4 " + activity.getString(R.string.others), item(true, 5));
        assertEquals("5 " + activity.getString(R.string.likes), item(false, 5));
        // A like that is not the member's, with a count of 1, uses the "people like" string with
        // the count passed as text.
        assertEquals(activity.getString(R.string.people_like_this_post, "1"), item(false, 1));
    }

    @Test
    public void popupAlwaysShowsTheCount() {
        // POPUP shows the count even when it is 0 and the like is the member's own.
        assertEquals(activity.getString(R.string.people_like_this_post, "0"),
                LikeTextFormatter.formatLikeText(activity, LikeDisplayMode.POPUP, true, 0));
    }
}
