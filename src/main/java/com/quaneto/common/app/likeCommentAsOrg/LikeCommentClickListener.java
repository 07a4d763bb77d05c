/*
 * Extends user selection with a callback for taps on the container row.
 */
package com.quaneto.common.app.likeCommentAsOrg;

public interface LikeCommentClickListener extends LikeUserSelectListener {
    void onContainerClicked();
}
