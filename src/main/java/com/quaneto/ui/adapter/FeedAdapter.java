/*
 * Turns a list of feed items into RecyclerView rows, choosing a layout and a view holder from each
 * item's type: news, post, event, emergency alert and poll each get their own holder, and any
 * other type gets a plain one. The layout resource id serves as the view type, so getItemViewType
 * picks the layout and onCreateViewHolder inflates that same id into the matching holder. Each
 * holder finds its views once in its constructor, and each bind starts with the shared cover and
 * pin logic in BaseViewHolder before filling in its type-specific fields. The activity, display
 * mode, show-pin flag and current user id are adapter-wide state that every holder reads while
 * binding.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.MoreTextView;
import com.quaneto.descriptor.AttendanceState;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.helpers.ContactViewBinder;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.DrawableUtils;
import com.quaneto.helpers.ThemeUtils;
import com.quaneto.orm.feed.Event;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.Post;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.ui.view.smart_link_preview.SmartLinkView;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

public class FeedAdapter extends BaseRecyclerAdapter<FeedItem2, FeedAdapter.BaseViewHolder> {

    /**
     * Used for resources, date formatting, theme colour lookup and the poll list's layout manager,
     * and passed on to each PollAdapter.
     */
    Activity activity;
    /**
     * Not used by the holders here except the poll holder, which hands it to every PollAdapter it
     * creates.
     */
    private UpdateModelTask interactions;
    /**
     * Built in the constructor from the application's current theme; every holder runs it over its
     * whole row view before looking up child views.
     */
    private ThemeViewStyler coverBinder;
    /**
     * Chooses how the author and community line is worded in event, post and poll rows; the news
     * and emergency rows ignore it.
     */
    private AppsListMode displayMode;
    /**
     * Stays empty when no user profile is cached; the poll holder compares each author id against
     * it, ignoring case, to decide whether the poll is the user's own.
     */
    private String currentUserId = "";
    /**
     * Pin icons show only when this is true and the item itself is pinned.
     */
    private boolean showPin = false;

    public FeedAdapter(
            Activity activity,
            View.OnClickListener listener,
            UpdateModelTask interactions,
            AppsListMode displayMode
    ) {
        // The listener goes to the base adapter, which keeps it.
        super(listener);
        this.activity = activity;
        this.interactions = interactions;
        // The profile is looked up twice, so the id is read only when the first lookup returns a
        // profile.
        if (UserProfileCache.getInstance(activity).getUserProfile() != null) {
            this.currentUserId = UserProfileCache.getInstance(activity).getUserProfile().id;
        }

        this.displayMode = displayMode;
        // The application context must be a PositionInApplication or this cast throws, so the
        // adapter only works inside that application.
        ThemeProvider themeProvider = ((PositionInApplication) activity.getApplicationContext()).getThemeProvider();
        coverBinder = new LightViewStyler(themeProvider.getTheme());
    }

    /**
     * Returns a layout resource id rather than a small index, so onCreateViewHolder can inflate
     * the view type directly.
     */
    @Override
    public int getItemViewType(int position) {
        // With no items this returns the empty-list layout. Types not listed below also fall
        // through to that layout.
        if (items != null && !items.isEmpty()) {
            FeedItem2 item = items.get(position);
            switch (item.getType()) {
                case TYPE_NEWS:
                    return R.layout.feed_list_item_news;
                case TYPE_POSTS:
                    return R.layout.feed_list_item_post;
                case TYPE_EVENTS:
                    return R.layout.feed_list_item_event;
                case TYPE_EMERGENCY:
                    return R.layout.feed_list_item_emergency_alert;
                case TYPE_POLL:
                    return R.layout.poll_feed_item;
            }
        }
        return R.layout.empty_list_item;
    }

    /**
     * Only affects rows bound after the change; rows already on screen keep their pin state until
     * they are rebound.
     */
    public void setShowPin(boolean showPin) {
        this.showPin = showPin;
    }

    /**
     * The default branch catches the empty-list layout and any layout without its own holder, and
     * gives it a DefaultViewHolder that only binds the cover and pin.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            default:
                return new DefaultViewHolder(inflateView(viewType, parent));
            case R.layout.feed_list_item_post:
                return new PostViewHolder(inflateView(viewType, parent));
            case R.layout.feed_list_item_event:
                return new EventViewHolder(inflateView(viewType, parent));
            case R.layout.feed_list_item_emergency_alert:
                return new EmergencyViewHolder(inflateView(viewType, parent));
            case R.layout.feed_list_item_news:
                return new NewsViewHolder(inflateView(viewType, parent));
            case R.layout.poll_feed_item:
                return new PollViewHolder(inflateView(viewType, parent));
        }
    }

    /**
     * Called by the base adapter for each position; the holder's own override does all of the
     * binding.
     */
    @Override
    protected void bindItem(BaseViewHolder viewHolder, FeedItem2 item) {
        viewHolder.bindItem(item);
    }

    /**
     * The click opens the profile of the author captured at bind time, so rebinding a recycled row
     * replaces the listener with one for the new author.
     */
    private void openProfileOnClick(ImageView imageView, Member author) {
        imageView.setOnClickListener(view -> {
            Intent intentForUser = IntentFactory.profileDetailsForUserIntent(view.getContext(), author);
            view.getContext().startActivity(intentForUser);
        });
    }

    /**
     * Shared base for every row holder. It holds the cover, pin and like/comment views that most
     * row layouts have. Fields looked up here stay null when a layout lacks the view, so
     * subclasses must only touch them for layouts that contain them.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView commentIcon;
        TextView likeCountView;
        TextView commentCountView;
        View likeButton;
        View commentButton;
        ImageView pinIcon;
        final CoverView coverView;
        final View likeCommentLayout;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Styling runs before any lookup and covers every child of the row; the cast requires
            // each row layout to have a ViewGroup root.
            coverBinder.styleChildren((ViewGroup) itemView);
            coverView = itemView.findViewById(R.id.cover_view);
            likeCommentLayout = itemView.findViewById(R.id.post_like_comment_layout);
            pinIcon = itemView.findViewById(R.id.iv_pin);

            // The like, comment and comment-icon views are looked up only inside the like/comment
            // layout, so for layouts without it all five stay null.
            if (likeCommentLayout != null) {
                likeCountView = likeCommentLayout.findViewById(R.id.post_like_count_textview);
                commentCountView = likeCommentLayout.findViewById(R.id.post_comment_count_textview);
                likeButton = likeCommentLayout.findViewById(R.id.post_like_button);
                commentButton = likeCommentLayout.findViewById(R.id.post_comment_button);
                commentIcon = likeCommentLayout.findViewById(R.id.iv_comment_icon);
            }
        }

        /**
         * Needs the like/comment layout to be present, since neither view is null-checked. A count
         * of 0 shows an empty label and an unselected icon; 3 shows "3" and selects the icon.
         */
        void setCommentCount(int commentCount) {
            commentCountView.setText(commentCount == 0 ? "" : String.valueOf(commentCount));
            commentIcon.setSelected(commentCount > 0);
        }

        /**
         * Safe to call for any layout: it returns early when there is no comment button. The
         * button is hidden when comments are blocked on the item.
         */
        void bindCommentButton(FeedItem2 item) {
            if (commentButton == null)
                return;

            if (item.isBlockComments()) {
                commentButton.setVisibility(View.GONE);
            } else {
                commentButton.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Checks the image URL but binds the cover object, and hides the cover when the URL is
         * null or empty.
         */
        void bindCover(FeedItem2 item) {
            if (coverView != null) {
                if (TextUtils.isEmpty(item.getImageUrl())) {
                    coverView.setVisibility(View.GONE);
                } else {
                    coverView.setVisibility(View.VISIBLE);
                    coverView.bind(item.getCover());
                }
            }
        }

        /**
         * Like setCommentCount, this needs the like/comment views. For example, liked with 0 likes
         * selects the button and shows an empty label.
         */
        void setLikeState(boolean isLiked, int likeCount) {
            likeButton.setSelected(isLiked);
            likeCountView.setText(likeCount == 0 ? "" : String.valueOf(likeCount));
        }

        /**
         * Each subclass calls this first. Both visibility states are set explicitly because
         * holders are recycled and would otherwise keep the previous item's pin.
         */
        void bindItem(FeedItem2 item) {

            bindCover(item);

            if (pinIcon != null) {
                if (showPin && item.isPinned()) {
                    pinIcon.setVisibility(View.VISIBLE);
                } else {
                    pinIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds event rows: date range, an attendance summary, the description with a "more"
     * indicator, a wording that depends on the display mode, and a calendar-style day and month
     * badge.
     */
    private class EventViewHolder extends BaseViewHolder {
        TextView subheaderView;
        TextView promoView;
        MoreTextView descriptionView;
        View moreView;
        TextView subjectFirst;
        TextView subjectSecond;
        TextView actionView;
        TextView dayView;
        TextView monthView;
        TextView headerView;
        SmartLinkView linkPreview;

        EventViewHolder(View itemView) {
            super(itemView);
            subheaderView = itemView.findViewById(R.id.list_item_subheader_event);
            promoView = itemView.findViewById(R.id.list_item_promo_event);
            descriptionView = itemView.findViewById(R.id.list_item_description_event);
            moreView = itemView.findViewById(R.id.more);
            subjectFirst = itemView.findViewById(R.id.tv_action_subject_first);
            subjectSecond = itemView.findViewById(R.id.tv_action_subject_second);
            actionView = itemView.findViewById(R.id.tv_action);
            dayView = itemView.findViewById(R.id.tv_event_date_day);
            monthView = itemView.findViewById(R.id.tv_event_date_month);
            headerView = itemView.findViewById(R.id.tv_header_event);
            linkPreview = itemView.findViewById(R.id.smart_post_link_preview_container);
        }

        @Override
        void bindItem(FeedItem2 item) {
            super.bindItem(item);

            // The preview is set on every bind, shown or hidden, so a recycled row never keeps an
            // earlier item's link.
            if (item.getSmartLink() != null) {
                linkPreview.setData(item.getSmartLink());
                linkPreview.setVisibility(View.VISIBLE);
            } else {
                linkPreview.setVisibility(View.GONE);
            }

            // The item's typed content must be an Event for this layout; any other type would make
            // the cast throw.
            Event event = (Event) item.getTypedContent();
            subheaderView.setText(DateFormatUtils.formatRangeCompact(activity, item.getStartDate(), item.getEndDate(), item.isAllday()));
            Event.Status status = event.getStatus();
            int participantsCount = event.getParticipantsCount();
            // An UNKNOWN status leaves the promo line empty instead of picking an attendance
            // label.
            if (status != Event.Status.UNKNOWN) {
                // The status is mapped by ordinal, so AttendanceState must list its constants in
                // the same order as Event.Status, at least up to the last status that can reach
                // here.
                AttendanceState state = AttendanceState.values()[status.ordinal()];
                String promoText;
                // When the user attends, the count excludes them: 5 participants gives quantity
                // and argument 4 in the "you attend" plural. Otherwise the full count of 5 goes
                // into the plain attendance plural.
                if (event.isAttending() && participantsCount > 0) {
                    Resources resources = activity.getResources();
                    promoText = resources.getQuantityString(state.youAttendLabel, participantsCount - 1, participantsCount - 1);
                } else {
                    Resources resources = activity.getResources();
                    promoText = resources.getQuantityString(state.attendLabel, participantsCount, participantsCount);
                }
                promoView.setText(promoText);
            } else {
                promoView.setText("");
            }
            // The listener is set before the text so the "more" view reflects overflow of the new
            // description.
            descriptionView.setMoreListener(isOverflowing -> moreView.setVisibility(isOverflowing ? View.VISIBLE : View.GONE));
            descriptionView.setText(event.getDescription());

            Organization organization = item.getOrganization();
            // In DEFAULT mode, an event with no community shows either just the organisation (when
            // posted as the organisation) or the author and then the organisation. An event with a
            // community shows the organisation or the author, followed by the community.
            if (displayMode.equals(AppsListMode.DEFAULT)) {
                if (TextUtils.isEmpty(item.getCommunityId())) {
                    if (item.isPostAsOrganization()) {
                        subjectFirst.setVisibility(View.GONE);
                        actionView.setText(R.string.event_posted_in);
                    } else {
                        // This branch turns subjectFirst back on because a recycled row may have
                        // hidden it.
                        ContactViewBinder.bindContact(item.getAuthor(), subjectFirst);
                        subjectFirst.setVisibility(View.VISIBLE);
                        actionView.setText(R.string.posted_in);
                    }
                    ContactViewBinder.bindPerson(organization, subjectSecond);
                } else {
                    actionView.setText(R.string.posted_in);
                    if (item.isPostAsOrganization() && organization != null) {
                        ContactViewBinder.bindPerson(organization, subjectFirst);
                    } else {
                        ContactViewBinder.bindContact(item.getAuthor(), subjectFirst);
                    }
                    ContactViewBinder.bindPhone(item.getCommunityId(), item.getCommunityName(), subjectSecond);
                    subjectFirst.setVisibility(View.VISIBLE);
                    subjectSecond.setVisibility(View.VISIBLE);
                }
            } else if (displayMode.equals(AppsListMode.GROUP_CONTEXT)) {
                subjectFirst.setVisibility(View.GONE);
                subjectSecond.setVisibility(View.VISIBLE);
                actionView.setText(R.string.event_posted_by);
                if (item.isPostAsOrganization()) {
                    ContactViewBinder.bindPerson(organization, subjectSecond);
                } else {
                    ContactViewBinder.bindContact(item.getAuthor(), subjectSecond);
                }
            }
            // The start date is formatted twice, with "MMM" and "dd" patterns and upper-cased, to
            // fill the badge; a start on the 5th shows "05" as the day.
            monthView.setText(item.getStartDate().toString("MMM").toUpperCase());
            dayView.setText(item.getStartDate().toString("dd").toUpperCase());
            headerView.setText(item.getName());
            bindCommentButton(item);
            // The trailing views are passed on to bindViews together with the item and the row.
            bindViews(item, itemView, subheaderView, promoView, descriptionView, moreView, coverView);
        }
    }

    /**
     * Binds post rows: author or organisation avatar and name, a relative date, the description,
     * like and comment counts, the community line and an optional link preview.
     */
    private class PostViewHolder extends BaseViewHolder {
        ImageView avatarView;
        TextView subjectFirst;
        TextView subjectSecond;
        TextView actionView;
        TextView dateView;
        MoreTextView descriptionView;
        View moreView;
        SmartLinkView linkPreview;

        PostViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar_post);
            subjectFirst = itemView.findViewById(R.id.tv_action_subject_first);
            subjectSecond = itemView.findViewById(R.id.tv_action_subject_second);
            actionView = itemView.findViewById(R.id.tv_action);
            dateView = itemView.findViewById(R.id.tv_post_date);
            descriptionView = itemView.findViewById(R.id.list_item_description_post);
            moreView = itemView.findViewById(R.id.more);
            linkPreview = itemView.findViewById(R.id.smart_post_link_preview_container);
        }

        @Override
        void bindItem(FeedItem2 item) {
            super.bindItem(item);

            // Organisation posts take the name, logo (with a company placeholder) and click
            // handling from the organisation, but only when it is present. Personal posts open the
            // author's profile on click and load the avatar image from the author subtitle with a
            // user placeholder.
            if (item.isPostAsOrganization()) {
                Organization organization = item.getOrganization();
                if (organization != null) {
                    ContactViewBinder.bindPerson(organization, subjectFirst);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(avatarView, organization.getLogo(), R.drawable.ic_companies_52);
                    ContactViewBinder.bindPersonClick(avatarView, organization);
                }
            } else {
                openProfileOnClick(avatarView, item.getAuthor());
                ContactViewBinder.bindContact(item.getAuthor(), subjectFirst);
                ImageLoader.getInstance().loadCircleWithPlaceholder(avatarView, item.getAuthorSubtitle(), R.drawable.ic_placeholder_user);
            }
            dateView.setText(DateFormatUtils.formatRelativeDateTime(activity, item.getDate()));
            descriptionView.setMoreListener(isOverflowing -> moreView.setVisibility(isOverflowing ? View.VISIBLE : View.GONE));
            descriptionView.setText(item.getDescription());
            // The typed content must be a Post, and the layout must include the like/comment views
            // that setLikeState and setCommentCount use.
            Post post = (Post) item.getTypedContent();
            setLikeState(post.isLiked(), post.getLikes());
            setCommentCount(post.getCommentsCount());

            // In DEFAULT mode the "posted in" part appears only when the post names a community.
            // In every other mode only the first subject stays visible.
            if (displayMode.equals(AppsListMode.DEFAULT)) {
                if (TextUtils.isEmpty(post.getCommunity())) {
                    actionView.setVisibility(View.GONE);
                    subjectSecond.setVisibility(View.GONE);
                } else {
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(R.string.posted_in);
                    subjectSecond.setVisibility(View.VISIBLE);
                    ContactViewBinder.bindPhone(post.getCommunity(), post.getCommunityName(), subjectSecond);
                }
            } else {
                subjectFirst.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.GONE);
                subjectSecond.setVisibility(View.GONE);
            }

            if (item.getSmartLink() != null) {
                linkPreview.setData(item.getSmartLink());
                linkPreview.setVisibility(View.VISIBLE);
            } else {
                linkPreview.setVisibility(View.GONE);
            }
            bindCommentButton(item);
            // The dates, description, buttons, "more" view and cover go to bindViews with the item
            // and the row.
            bindViews(item, itemView, dateView, descriptionView, likeButton, commentButton, moreView, coverView);
        }
    }

    /**
     * Used for the empty-list layout and any layout without its own holder, so it binds nothing
     * beyond the shared cover and pin.
     */
    private final class DefaultViewHolder extends BaseViewHolder {
        DefaultViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindItem(FeedItem2 item) {
            super.bindItem(item);
        }
    }

    /**
     * Binds news rows, which show a header, the author or organisation line, a relative date, the
     * description, like and comment counts, and one of two avatars chosen by the post's source.
     */
    private final class NewsViewHolder extends BaseViewHolder {
        ImageView avatarView;
        ImageView avatarQwantView;
        TextView subjectFirst;
        TextView subjectSecond;
        TextView actionView;
        TextView dateView;
        MoreTextView descriptionView;
        View moreView;
        TextView headerView;
        SmartLinkView linkPreview;

        NewsViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar_news);
            // A second avatar view that replaces the regular one when the source passes
            // StringUtils.isQwantNews.
            avatarQwantView = itemView.findViewById(R.id.iv_avatar_news_qwant);
            subjectFirst = itemView.findViewById(R.id.tv_action_subject_first);
            subjectSecond = itemView.findViewById(R.id.tv_action_subject_second);
            actionView = itemView.findViewById(R.id.tv_action);
            dateView = itemView.findViewById(R.id.tv_news_date);
            descriptionView = itemView.findViewById(R.id.list_item_description_news);
            moreView = itemView.findViewById(R.id.more);
            headerView = itemView.findViewById(R.id.tv_header_news);
            linkPreview = itemView.findViewById(R.id.smart_post_link_preview_container);
        }

        @Override
        void bindItem(FeedItem2 item) {
            super.bindItem(item);
            // The typed content is cast to Post and read for the date and source; the same content
            // is cast again below for likes and comments.
            Post post = (Post) item.getTypedContent();

            // Needs a cover view in the news layout, because it is not null-checked here, unlike
            // in bindCover.
            if (TextUtils.isEmpty(item.getImageUrl())) {
                coverView.setVisibility(View.GONE);
            } else {
                coverView.setVisibility(View.VISIBLE);
                coverView.bind(item.getCover());
            }

            // Organisation stories hide the author and use the story wording; otherwise the author
            // is shown with the generic "posted in". The organisation fills the second subject in
            // both cases.
            if (item.isPostAsOrganization()) {
                subjectFirst.setVisibility(View.GONE);
                actionView.setText(R.string.story_posted_in);
            } else {
                subjectFirst.setVisibility(View.VISIBLE);
                ContactViewBinder.bindContact(item.getAuthor(), subjectFirst);
                actionView.setText(R.string.posted_in);
            }
            ContactViewBinder.bindPerson(item.getOrganization(), subjectSecond);

            dateView.setText(DateFormatUtils.formatRelativeDateTime(activity, post.getDate()));
            descriptionView.setMoreListener(isOverflowing -> moreView.setVisibility(isOverflowing ? View.VISIBLE : View.GONE));
            descriptionView.setText(item.getDescription());
            headerView.setText(item.getName());
            Post itemTyped = (Post) item.getTypedContent();
            setLikeState(itemTyped.isLiked(), itemTyped.getLikes());
            setCommentCount(itemTyped.getCommentsCount());

            // Only one avatar is visible at a time. The regular avatar's background is tinted with
            // the theme's colorPrimary each bind, resolved from the activity's theme.
            if (StringUtils.isQwantNews(post.getSource())) {
                avatarQwantView.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.GONE);
            } else {
                avatarQwantView.setVisibility(View.GONE);
                avatarView.setVisibility(View.VISIBLE);
                DrawableUtils.setDrawableColor(avatarView.getBackground(), ThemeUtils.resolveColorAttr(activity, R.attr.colorPrimary));
            }

            bindCommentButton(item);
            bindViews(item, dateView, descriptionView, likeButton, commentButton, itemView, moreView, coverView);
            // The link preview is bound after bindViews here, while the other holders bind it
            // before.
            if (item.getSmartLink() != null) {
                linkPreview.setData(item.getSmartLink());
                linkPreview.setVisibility(View.VISIBLE);
            } else {
                linkPreview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds emergency alert rows: reporter line, relative time, title, description, a tinted
     * avatar and a comment count. The like button is removed from this layout.
     */
    private final class EmergencyViewHolder extends BaseViewHolder {
        ImageView avatarView;
        TextView subjectFirst;
        TextView subjectSecond;
        TextView actionView;
        TextView dateView;
        MoreTextView descriptionView;
        TextView titleView;
        View moreView;

        EmergencyViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar_emergency);
            // Hidden once in the constructor since alerts never show likes; this requires the
            // alert layout to contain the like/comment layout, or likeButton is null here.
            likeButton.setVisibility(View.GONE);
            subjectFirst = itemView.findViewById(R.id.tv_action_subject_first);
            subjectSecond = itemView.findViewById(R.id.tv_action_subject_second);
            actionView = itemView.findViewById(R.id.tv_action);
            dateView = itemView.findViewById(R.id.tv_emergency_date);
            descriptionView = itemView.findViewById(R.id.list_item_description_emergency);
            titleView = itemView.findViewById(R.id.tv_title);
            moreView = itemView.findViewById(R.id.more);
        }

        @Override
        void bindItem(FeedItem2 item) {
            super.bindItem(item);
            Organization organization = item.getOrganization();
            // With an organisation, the second subject shows it and the first shows the author
            // unless the alert is posted as the organisation. Without one, the author moves to the
            // second subject after "reported by".
            if (organization != null) {
                if (item.isPostAsOrganization()) {
                    subjectFirst.setVisibility(View.GONE);
                    actionView.setText(R.string.alert_reported_in);
                } else {
                    subjectFirst.setVisibility(View.VISIBLE);
                    ContactViewBinder.bindContact(item.getAuthor(), subjectFirst);
                    actionView.setText(R.string.reported_in);
                }
                subjectSecond.setVisibility(View.VISIBLE);
                ContactViewBinder.bindPerson(organization, subjectSecond);
            } else {
                subjectFirst.setVisibility(View.GONE);
                actionView.setText(R.string.reported_by);
                ContactViewBinder.bindContact(item.getAuthor(), subjectSecond);
            }

            // Uses the item's java.util date with a relative-time format, rather than the relative
            // date-time used for posts and news.
            dateView.setText(DateFormatUtils.formatRelativeTime(dateView.getContext(), item.getJavaDate()));
            titleView.setText(item.getName());
            descriptionView.setMoreListener(isOverflowing -> moreView.setVisibility(isOverflowing ? View.VISIBLE : View.GONE));
            descriptionView.setText(item.getDescription());
            DrawableUtils.setDrawableColor(
                    avatarView.getBackground(),
                    ThemeUtils.resolveColorAttr(activity, R.attr.colorPrimary)
            );
            // The typed content must be a Post. The whole like/comment bar is hidden when comments
            // are blocked, rather than only the comment button.
            Post itemTyped = (Post) item.getTypedContent();
            setCommentCount(itemTyped.getCommentsCount());
            likeCommentLayout.setVisibility(item.isBlockComments() ? View.GONE : View.VISIBLE);
            bindViews(item, itemView, avatarView, dateView, titleView, descriptionView, moreView, commentButton, coverView);
        }
    }

    /**
     * Binds poll rows: author and community line, question text, relative time, like and comment
     * counts, and a nested list of poll questions driven by a new PollAdapter on each bind.
     */
    protected class PollViewHolder extends BaseViewHolder {
        RecyclerView questionsList;
        TextView questionView;
        TextView actionSubjectFirst;
        TextView actionSubjectSecond;
        TextView actionView;
        TextView pollTimeView;
        TextView pollEndedView;

        PollViewHolder(View itemView) {
            super(itemView);
            pollEndedView = itemView.findViewById(R.id.tv_poll_ended);
            pollTimeView = itemView.findViewById(R.id.tv_poll_content_time);
            questionView = itemView.findViewById(R.id.tv_question);
            questionsList = itemView.findViewById(R.id.rv_poll_questions);
            // Set up once per holder, since the layout manager stays while the adapter is replaced
            // on each bind.
            questionsList.setLayoutManager(new LinearLayoutManager(activity));
            // Keeps the nested list from scrolling on its own inside the feed row.
            questionsList.setNestedScrollingEnabled(false);
            actionSubjectFirst = itemView.findViewById(R.id.tv_action_subject_first);
            actionSubjectSecond = itemView.findViewById(R.id.tv_action_subject_second);
            actionView = itemView.findViewById(R.id.tv_action);
        }

        @Override
        void bindItem(FeedItem2 item) {
            super.bindItem(item);
            Organization organization = item.getOrganization();
            // In DEFAULT mode the first subject is the organisation name (for organisation posts)
            // or the author, followed by "posted in". The second subject is the community when
            // there is one, else the organisation; with neither, the action and second subject are
            // hidden.
            if (displayMode.equals(AppsListMode.DEFAULT)) {
                if (item.isPostAsOrganization() && organization != null) {
                    actionSubjectFirst.setText(organization.getName());
                    actionView.setText(R.string.posted_in);
                    actionView.setVisibility(View.VISIBLE);
                } else {
                    ContactViewBinder.bindContact(item.getAuthor(), actionSubjectFirst);
                    actionSubjectFirst.setVisibility(View.VISIBLE);
                    actionView.setText(R.string.posted_in);
                    actionView.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(item.getCommunityId())) {
                    if (organization != null) {
                        ContactViewBinder.bindPerson(organization, actionSubjectSecond);
                        actionSubjectSecond.setVisibility(View.VISIBLE);
                    } else {
                        actionView.setVisibility(View.GONE);
                        actionSubjectSecond.setVisibility(View.GONE);
                    }
                } else {
                    ContactViewBinder.bindPhone(item.getCommunityId(), item.getCommunityName(), actionSubjectSecond);
                    actionSubjectSecond.setVisibility(View.VISIBLE);
                }
            } else {
                actionSubjectFirst.setVisibility(View.GONE);
                actionView.setText(R.string.poll_posted_by);
                if (item.isPostAsOrganization()) {
                    ContactViewBinder.bindPerson(organization, actionSubjectSecond);
                } else {
                    ContactViewBinder.bindContact(item.getAuthor(), actionSubjectSecond);
                }
                actionSubjectSecond.setVisibility(View.VISIBLE);
            }

            // String.valueOf turns a null name into the text "null". The description, when
            // present, goes on a new line below the name.
            String subText = String.valueOf(item.getName());
            if (item.getDescription() != null) {
                subText += "\n" + item.getDescription();
            }
            questionView.setText(subText);

            pollTimeView.setText(DateFormatUtils.formatRelativeTime(pollTimeView.getContext(), item.getDate().toDate()));

            final Post post = (Post) item.getTypedContent();
            // Unlike the other holders, this one tolerates missing typed content and then leaves
            // the like and comment views as they were.
            if (post != null) {
                setLikeState(post.isLiked(), post.getLikes());
                setCommentCount(post.getCommentsCount());
            }

            // The author must not be null and must have an id, or this throws. The comparison
            // ignores case.
            boolean isMine = item.getAuthor().id.equalsIgnoreCase(currentUserId);
            // A fresh PollAdapter is built on every bind from the item, ownership flag and
            // interactions. Its canVote result decides whether the "poll ended" label shows.
            final PollAdapter adapter = new PollAdapter(activity, item, isMine, interactions);
            if (adapter.canVote()) {
                pollEndedView.setVisibility(View.GONE);
            } else {
                pollEndedView.setVisibility(View.VISIBLE);
            }
            questionsList.setAdapter(adapter);
            bindCommentButton(item);
            // The like and comment buttons, the row and the cover go to bindViews together with
            // the item.
            bindViews(item, likeButton, itemView, commentButton, coverView);
        }
    }

}
