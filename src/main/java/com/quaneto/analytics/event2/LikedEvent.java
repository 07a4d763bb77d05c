/*
 * Builds a "Liked" event for a feed post. create takes the group, name, author id and date from
 * the Post, takes the user from the session and stamps the current time. The constructor then
 * turns both dates into day-only yyyy-MM-dd strings through DatedEvent.
 */
package com.quaneto.analytics.event2;

import android.content.Context;

import com.quaneto.orm.feed.Post;
import com.quaneto.session.UserSession;

import org.joda.time.DateTime;

public class LikedEvent extends DatedEvent {

    public LikedEvent(
            String postType,
            String groupName,
            String postTopic,
            String postAuthor,
            DateTime postDate,
            String postUtm,
            String user,
            DateTime date) {
        super("Liked");
        putParam("Post Type", postType);
        putParam("Group name", groupName);
        putParam("Post Topic", postTopic);
        putParam("Post Author", postAuthor);
        putParam("Post Date", DatedEvent.formatDate(postDate));
        putParam("Post UTM", postUtm);
        putParam("User", user);
        putParam("Date", DatedEvent.formatDate(date));
    }

    public static LikedEvent create(
            Context context,
            String postType,
            Post post,
            String postUtm) {
        String user = UserSession.getInstance().getUserId();

        // The like time is taken as now, so a like at 23:59 and one at 00:01 the next day carry
        // different Date strings.
        return new LikedEvent(
                postType,
                post.getCommunity(),
                post.getName(),
                post.getAuthor().id,
                post.getDate(),
                postUtm,
                user,
                DateTime.now());
    }
}
