/*
 * Lets callers read a cover attachment from any implementing type, such as FeedItem2.
 */
package com.quaneto.orm.feed;

import com.quaneto.attachment.Attachment;

public interface HasCover {

    Attachment getCover();
}
