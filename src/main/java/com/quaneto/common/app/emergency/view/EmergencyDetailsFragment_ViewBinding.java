/*
 * Binds the widgets of the emergency details layout into fields of EmergencyDetailsFragment and
 * connects four clickable views to the fragment's click methods. The constructor looks up each id
 * under the given source view and assigns the matching field, failing at bind time if a required
 * view is absent or has the wrong type. The four clickable views are also kept in this object's
 * own fields, so unbind can still reach them after it has nulled the fragment's fields. unbind
 * then clears every field it set and detaches those listeners, and it may be called only once.
 */
package com.quaneto.common.app.emergency.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationComponent;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

public class EmergencyDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value marks the binding as already
   * cleared.
   */
  private EmergencyDetailsFragment target;

  /**
   * Same view as target.donationLayout, held here so its click listener can be removed after the
   * fragment field has been nulled.
   */
  private View donationView;

  private View sendMessageView;

  private View navigationView;

  private View profileView;

  public EmergencyDetailsFragment_ViewBinding(final EmergencyDetailsFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_feed_item_donate, "field 'donationLayout' and method 'onDonateClick'");
    target.donationLayout = view;
    donationView = view;
    // A debouncing listener suppresses repeated taps that arrive in quick succession, so a double
    // tap starts one donation flow instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter captured by the anonymous class, not
        // through this.target.
        target.onDonateClick();
      }
    });
    target.actionSubjectFirstTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_subject_first, "field 'actionSubjectFirstTextView'", TextView.class);
    target.actionSubjectSecondTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_subject_second, "field 'actionSubjectSecondTextView'", TextView.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'actionTextView'", TextView.class);
    target.datetimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'datetimeTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_feed_item_subheader, "field 'subtitleTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_feed_item_name, "field 'titleTextView'", TextView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'coverView'", CoverView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_feed_item_description, "field 'descriptionTextView'", ExpandableTextView.class);
    // sendMessageView is assigned to both the fragment field and this binding's field of the same
    // name; they are separate fields.
    view = Utils.findRequiredView(source, R.id.ll_feed_item_send_message, "field 'sendMessageView' and method 'onSendMessageClick'");
    target.sendMessageView = view;
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feed_item_navigate, "field 'navigation' and method 'onNavigateClick'");
    // castView checks that the found view is a ViewGroup and fails with the given description if
    // it is not.
    target.navigation = Utils.castView(view, R.id.ll_feed_item_navigate, "field 'navigation'", ViewGroup.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigateClick();
      }
    });
    // contactUs is bound as a field only; it gets no click listener here, so unbind has nothing to
    // detach for it.
    target.contactUs = Utils.findRequiredView(source, R.id.ll_feed_item_contact_us, "field 'contactUs'");
    view = Utils.findRequiredView(source, R.id.ll_feed_item_organizer_profile, "field 'profileButton' and method 'onProfileButtonClick'");
    target.profileButton = view;
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileButtonClick();
      }
    });
    target.donationHint = Utils.findRequiredViewAsType(source, R.id.tv_donation_hint, "field 'donationHint'", TextView.class);
    target.moreInformationView = Utils.findRequiredView(source, R.id.ll_more_information, "field 'moreInformationView'");
    target.postLikeButtonLayout = Utils.findRequiredView(source, R.id.post_like_button, "field 'postLikeButtonLayout'");
    target.commentCountTextView = Utils.findRequiredViewAsType(source, R.id.post_comment_count_textview, "field 'commentCountTextView'", TextView.class);
    target.likesAndCommentsCounterLayout = Utils.findRequiredView(source, R.id.post_like_comment_layout, "field 'likesAndCommentsCounterLayout'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", EmptyRecyclerView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.new_comment_edittext, "field 'commentEditText'", EditText.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.send_imagebutton, "field 'sendButton'", ImageButton.class);
    target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", NoInternetView.class);
    target.headerView = Utils.findRequiredView(source, R.id.header, "field 'headerView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commentsCardView = Utils.findRequiredView(source, R.id.comment_card_view, "field 'commentsCardView'");
    target.commentsLayout = Utils.findRequiredView(source, R.id.ll_comments, "field 'commentsLayout'");
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'commentIcon'", ImageView.class);
    target.likeCommentAsOrganizationView = Utils.findRequiredViewAsType(source, R.id.likeCommentAsOrgComponent, "field 'likeCommentAsOrganizationView'", LikeCommentAsOrganizationComponent.class);
  }

  @Override
  public void unbind() {
    EmergencyDetailsFragment target = this.target;
    // This guard makes unbind single-use: a second call finds target null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the guard trips even if a later step in this method throws.
    this.target = null;

    target.donationLayout = null;
    target.actionSubjectFirstTextView = null;
    target.actionSubjectSecondTextView = null;
    target.actionTextView = null;
    target.datetimeTextView = null;
    target.subtitleTextView = null;
    target.titleTextView = null;
    target.coverView = null;
    target.descriptionTextView = null;
    target.sendMessageView = null;
    target.navigation = null;
    target.contactUs = null;
    target.profileButton = null;
    target.donationHint = null;
    target.moreInformationView = null;
    target.postLikeButtonLayout = null;
    target.commentCountTextView = null;
    target.likesAndCommentsCounterLayout = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.commentEditText = null;
    target.nestedScrollView = null;
    target.sendButton = null;
    target.noInternetView = null;
    target.headerView = null;
    target.swipeRefreshLayout = null;
    target.commentsCardView = null;
    target.commentsLayout = null;
    target.commentIcon = null;
    target.likeCommentAsOrganizationView = null;

    // The listeners must be removed through the locally held views because the fragment's own
    // references were nulled above.
    donationView.setOnClickListener(null);
    donationView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    profileView.setOnClickListener(null);
    profileView = null;
  }
}
