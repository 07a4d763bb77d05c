/*
 * Finds the post-details fragment's views in an inflated layout, stores each one in a field of the
 * fragment, and clears those fields again on unbind. The constructor needs the finished view
 * hierarchy. Each required lookup fails if its id is missing from the layout, and the error
 * message names the field. A typed lookup also fails if the view has a different class. unbind()
 * clears the binding once; a second call throws.
 */
package com.quaneto.common.app.post.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationComponent;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.LinkTextView;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.ui.view.smart_link_preview.SmartLinkView;
import com.sarcs.members.R;

public class PostDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(). A null value marks the binding as cleared.
   */
  private PostDetailsFragment target;

  public PostDetailsFragment_ViewBinding(PostDetailsFragment target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'coverView'", CoverView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // moreInformationView is fetched as a plain View, as are commentViewContainer and headerView,
    // so their class is not checked.
    target.moreInformationView = Utils.findRequiredView(source, R.id.ll_attachments, "field 'moreInformationView'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", LinkTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.post_comment_count_textview, "field 'tvCommentCount'", TextView.class);
    target.commentViewContainer = Utils.findRequiredView(source, R.id.llNewComment, "field 'commentViewContainer'");
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.send_imagebutton, "field 'sendButton'", ImageButton.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.new_comment_edittext, "field 'commentEditText'", EditText.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.post_like_count_icon, "field 'likeIcon'", ImageView.class);
    target.likesCountTextView = Utils.findRequiredViewAsType(source, R.id.post_like_count_textview, "field 'likesCountTextView'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", NoInternetView.class);
    target.headerView = Utils.findRequiredView(source, R.id.header, "field 'headerView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.actionSubjectFirstTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_subject_first, "field 'actionSubjectFirstTextView'", TextView.class);
    target.actionSubjectSecondTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_subject_second, "field 'actionSubjectSecondTextView'", TextView.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'actionTextView'", TextView.class);
    target.smartLinkView = Utils.findRequiredViewAsType(source, R.id.smart_link_preview_container, "field 'smartLinkView'", SmartLinkView.class);
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'commentIcon'", ImageView.class);
    target.likeCommentAsOrganizationView = Utils.findRequiredViewAsType(source, R.id.likeCommentAsOrgComponent, "field 'likeCommentAsOrganizationView'", LikeCommentAsOrganizationComponent.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before clearing means a repeated unbind() hits
    // the null check and throws instead of clearing twice.
    PostDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no views after
    // unbinding. A field added to the constructor needs a matching line in this list.
    target.avatar = null;
    target.coverView = null;
    target.recyclerView = null;
    target.tvDate = null;
    target.moreInformationView = null;
    target.tvContent = null;
    target.tvCommentCount = null;
    target.commentViewContainer = null;
    target.sendButton = null;
    target.commentEditText = null;
    target.nestedScrollView = null;
    target.likeIcon = null;
    target.likesCountTextView = null;
    target.tvLocation = null;
    target.noInternetView = null;
    target.headerView = null;
    target.swipeRefreshLayout = null;
    target.actionSubjectFirstTextView = null;
    target.actionSubjectSecondTextView = null;
    target.actionTextView = null;
    target.smartLinkView = null;
    target.commentIcon = null;
    target.likeCommentAsOrganizationView = null;
  }
}
