/*
 * Fixes the generic data source's item type to FeedItem2 and adds no members of its own.
 */
package com.quaneto.api.posts;

import com.quaneto.i.comments.DataSource;
import com.quaneto.orm.feed.FeedItem2;

public interface CommentRepository extends DataSource<FeedItem2> {

}
