/*
 * Connects NewsDetailsFragment's view fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each id under the given root and writes the result
 * straight into the fragment's package-visible fields. unbind nulls the same fields and its own
 * target, so the views can be released. One instance binds one fragment, and unbind may be called
 * only once.
 */
package com.quaneto.common.app.news.view;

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

/**
 * ButterKnife.bind finds this class by its name, the fragment class name plus _ViewBinding.
 */
public class NewsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private NewsDetailsFragment target;

  /**
   * source is the root view handed to ButterKnife.bind in the fragment's initViews. Each lookup
   * throws IllegalStateException naming the quoted field when its id is absent, so every id listed
   * here must exist in the bound layout.
   */
  public NewsDetailsFragment_ViewBinding(NewsDetailsFragment target, View source) {
    this.target = target;

    // The AsType lookups also cast, and they fail with IllegalStateException if the view found is
    // not of the given class.
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'coverView'", CoverView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.ivNewsIcon = Utils.findRequiredViewAsType(source, R.id.iv_news_icon, "field 'ivNewsIcon'", ImageView.class);
    target.ivQwantIcon = Utils.findRequiredViewAsType(source, R.id.iv_news_icon_qwant, "field 'ivQwantIcon'", ImageView.class);
    // Fields declared as plain View use findRequiredView, which checks that the view is present
    // but not its type.
    target.moreInformationView = Utils.findRequiredView(source, R.id.ll_attachments, "field 'moreInformationView'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", LinkTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.post_comment_count_textview, "field 'tvCommentCount'", TextView.class);
    target.actionSubjectFirstTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_subject_first, "field 'actionSubjectFirstTextView'", TextView.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'actionTextView'", TextView.class);
    target.actionSubjectSecondTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_subject_second, "field 'actionSubjectSecondTextView'", TextView.class);
    target.commentViewContainer = Utils.findRequiredView(source, R.id.llNewComment, "field 'commentViewContainer'");
    target.postCommentButton = Utils.findRequiredView(source, R.id.post_comment_button, "field 'postCommentButton'");
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.send_imagebutton, "field 'sendButton'", ImageButton.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.new_comment_edittext, "field 'commentEditText'", EditText.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.post_like_count_icon, "field 'likeIcon'", ImageView.class);
    target.likesCountTextView = Utils.findRequiredViewAsType(source, R.id.post_like_count_textview, "field 'likesCountTextView'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", NoInternetView.class);
    target.headerView = Utils.findRequiredView(source, R.id.header, "field 'headerView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.smartLinkView = Utils.findRequiredViewAsType(source, R.id.smart_link_preview_container, "field 'smartLinkView'", SmartLinkView.class);
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'commentIcon'", ImageView.class);
    // A new view field in the fragment needs a matching line here and in unbind, or it stays null.
    target.likeCommentAsOrganizationView = Utils.findRequiredViewAsType(source, R.id.likeCommentAsOrgComponent, "field 'likeCommentAsOrganizationView'", LikeCommentAsOrganizationComponent.class);
  }

  @Override
  public void unbind() {
    NewsDetailsFragment target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference lets the fragment be collected even if this binder is kept.
    this.target = null;

    // After this the fragment's view fields are null, so its code must not touch them until it is
    // bound again.
    target.coverView = null;
    target.recyclerView = null;
    target.tvDate = null;
    target.tvHeader = null;
    target.ivNewsIcon = null;
    target.ivQwantIcon = null;
    target.moreInformationView = null;
    target.tvContent = null;
    target.tvCommentCount = null;
    target.actionSubjectFirstTextView = null;
    target.actionTextView = null;
    target.actionSubjectSecondTextView = null;
    target.commentViewContainer = null;
    target.postCommentButton = null;
    target.sendButton = null;
    target.commentEditText = null;
    target.nestedScrollView = null;
    target.likeIcon = null;
    target.likesCountTextView = null;
    target.tvLocation = null;
    target.noInternetView = null;
    target.headerView = null;
    target.swipeRefreshLayout = null;
    target.smartLinkView = null;
    target.commentIcon = null;
    target.likeCommentAsOrganizationView = null;
  }
}
