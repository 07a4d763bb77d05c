/*
 * The poll screen's contract: paged feed-item view plus news view callbacks, typed to FeedItem2.
 */
package com.quaneto.common.app.poll;

import com.quaneto.common.app.news.view.NewsView;
import com.quaneto.common.app.news.view.PagedNewsView;
import com.quaneto.orm.feed.FeedItem2;

public interface PollDescriptionView extends PagedNewsView<FeedItem2>, NewsView {
}
