/*
 * Small checks on content: whether an item's cover is a video-on-demand stream, and whether a line
 * starts with "//".
 */
package com.quaneto.utils;

import com.quaneto.attachment.MimeType;
import com.quaneto.orm.feed.HasCover;

public class StreamUtils {

    public static boolean isVod(HasCover cover) {
        // Handles a null cover but not a null argument.
        return cover.getCover() != null && cover.getCover().getType() == MimeType.STREAMVIBE_VOD;
    }

    public static boolean isCommentLine(String line) {
        return line.startsWith("//");
    }
}
