/*
 * Adapts feed entities (FeedItem2) to a RecyclerView as one of three row kinds: a compact list
 * row, a card, or a poll. getContentViewType returns a layout resource id as the view type, with
 * polls always on the poll layout and all other items on the configurable layoutRes.
 * onCreateHeaderViewHolder inflates the holder that matches that id, and bindItem routes each
 * holder through bindHolder to the binder picked by the holder's own layout id. Every holder
 * extends FeedViewHolder, which styles its views once with the adapter's shared viewStyler and
 * hides any text view whose value is empty. Each binder passes the item and selected views to the
 * inherited bindViews, and poll rows hand pollListener to a nested PollAdapter.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.enums.CourseMode;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.TrainingLevel;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.descriptor.AttendanceState;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.TrainingDeliveryDescriptor;
import com.quaneto.descriptor.TrainingTypeDescriptor;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.model.Entity;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.Event;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.Post;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StreamUtils;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class FeedAdapter2 extends HeaderAdapter {


    /**
     * Source of strings, plurals and theme attributes, and the context for the nested poll list's
     * LinearLayoutManager and PollAdapter.
     */
    private Activity activity;

    /**
     * View type used for every non-poll item. It defaults to the list layout. Only the list and
     * card layout ids have their own holder; any other id goes to the superclass in
     * onCreateHeaderViewHolder, and bindHolder binds nothing into a holder that is not a
     * FeedViewHolder.
     */
    private int layoutRes;

    /**
     * Built once in the constructor and shared by every FeedViewHolder, whose constructor calls
     * it.
     */
    private ThemeViewStyler viewStyler;
    private UpdateModelTask pollListener;
    /**
     * Read once when the adapter is built, so a later profile change is not seen until a new
     * adapter exists. bindPollItem compares it with the poll author's id to set isMeAuthor.
     */
    private String currentUserId = "";

    public FeedAdapter2(Activity activity, View.OnClickListener onClickListener, UpdateModelTask pollListener) {
        super(null, onClickListener);
        this.activity = activity;
        this.layoutRes = R.layout.list_item_feed;
        this.pollListener = pollListener;

        // The id is taken only when a cached profile exists; otherwise the field keeps its initial
        // value.
        if (UserProfileCache.getInstance(activity).getUserProfile() != null)
            this.currentUserId = UserProfileCache.getInstance(activity).getUserProfile().id;

        // The cast needs the application object to be a PositionInApplication, otherwise
        // construction throws ClassCastException.
        PositionInApplication application = (PositionInApplication) activity.getApplicationContext();
        ThemeProvider themeProvider = application.getThemeProvider();
        this.viewStyler = new LightViewStyler(themeProvider.getTheme());
    }

    /**
     * Changes the view type for non-poll items from the next getContentViewType call onward.
     * RecyclerView keeps the holders already created until the adapter reports a change.
     */
    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Every view type, including the superclass's header types, goes through the override below,
     * whose fallback calls the superclass.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHeaderViewHolder(parent, viewType);
    }

    /**
     * Both casts assume content rows hold FeedItem2 entities in HeaderViewHolder instances;
     * anything else throws ClassCastException.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Entity element) {
        bindHolder((HeaderViewHolder) holder, (FeedItem2) element);
    }

    // Polls always use their own layout, other items the configured one
    @Override
    protected int getContentViewType(int position) {
        // The layout resource id serves as the view type, which is why onCreateHeaderViewHolder
        // compares viewType against R.layout constants.
        FeedItem2 item = (FeedItem2) getItem(position);
        if (item.getType() == FeedType.TYPE_POLL) {
            return R.layout.poll_feed_item;
        }
        return layoutRes;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Each known layout id gets its matching holder subclass, so a holder's getLayoutId always
        // agrees with the view it inflated.
        if (viewType == R.layout.card_item_feed) {
            return new CardViewHolder(inflateView(R.layout.card_item_feed, parent));
        } else if (viewType == R.layout.list_item_feed) {
            return new ListViewHolder(inflateView(R.layout.list_item_feed, parent));
        } else if (viewType == R.layout.poll_feed_item) {
            return new PollViewHolder(inflateView(R.layout.poll_feed_item, parent));
        }

        return super.onCreateHeaderViewHolder(parent, viewType);
    }

    /**
     * Binding is chosen by the holder's layout id, not by the item type. A card holder therefore
     * always gets card binding, even for item types that only the list binder handles in detail.
     */
    protected void bindHolder(HeaderViewHolder holder, FeedItem2 item) {
        if (holder instanceof FeedViewHolder) {
            FeedViewHolder feedViewHolder = (FeedViewHolder) holder;

            int layoutId = feedViewHolder.getLayoutId();
            if (layoutId == R.layout.list_item_feed) {
                bindListItem((ListViewHolder) feedViewHolder, item);
            } else if (layoutId == R.layout.card_item_feed) {
                bindCardItem((CardViewHolder) feedViewHolder, item);
            } else if (layoutId == R.layout.poll_feed_item) {
                bindPollItem((PollViewHolder) feedViewHolder, item);
            }
        }
    }

    /**
     * Fills a compact list row. The header is set before reset because reset leaves the header
     * alone, and the POSTS and AMBULANCE cases overwrite it later. Each case picks defaultImage,
     * which appears only when the item has no image URL. After the switch, avatar and thumbnail
     * are made mutually exclusive, the play button follows StreamUtils.isVod, and the item goes to
     * bindViews.
     */
    public void bindListItem(ListViewHolder viewHolder, FeedItem2 item) {
        viewHolder.setHeader(item.getName());
        // Clears date, author, subheader and promo, so a recycled row never shows text from its
        // previous item. Each case below sets only the fields it uses.
        viewHolder.reset();

        FeedType itemType = item.getType();
        int defaultImage = R.drawable.emergency_img_default;
        String subheaderText = "";

        // An item with no type shows an error subheader over a primary-colored default thumbnail.
        // The method returns before the image, play-button and bindViews steps, so those views
        // keep whatever the last binding left, apart from the avatar, which is hidden here.
        if (itemType == null) {
            viewHolder.setSubheader("ERROR: feed item type undefined!");
            viewHolder.setPromo("");
            viewHolder.thumbnail.setVisibility(View.VISIBLE);
            viewHolder.thumbnail.setBackgroundColor(ThemeAttrUtils.getThemeAttrValue(activity, R.attr.colorPrimary));
            viewHolder.thumbnail.setImageResource(R.drawable.emergency_img_default);
            viewHolder.avatar.setVisibility(View.INVISIBLE);
            return;
        }

        switch (item.getType()) {
            case TYPE_EMERGENCY:
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                String formattedRelativeDateTime = "";
                // Without a date the date view stays hidden, because setDate treats an empty
                // string as "hide".
                if (item.getDate() != null) {
                    formattedRelativeDateTime = DateFormatUtils.formatRelativeDateTime(activity, item.getDate());
                }
                viewHolder.setDate(formattedRelativeDateTime);
                viewHolder.bindAuthor(item);
                break;

            case TYPE_EVENTS:
                defaultImage = R.drawable.events_img_default;
                // The typed content must be an Event for this type, otherwise the cast throws.
                // Null content leaves subheader and promo blank.
                Event event = (Event) item.getTypedContent();
                if (event == null) {
                    viewHolder.setSubheader("");
                    viewHolder.setPromo("");
                } else {
                    viewHolder.setSubheader((event.getStartDate() != null) ? DateFormatUtils.formatRelativeTime(activity, event.getStartDate().toDate()) : "");
                    Event.Status status = event.getStatus();
                    int guestCount = event.getParticipantsCount();

                    // With status UNKNOWN no promo is written, so it stays hidden from reset.
                    if (status != Event.Status.UNKNOWN) {
                        // Maps Event.Status to AttendanceState by position. This relies on both
                        // enums declaring their constants in the same order, and an ordinal past
                        // AttendanceState's length throws.
                        AttendanceState state = AttendanceState.values()[status.ordinal()];
                        String attendingText;

                        // When the current user attends, the count excludes them. For example,
                        // guestCount 5 gives youAttendLabel with quantity 4. If attending is
                        // reported with guestCount 0, the else branch uses attendLabel with 0.
                        if (event.isAttending() && guestCount > 0) {
                            attendingText = this.activity.getResources().getQuantityString(state.youAttendLabel, guestCount - 1, guestCount - 1);
                        } else {
                            attendingText = this.activity.getResources().getQuantityString(state.attendLabel, guestCount, guestCount);
                        }
                        viewHolder.setPromo(attendingText);
                    }
                }
                break;

            case TYPE_GIVE_BLOOD:
                // The organization name is used only when the item is posted as an organization
                // and has one. Otherwise getAuthor() must be non-null.
                if (item.isPostAsOrganization() && item.getOrganization() != null) {
                    viewHolder.setSubheader(activity.getString(R.string.by_x, item.getOrganization().getName()));
                } else {
                    viewHolder.setSubheader(item.getAuthor().getName());
                }
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                defaultImage = R.drawable.give_blood_img_default;
                break;

            case TYPE_BOMA_HOTELS:
                // This first value is always overwritten by the if/else that follows.
                viewHolder.setSubheader(item.getAuthor().getName());
                if (item.isPostAsOrganization() && item.getOrganization() != null) {
                    viewHolder.setSubheader(activity.getString(R.string.by_x, item.getOrganization().getName()));
                } else {
                    viewHolder.setSubheader(item.getAuthor().getName());
                }
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                defaultImage = R.drawable.boma_hotels_img_default;
                break;

            case TYPE_TRAINING:
                // The subheader is built only when a description exists. With both a known
                // category and a known mode it reads "<category name>  |  <mode name>". With only
                // the category known it keeps the trailing separator, and with only the mode known
                // it is just the mode name. readField yields a string resource id, hence the
                // Integer cast.
                if (item.getDescription() != null) {
                    if (item.getTrainingCategory() != TrainingLevel.UN_KNOW) {
                        FieldBinder trainingTypeBinder = new TrainingTypeDescriptor(item.getTrainingCategory());
                        subheaderText = viewHolder.itemView.getContext().getString((Integer) trainingTypeBinder.readField(TrainingTypeDescriptor.TrainingTypeField.NAME)) + "  |  ";
                    }

                    if (item.getTrainingType() != CourseMode.UN_KNOW) {
                        FieldBinder trainingDeliveryBinder = new TrainingDeliveryDescriptor(item.getTrainingType());
                        subheaderText = subheaderText + viewHolder.itemView.getContext().getString((Integer) trainingDeliveryBinder.readField(TrainingDeliveryDescriptor.TrainingDeliveryField.NAME));
                    }
                }
                viewHolder.setSubheader(subheaderText);
                defaultImage = R.drawable.training_img_default;
                viewHolder.bindAuthor(item);
                break;

            case TYPE_NEWS:
                String dateText = "";
                if (item.getDate() != null) {
                    dateText = DateFormatUtils.formatRelativeDateTime(activity, item.getDate());
                }
                viewHolder.setDate(dateText);
                viewHolder.bindAuthor(item);
                defaultImage = R.drawable.ic_home_news;
                break;

            // For posts, the description replaces the header, and the relative date goes into the
            // promo line rather than the date view.
            case TYPE_POSTS:
                defaultImage = R.drawable.news_img_default;
                viewHolder.setHeader(item.getDescription());
                viewHolder.bindAuthor(item);
                String dateText1 = "";
                if (item.getDate() != null) {
                    dateText1 = DateFormatUtils.formatRelativeDateTime(activity, item.getDate());
                }
                viewHolder.setPromo(dateText1);
                break;

            case TYPE_PROJECT:
                // Zero or negative beneficiary counts hide the promo line instead of showing "0".
                viewHolder.setPromo(item.getNumOfBeneficiaries() > 0
                        ? activity.getString(R.string.n_beneficiaries, item.getNumOfBeneficiaries()) : "");
                defaultImage = R.drawable.projects_img_default;
                viewHolder.bindAuthor(item);
                break;

            case TYPE_VOLUNTEER:
                defaultImage = R.drawable.ic_volunteer_anchor_white_96;
                Community community = (Community) item.getTypedContent();
                // A null community stops here with subheader and promo hidden, but defaultImage is
                // already chosen, so the thumbnail still gets the volunteer icon.
                if (community == null) {
                    break;
                }
                viewHolder.setSubheader(activity.getString(R.string.n_members, community.getActiveMembersCount()));
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                break;

            case TYPE_MARKET:
                defaultImage = R.drawable.market_img_default;
                viewHolder.bindAuthor(item);
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                break;
            case TYPE_AMBULANCE:
                defaultImage = R.drawable.ic_ambulance_notification;
                // Ambulance rows always show a fixed header, whatever the item's name.
                viewHolder.setHeader(activity.getString(R.string.ambulance_requested));
                viewHolder.bindAuthor(item);
                viewHolder.setPromo("");
                break;
            default:
                // With resource id 0 the thumbnail is left without an image when the item has no
                // URL.
                defaultImage = 0;
                break;
        }

        // Exactly one of avatar and thumbnail is visible. A non-empty URL loads a circular avatar,
        // otherwise the per-type default drawable is shown.
        String imageUrl = item.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            viewHolder.avatar.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircle(viewHolder.avatar, imageUrl);

            viewHolder.thumbnail.setVisibility(View.GONE);
        } else {
            viewHolder.avatar.setVisibility(View.GONE);
            viewHolder.thumbnail.setVisibility(View.VISIBLE);
            viewHolder.thumbnail.setImageResource(defaultImage);
        }

        if (StreamUtils.isVod(item)) {
            viewHolder.playButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playButton.setVisibility(View.GONE);
        }

        // The same three views are passed on every bind, including the play button when it is
        // hidden.
        bindViews(item, viewHolder.itemView, viewHolder.authorView, viewHolder.playButton);
    }

    /**
     * Fills a card row. Unlike the list binder, it resets before setting the header and also
     * treats TYPE_ALL as an error. Each case turns on only the optional parts it uses, and some
     * cases pass their own views to bindViews. The final steps load the card picture, unless a
     * post cover was already loaded, and the avatar, then pass the item view and like/comment
     * buttons to bindViews.
     */
    public void bindCardItem(CardViewHolder viewHolder, FeedItem2 item) {
        viewHolder.reset();
        viewHolder.setHeader(item.getName());
        viewHolder.setSubheader("");
        viewHolder.setDescription("");
        viewHolder.setPromo("");

        viewHolder.cardPicture.setVisibility(View.GONE);
        // The early return comes before the visibility resets below, so for such items only the
        // text fields and cardPicture are reset.
        if (item.getType() == null || item.getType().equals(FeedType.TYPE_ALL)) {
            viewHolder.setSubheader("ERROR: feed item type undefined!");
            return;
        }

        // Every optional part is hidden first, because recycled holders keep the visibility left
        // by the previous item.
        viewHolder.likeCommentLayout.setVisibility(View.GONE);
        viewHolder.cardPicture.setVisibility(View.GONE);
        viewHolder.cardImage.setVisibility(View.GONE);
        viewHolder.multiHeader.setVisibility(View.GONE);
        viewHolder.playVideoButton.setVisibility(View.GONE);

        // Only the POSTS case sets this. It stops the code after the switch from overwriting a
        // post cover with the item's image URL.
        boolean hasImage = false;
        switch (item.getType()) {
            case TYPE_GIVE_BLOOD:
                viewHolder.setSubheader(item.getAuthor().getName());
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                bindViews(item, viewHolder.subheader);
                break;

            case TYPE_BOMA_HOTELS:
                viewHolder.setSubheader(item.getAuthor().getName());
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                bindViews(item, viewHolder.subheader);
                break;

            case TYPE_TRAINING:
                viewHolder.setSubheader(item.getAuthor().getName());
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                bindViews(item, viewHolder.subheader);
                break;

            case TYPE_EVENTS:
                // The typed content must be an Event. Unlike the list row, the card shows a single
                // people_attending plural and ignores status and the user's own attendance.
                Event event = (Event) item.getTypedContent();
                if (event == null) {
                    break;
                }

                viewHolder.setSubheader((event.getStartDate() != null) ? DateFormatUtils.formatRelativeTime(activity, event.getStartDate().toDate()) : "");
                int guestCount = event.getParticipantsCount();

                viewHolder.setPromo(activity.getResources().getQuantityString(R.plurals.people_attending, guestCount, guestCount));
                break;

            case TYPE_EMERGENCY:
                viewHolder.setSubheader(item.getAuthor().getName());
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                bindViews(item, viewHolder.subheader);
                break;

            case TYPE_POSTS:
                // The message icon is set before the null check, but cardImage stays hidden unless
                // bindPostImage shows it.
                viewHolder.cardImage.setImageResource(R.drawable.icv_message_white_24dp);
                Post post = (Post) item.getTypedContent();
                if (post == null) {
                    break;
                }

                viewHolder.likeCommentLayout.setVisibility(View.VISIBLE);
                viewHolder.multiHeader.setVisibility(View.VISIBLE);

                String author = "";
                // When posted as an organization, the name comes from ActiveOrganization, not from
                // the item's own organization as in the list binder.
                if (item.isPostAsOrganization()) {
                    author = activity.getString(R.string.by_x, ActiveOrganization.getInstance().getOrganizationName());
                } else {
                    author = post.getAuthor().getName();
                }

                viewHolder.setAuthor(author);
                viewHolder.setSubheader(DateFormatUtils.formatRelativeTime(activity, post.getJavaDate()));
                viewHolder.setDescription(post.getText());
                viewHolder.setCommentCount(post.getCommentsCount());
                viewHolder.setLikeCount(post.getLikes());
                viewHolder.likeButton.setSelected(post.isLiked());
                // The comment button is selected whenever the post has at least one comment. For
                // example, a count of 2 selects it and 0 clears it.
                viewHolder.commentButton.setSelected(post.getCommentsCount() > 0);

                // Shows either the cover picture or the message icon, and reports whether a cover
                // URL exists.
                hasImage = bindPostImage(post, viewHolder);
                if (StreamUtils.isVod(post)) {
                    viewHolder.playVideoButton.setVisibility(View.VISIBLE);
                    bindViews(item, viewHolder.playVideoButton);
                } else {
                    viewHolder.playVideoButton.setVisibility(View.GONE);
                }
                // The plain header is hidden because the author line in multiHeader takes its
                // place.
                viewHolder.header.setVisibility(View.GONE);
                bindViews(item, viewHolder.author);
                break;

            case TYPE_VOLUNTEER:
                Community community = (Community) item.getTypedContent();
                if (community == null) {
                    break;
                }

                viewHolder.setSubheader(activity.getString(R.string.n_members, community.getActiveMembersCount()));
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                break;

            case TYPE_NEWS:
                viewHolder.cardImage.setImageResource(R.drawable.ic_news_24);
                Post news = (Post) item.getTypedContent();
                if (news == null) {
                    break;
                }

                viewHolder.likeCommentLayout.setVisibility(View.VISIBLE);

                // For news cards, the header shows the post author, not the item name set earlier.
                viewHolder.setHeader(news.getAuthor().getName());
                viewHolder.setSubheader(DateFormatUtils.formatRelativeTime(activity, news.getJavaDate()));
                viewHolder.setDescription(news.getText());
                viewHolder.setCommentCount(news.getCommentsCount());
                viewHolder.setLikeCount(news.getLikes());
                viewHolder.likeButton.setSelected(news.isLiked());

                // News shows either the picture view or the icon, chosen by whether the news post
                // has an image. The check after the switch may still turn the picture on from the
                // item's own URL.
                if (TextUtils.isEmpty(news.getImage())) {
                    viewHolder.cardPicture.setVisibility(View.GONE);
                    viewHolder.cardImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.cardPicture.setVisibility(View.VISIBLE);
                    viewHolder.cardImage.setVisibility(View.GONE);
                }
                bindViews(item, viewHolder.header);
                break;

            case TYPE_PROJECT:
                // The author's name is used unless the item is posted as an organization, in which
                // case the active organization's name is shown.
                if (!item.isPostAsOrganization()) {
                    viewHolder.setSubheader(item.getAuthor().getName());
                } else {
                    viewHolder.setSubheader(activity.getString(R.string.by_x, ActiveOrganization.getInstance().getOrganizationName()));
                }

                viewHolder.setPromo(item.getNumOfBeneficiaries() > 0
                        ? activity.getString(R.string.n_beneficiaries, item.getNumOfBeneficiaries()) : "");
                bindViews(item, viewHolder.subheader);
                break;

            case TYPE_MARKET:
                if (!item.isPostAsOrganization()) {
                    viewHolder.setSubheader((item.getAuthor() != null) ? item.getAuthor().getName() : "");
                } else {
                    viewHolder.setSubheader(activity.getString(R.string.by_x, ActiveOrganization.getInstance().getOrganizationName()));
                }
                viewHolder.setPromo(LocationHelper.getAddressText(activity, item));
                bindViews(item, viewHolder.subheader);
                break;

            case TYPE_AMBULANCE:
                viewHolder.setHeader(activity.getString(R.string.ambulance_requested));
                viewHolder.setSubheader(item.getAuthor().getName());
                bindViews(item, viewHolder.subheader);
                break;
            default:
                break;
        }

        // A non-empty item image URL forces the picture visible, overriding whatever the case
        // chose.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            viewHolder.cardPicture.setVisibility(View.VISIBLE);
        }

        // Example: a post with a cover URL sets hasImage to true, so the cover stays. Every other
        // type loads the item's image URL here, falling back to the user placeholder.
        if (!hasImage) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(viewHolder.cardPicture, item.getImageUrl(), R.drawable.ic_placeholder_user);
        }

        // This runs for every type, including those that passed no author data above.
        ImageLoader.getInstance().loadCircleWithPlaceholder(viewHolder.avatar, item.getAuthorSubtitle(), R.drawable.ic_placeholder_user);

        // The like and comment buttons are passed on every bind, even when their layout is hidden
        // for the type.
        bindViews(item, viewHolder.itemView, viewHolder.likeButton, viewHolder.commentButton);
    }

    /**
     * The cover is loaded with the news icon as placeholder even when its URL is empty. Picture
     * and icon visibility are then toggled so exactly one shows, and the return value repeats the
     * emptiness test.
     */
    private boolean bindPostImage(Post post, CardViewHolder viewHolder) {
        String newsPostImage = post.getCoverImageUrl();
        boolean hasImage = !TextUtils.isEmpty(newsPostImage);
        ImageLoader.getInstance().loadCircleWithPlaceholder(viewHolder.cardPicture, newsPostImage, R.drawable.ic_news_24);
        viewHolder.cardPicture.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        viewHolder.cardImage.setVisibility(hasImage ? View.GONE : View.VISIBLE);

        return !TextUtils.isEmpty(newsPostImage);
    }

    /**
     * Fills a poll row. getAuthor() and getDate() must be non-null, since both are dereferenced
     * without checks. The avatar is hidden for a missing URL, yet loadCircle is still called with
     * it.
     */
    public void bindPollItem(PollViewHolder viewHolder, FeedItem2 item) {
        if (item.getImageUrl() == null || item.getImageUrl().isEmpty()) {
            viewHolder.avatar.setVisibility(View.GONE);
        } else {
            viewHolder.avatar.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().loadCircle(viewHolder.avatar, item.getImageUrl());
        String usernameText = item.getAuthor().getName() + " ";

        // Example: author "Ann" in community "Chess" gives "Ann " followed by the post_to string,
        // a space and "Chess". Without a community only "Ann " remains.
        String communityName = item.getCommunityName() == null ? "" : this.activity.getString(R.string.post_to) + " " + item.getCommunityName();
        String fullText = usernameText + communityName;

        viewHolder.actionSubject.setText(fullText);

        String name = item.getName();
        // Example: name "Lunch?" with description "Pick one" gives "Lunch?\nPick one". A null
        // description leaves just the name.
        String description = item.getDescription() == null ? "" : "\n" + item.getDescription();
        String question = name + description;
        viewHolder.question.setText(question);

        bindViews(item, viewHolder.likeButton, viewHolder.itemView, viewHolder.commentButton);

        viewHolder.pollTime.setText(DateFormatUtils.formatRelativeTime(viewHolder.pollTime.getContext(), item.getDate().toDate()));

        Post post = (Post) item.getTypedContent();
        // The like count is blank at zero. When there is no Post content it keeps whatever text
        // the recycled row had.
        if (post != null) {
            viewHolder.likeCount.setText(post.getLikes() == 0 ? "" : String.valueOf(post.getLikes()));
        }

        // The match ignores case. The author's id must be non-null, or equalsIgnoreCase throws.
        boolean isMeAuthor = item.getAuthor().id.equalsIgnoreCase(this.currentUserId);
        // A new PollAdapter is made on every bind, and it receives the item, the ownership flag
        // and the poll listener.
        final PollAdapter adapter = new PollAdapter(this.activity, item, isMeAuthor, pollListener);
        viewHolder.questionList.setAdapter(adapter);
    }

    /**
     * Base for all three row holders. It looks up the shared views by id at creation, and a layout
     * lacking one of those ids leaves that field null. The setters treat null and "" alike, hiding
     * the view and clearing its text, so binders can pass empty values to blank a field.
     */
    protected abstract class FeedViewHolder extends HeaderAdapter.HeaderViewHolder {
        public TextView header;
        public LinearLayout multiHeader;
        public TextView author;
        public TextView subheader;
        protected ImageView thumbnail;

        private TextView promo;

        public FeedViewHolder(View itemView) {
            super(itemView);
            // Styling runs once when the holder is created, not on every bind. This needs viewStyler,
            // which the adapter constructor sets before any holder can be created.
            viewStyler.styleChildren((ViewGroup) itemView);

            this.thumbnail = (ImageView) itemView.findViewById(R.id.list_item_image);
            this.header = (TextView) itemView.findViewById(R.id.list_item_header);
            this.multiHeader = (LinearLayout) itemView.findViewById(R.id.llMultiHeader);
            this.author = (TextView) itemView.findViewById(R.id.tvPostAuthor);
            this.subheader = (TextView) itemView.findViewById(R.id.list_item_subheader);
            this.promo = (TextView) itemView.findViewById(R.id.list_item_promo);
        }


        public void setHeader(String header) {
            if (TextUtils.isEmpty(header)) {
                this.header.setVisibility(View.GONE);
                this.header.setText("");
            } else {
                this.header.setVisibility(View.VISIBLE);
                this.header.setText(header);
            }
        }

        /**
         * Unlike the other setters, this never changes visibility, so an empty author leaves the
         * view showing blank text.
         */
        public void setAuthor(String author) {
            this.author.setText(author);
        }

        public void setPromo(String promo) {
            if (TextUtils.isEmpty(promo)) {
                this.promo.setVisibility(View.GONE);
                this.promo.setText("");
            } else {
                this.promo.setVisibility(View.VISIBLE);
                this.promo.setText(promo);
            }
        }

        public void setSubheader(String subheader) {
            if (TextUtils.isEmpty(subheader)) {
                this.subheader.setVisibility(View.GONE);
                this.subheader.setText("");
            } else {
                this.subheader.setVisibility(View.VISIBLE);
                this.subheader.setText(subheader);
            }
        }

        /**
         * bindHolder reads this to choose a binder, so it must match the layout that
         * onCreateHeaderViewHolder inflated for the subclass.
         */
        protected abstract int getLayoutId();
    }

    /**
     * List row holder. It adds the avatar, author line, date line and play button found in the
     * list layout.
     */
    protected class ListViewHolder extends FeedViewHolder {
        public TextView dateView;
        public TextView authorView;
        final ImageView playButton;
        ImageView avatar;

        public ListViewHolder(View itemView) {
            super(itemView);

            this.avatar = (ImageView) itemView.findViewById(R.id.list_item_avatar);
            this.authorView = (TextView) itemView.findViewById(R.id.list_item_author);
            this.dateView = (TextView) itemView.findViewById(R.id.list_item_date);
            this.playButton = (ImageView) itemView.findViewById(R.id.play_video_button);
        }

        /**
         * Header, thumbnail, avatar and play button are not touched here. bindListItem sets them
         * on each bind, except on the untyped-item path.
         */
        protected void reset() {
            setDate(null);
            bindAuthor(null);
            setSubheader(null);
            setPromo(null);
            bindAuthor(null);
        }

        public void setDate(String date) {
            if (TextUtils.isEmpty(date)) {
                dateView.setVisibility(View.GONE);
                dateView.setText("");
            } else {
                dateView.setVisibility(View.VISIBLE);
                dateView.setText(date);
            }
        }

        /**
         * Precedence: a Qwant-news source shows the powered-by label, then an organization post
         * with an organization shows "by" its name, and anything else shows "by" the author name.
         * A null item hides the line.
         */
        public void bindAuthor(FeedItem2 item) {
            if (item == null) {
                authorView.setText("");
                authorView.setVisibility(View.GONE);
            } else {
                String authorName = "";
                if (StringUtils.isQwantNews(item.getSource())) {
                    authorName = FeedAdapter2.this.activity.getString(R.string.powered_by_qwant);
                } else if (item.isPostAsOrganization() && item.getOrganization() != null) {
                    Organization organization = item.getOrganization();

                    authorName = FeedAdapter2.this.activity.getString(R.string.by_x, organization.getName());
                } else {
                    authorName = FeedAdapter2.this.activity.getString(R.string.by_x, item.getAuthorName());
                }

                if (TextUtils.isEmpty(authorName)) {
                    authorView.setVisibility(View.GONE);
                    authorView.setText("");
                } else {
                    authorView.setVisibility(View.VISIBLE);
                    authorView.setText(authorName);
                }
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.list_item_feed;
        }
    }

    /**
     * Card row holder. The like/comment views are looked up inside post_like_comment_layout, so
     * the card layout must contain that container or the constructor throws NullPointerException.
     */
    protected class CardViewHolder extends FeedViewHolder {
        ImageView avatar;
        ImageView cardPicture;
        TextView description;
        ImageView cardImage;
        View playVideoButton;
        View likeCommentLayout;
        TextView likeCount, commentCount;
        View likeButton, commentButton;

        public CardViewHolder(View itemView) {
            super(itemView);

            this.avatar = (ImageView) itemView.findViewById(R.id.list_item_avatar);
            this.cardPicture = (ImageView) itemView.findViewById(R.id.card_head_picture);
            this.description = (TextView) itemView.findViewById(R.id.list_item_description);
            this.likeCommentLayout = itemView.findViewById(R.id.post_like_comment_layout);
            this.likeCount = this.likeCommentLayout.findViewById(R.id.post_like_count_textview);
            this.commentCount = this.likeCommentLayout.findViewById(R.id.post_comment_count_textview);
            this.likeButton = this.likeCommentLayout.findViewById(R.id.post_like_button);
            this.commentButton = this.likeCommentLayout.findViewById(R.id.post_comment_button);

            this.cardImage = (ImageView) itemView.findViewById(R.id.card_item_image);
            this.playVideoButton = itemView.findViewById(R.id.play_video_button);
        }

        /**
         * Zero renders as blank rather than "0". For example, 3 renders as "3".
         */
        public void setCommentCount(int count) {
            this.commentCount.setText(count == 0 ? "" : String.valueOf(count));
        }

        public void setLikeCount(int count) {
            this.likeCount.setText(count == 0 ? "" : String.valueOf(count));
        }

        public void setDescription(String description) {
            if (TextUtils.isEmpty(description)) {
                this.description.setVisibility(View.GONE);
                this.description.setText("");
            } else {
                this.description.setVisibility(View.VISIBLE);
                this.description.setText(description);
            }
        }

        /**
         * The header is left alone. bindCardItem sets it right after this call.
         */
        protected void reset() {
            setSubheader(null);
            setPromo(null);
            setDescription(null);
        }

        @Override
        public int getLayoutId() {
            return R.layout.card_item_feed;
        }
    }

    /**
     * Poll row holder. Its answer list is a nested RecyclerView that receives a new PollAdapter on
     * each bind.
     */
    protected class PollViewHolder extends FeedViewHolder {

        ImageView avatar;
        TextView actionSubject;
        TextView pollTime;
        TextView question;
        RecyclerView questionList;
        TextView likeCount;
        View likeButton;
        View commentButton;

        public PollViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.list_item_avatar);
            this.actionSubject = (TextView) view.findViewById(R.id.tv_action_subject_first);
            this.pollTime = (TextView) view.findViewById(R.id.tv_poll_content_time);
            this.question = (TextView) view.findViewById(R.id.tv_question);
            this.questionList = (RecyclerView) view.findViewById(R.id.rv_poll_questions);
            // Nested scrolling is off so the inner answer list does not take scroll gestures, and
            // the outer feed scrolls as one.
            this.questionList.setLayoutManager(new LinearLayoutManager(activity));
            this.questionList.setNestedScrollingEnabled(false);
            this.likeCount = (TextView) view.findViewById(R.id.post_like_count_textview);
            TextView commentCount = (TextView) view.findViewById(R.id.post_comment_count_textview);
            likeButton = view.findViewById(R.id.post_like_button);
            commentButton = view.findViewById(R.id.post_comment_button);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.poll_feed_item;
        }
    }
}
