/*
 * Builds the "Viewed Content" event for a feed item. The two factories differ only in where the
 * content type comes from: create uses the attachment's type, while createWithContent takes a
 * string. Both take the user from the session, turn the item's type into a label through
 * postTypeName, use an empty author id when there is no author, and stamp the current time. The
 * constructor formats both dates as yyyy-MM-dd.
 */
package com.quaneto.analytics.event2;

import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.session.UserSession;
import com.quaneto.attachment.Attachment;

import org.joda.time.DateTime;

public class ViewedContentEvent extends DatedEvent {

    public ViewedContentEvent(
            String contentType,
            String groupName,
            String postType,
            String postTopic,
            String postAuthor,
            DateTime postDate,
            String postUtm,
            String user,
            DateTime date) {
        super("Viewed Content");
        putParam("Content Type", contentType);
        putParam("Group Name", groupName);
        putParam("Post Type", postType);
        putParam("Post Topic", postTopic);
        putParam("Post Author", postAuthor);
        putParam("Post Date", DatedEvent.formatDate(postDate));
        putParam("Post UTM", postUtm);
        putParam("User", user);
        putParam("Date", DatedEvent.formatDate(date));
    }

    public static ViewedContentEvent create(
            FeedItem2 post,
            Attachment attachment,
            String postUtm) {
        String user = UserSession.getInstance().getUserId();
        String postType = postTypeName(post);

        // The item's community id fills the group name slot, and its name fills the topic.
        return new ViewedContentEvent(
                attachment.getType().toString(),
                post.getCommunityId(),
                postType,
                post.getName(),
                (post.getAuthor() != null) ? post.getAuthor().id: "",
                post.getDate(),
                postUtm,
                user,
                DateTime.now());
    }

    /**
     * Returns "Event", "News" or "Post" for the three handled types. A null item, a null type or
     * any other type gives "Unknown", because no branch changes the starting value in those cases.
     */
    private static String postTypeName(FeedItem2 post) {
        String postType = "Unknown";
        if (post != null && post.getType() != null) {
            switch (post.getType()) {
                case TYPE_EVENTS:
                    postType = "Event";
                    break;
                case TYPE_NEWS:
                    postType = "News";
                    break;
                case TYPE_POSTS:
                    postType = "Post";
                    break;
            }
        }
        return postType;
    }

    public static ViewedContentEvent createWithContent(
            FeedItem2 post,
            String contentType,
            String postUtm) {
        String user = UserSession.getInstance().getUserId();
        String postType = postTypeName(post);

        return new ViewedContentEvent(
                contentType,
                post.getCommunityId(),
                postType,
                post.getName(),
                (post.getAuthor() != null) ? post.getAuthor().id: "",
                post.getDate(),
                postUtm,
                user,
                DateTime.now());
    }
}
