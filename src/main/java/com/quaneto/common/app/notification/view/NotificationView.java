/*
 * Renders one notification row: it fills the texts, timestamp and type icon from a
 * NotificationItem and styles the row as read or unread. init inflates the row layout into this
 * view, binds its children with ButterKnife and applies the app theme through a LightViewStyler,
 * which is kept for later colour lookups. setNotification stores the item and then calls setRead
 * and setAvatar, both of which read that stored item, so setNotification must run before either is
 * called directly.
 */
package com.quaneto.common.app.notification.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaneto.PositionInApplication;
import com.quaneto.notifications.model.NotificationItem;
import com.quaneto.offer.model.OfferGroups;
import com.quaneto.helpers.DrawableUtils;
import com.quaneto.helpers.ThemeUtils;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class NotificationView extends RelativeLayout {
    /**
     * These fields are filled by NotificationView_ViewBinding during init.
     */
    ImageView icon;
    View iconBackground;
    TextView timestamp;
    TextView primaryText;
    TextView secondaryText;
    TextView tertiaryText;
    ImageView avatar;

    /**
     * Holds the item last given to setNotification; setRead writes its read flag and setAvatar
     * reads its type.
     */
    private NotificationItem notification;
    /**
     * Built in init; its theme supplies the colour strings parsed in setRead and setAvatar.
     */
    private LightViewStyler theme;

    public NotificationView(Context context) {
        super(context);
        init();
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public NotificationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with attachToRoot set to true makes the layout's views children of this view,
        // which ButterKnife.bind must find next. Styling comes last so it reaches the bound
        // children.
        LayoutInflater.from(getContext())
                .inflate(R.layout.widget_notification, this, true);
        ButterKnife.bind(this, this);
        // The application object must implement PositionInApplication, or this cast fails.
        ThemeProvider themeProvider = ((PositionInApplication) getContext().getApplicationContext()).getThemeProvider();
        theme = new LightViewStyler(themeProvider.getTheme());
        theme.styleChildren(this);
    }

    public void setNotification(NotificationItem notification) {
        this.notification = notification;
        // Applies read or unread styling first, based on the item's current flag.
        setRead(notification.isRead());

        if (notification.getTime() != null) {
            // Shows relative time at day granularity, switching to an absolute date once the time
            // is more than a year old, with abbreviated names.
            final String relativeTimestamp = DateUtils.getRelativeDateTimeString(getContext(),
                    notification.getTime().getMillis(),
                    DateUtils.DAY_IN_MILLIS,
                    DateUtils.YEAR_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString();
            timestamp.setText(relativeTimestamp);
        } else {
            // Clears the previous row's timestamp when the item has no time.
            timestamp.setText("");
        }
        String text = "";
        switch (notification.getType()) {
            // A new message is shown as a sentence built from the category's name and description,
            // rather than the item's own text.
            case NEW_MESSAGE:
                // Cut Description
                final String descriptionToCutMessage = notification.category.getDescription();
                // Descriptions longer than 240 characters keep their first 239 and gain an
                // ellipsis. For example, 300 characters become 240; a description of exactly 240
                // characters stays whole.
                final String shortDescription = (descriptionToCutMessage.length() > 240) ?
                        String.format("%s\u2026", descriptionToCutMessage.substring(0, 239)) : descriptionToCutMessage;
                // The format string takes the category name first and the shortened description
                // second.
                text = String.format(getContext().getResources().getString(R.string.sent_you_a_message),
                        notification.category.getName(), shortDescription);
                break;
            default:
                text = notification.getText();
                break;
        }

        // Empty or null text hides the line instead of leaving an empty gap.
        if (TextUtils.isEmpty(text)) {
            primaryText.setVisibility(View.GONE);
        } else {
            primaryText.setText(text);
            primaryText.setVisibility(View.VISIBLE);
        }

        // Only announcements get clickable links; the link movement method is what lets taps on
        // those spans open them.
        if (notification.getType() == com.quaneto.notification.model.NotificationItem.NotificationKind.ANNOUNCEMENT) {
            linkifyText(primaryText);
        }

        // This method always hides the secondary line.
        secondaryText.setVisibility(View.GONE);
        final OfferGroups tenant = notification.getAuthor();
        if (tenant != null) {
            // The tertiary text is filled or cleared here, but its visibility is left to
            // setTenantNameVisible.
            tertiaryText.setText(tenant.getPageSize());
        } else {
            tertiaryText.setText("");
        }

        // Picks the type icon and loads the category image as the avatar.
        setAvatar(notification.category.getImage());
    }

    private static void linkifyText(TextView textView) {
        Linkify.addLinks(textView, Linkify.ALL);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Writes the flag back into the stored item, so setNotification must have run first. Callers
     * can use this method to restyle a row without rebinding it.
     */
    public void setRead(boolean read) {
        notification.read = read;
        // The primary text colour is the same for read and unread rows. The two states differ in
        // text weight, icon and avatar backgrounds, and row background.
        primaryText.setTextColor(Color.parseColor(theme.getTheme().getTextReading()));
        if (read) {
            // Read rows use normal weight on all four texts.
            primaryText.setTypeface(null, Typeface.NORMAL);
            secondaryText.setTypeface(null, Typeface.NORMAL);
            tertiaryText.setTypeface(null, Typeface.NORMAL);
            timestamp.setTypeface(null, Typeface.NORMAL);

            // The theme's secondary text colour list is resolved in both branches, for the
            // secondary and tertiary lines.
            final ColorStateList secondaryTextColor = ThemeAttrUtils.getThemeColorList(getContext(),
                    android.R.attr.textColorSecondary);
            secondaryText.setTextColor(secondaryTextColor);
            tertiaryText.setTextColor(secondaryTextColor);

            // Read rows tint the icon background with the theme's non-active icon colour and the
            // avatar background with the secondary colour's default.
            final int iconBackgroundColor = Color.parseColor(theme.getTheme().getIconsNonActive());
            DrawableUtils.setDrawableColor(iconBackground.getBackground(), iconBackgroundColor);
            DrawableUtils.setDrawableColor(avatar.getBackground(), secondaryTextColor.getDefaultColor());

            // Theme colours are strings parsed here; Color.parseColor throws
            // IllegalArgumentException on a format it does not recognise.
            setBackgroundColor(Color.parseColor(theme.getTheme().getPrimaryBg()));
        } else {
            // Unread rows use bold on all four texts.
            primaryText.setTypeface(null, Typeface.BOLD);
            secondaryText.setTypeface(null, Typeface.BOLD);
            tertiaryText.setTypeface(null, Typeface.BOLD);
            timestamp.setTypeface(null, Typeface.BOLD);

            final ColorStateList secondaryTextColor = ThemeAttrUtils.getThemeColorList(getContext(),
                    android.R.attr.textColorSecondary);
            secondaryText.setTextColor(secondaryTextColor);
            tertiaryText.setTextColor(secondaryTextColor);

            // Unread rows tint both the icon and avatar backgrounds with the accent attribute and
            // fill the row with the theme's blue accent.
            final int iconBackgroundColor = ThemeAttrUtils.getThemeAttrValue(getContext(), R.attr.colorAccent);
            DrawableUtils.setDrawableColor(iconBackground.getBackground(), iconBackgroundColor);
            DrawableUtils.setDrawableColor(avatar.getBackground(), iconBackgroundColor);

            setBackgroundColor(Color.parseColor(theme.getTheme().getBlueAccent()));
        }
    }

    public void setTenantNameVisible(boolean isTenant) {
        // Uses GONE, not INVISIBLE, so a hidden author line takes no space.
        tertiaryText.setVisibility(isTenant ? VISIBLE : GONE);
    }

    @SuppressLint("ResourceType")
    public void setAvatar(String logo) {
        // The icon is tinted through resolveColorAttr from the theme's emphasized colour on every
        // call, before the drawable is chosen.
        icon.setColorFilter(ThemeUtils.resolveColorAttr(getContext(), Color.parseColor(theme.getTheme().getIconEmphesized())));
        // Cleared first so a reused row does not show the previous avatar while the new one loads.
        avatar.setImageDrawable(null);
        // Maps the item's type to an icon. Several types share a drawable, and a type not listed
        // here leaves no icon.
        switch (notification.getType()) {
            case NEW_MESSAGE:
                icon.setImageResource(R.drawable.ic_profile_24dp);
                break;
            case EVENT_ENTITY_SHARED_WITH_USER:
                icon.setImageResource(R.drawable.ic_event_24dp);
                break;
            case NEW_EVENT:
                icon.setImageResource(R.drawable.ic_event_24dp);
                break;
            case EMERGENCY_ALERT:
            case EMERGENCY_ALERT_COMMENT:
                icon.setImageResource(R.drawable.emergency_img_default);
                break;
            case DONATION_SUCCESSFUL:
            case DONATION_FAILED:
                icon.setImageResource(R.drawable.heart_24dp);
                break;
            case PURCHASE_COMPLETE_FOR_MEMBER:
            case PRODUCT_PURCHASED:
            case PURCHASE_FAILED_FOR_MEMBER:
            case PURCHASE_COMPLETE_FOR_OWNER:
            case MEMBERSHIP_PAYMENT_COMPLETED:
                icon.setImageResource(R.drawable.wallet);
                break;
            case MEMBERSHIP_EXPIRED:
            case MEMBERSHIP_IS_ABOUT_TO_EXPIRED:
            case MEMBERSHIP_PAYMENT_FAILED:
                icon.setImageResource(R.drawable.membership_expired);
                break;
            case COMMUNITY_INVITATION_ACCEPTED:
            case COMMUNITY_INVITATION_DECLINED:
                icon.setImageResource(R.drawable.ic_profile_24dp);
                break;
            case ANNOUNCEMENT:
                icon.setImageResource(R.drawable.ic_announcement_white_24dp);
                break;
            case AMBULANCE_ARRIVED:
            case AMBULANCE_CANCELLED:
            case AMBULANCE_CANCELLED_CALLER:
            case AMBULANCE_CANCELLED_STAFF:
            case AMBULANCE_CLOSED:
            case AMBULANCE_ON_THE_WAY:
            case AMBULANCE_REQUEST_DENIED:
            case NEW_AMBULANCE_REQUEST:
            case NEW_AMBULANCE_REQUEST_FOR_STAFF:
                icon.setImageResource(R.drawable.ic_ambulance_notification);
                break;
            case COMMUNITY_APPLICANT_FOR_OWNER:
            case COMMUNITY_APPLICANT_FOR_MEMBER:
            case COMMUNITY_APPLICANT_APPROVED:
            case COMMUNITY_INVITATION:
            case COMMUNITY_APPLICANT_DECLINED:
            case CHANGE_GROUP_OWNER_FOR_OLD_OWNER:
            case CHANGE_GROUP_OWNER_FOR_NEW_OWNER:
            case NEW_POST:
                icon.setImageResource(R.drawable.ic_group_work_24dp);
                break;
            case USER_COMMENT:
                icon.setImageResource(R.drawable.ic_profile_24dp);
                break;
            case POLL_END:
                icon.setImageResource(R.drawable.ic_notification_poll);
                break;
            case ORG_ADMIN_JOIN_NEW_USER_MESSAGE:
            case VOLUNTEER_REQUEST_APPROVED:
            case VOLUNTEER_REQUEST_DECLINE:
                icon.setImageResource(R.drawable.ic_volunteer_24);
                break;
            case LICENCE_ACTIVE:
            case LICENSE_APPROVED:
            case LICENSE_DECLINED:
            case LICENSE_REQUEST:
            case LICENSE_PAYMENT_COMPLETED:
            case LICENSE_PAYMENT_FAILED:
            case LICENSE_ACTIVE_FOR_ADMIN:
            case LICENSE_DECLINED_APPLICATION_FOR_ADMIN:
            case LICENSE_PROCEED_TO_PAYMENT_FOR_ADMIN:
            case LICENSE_DECLINED_PAYMENT_FOR_ADMIN:
                icon.setImageResource(R.drawable.ic_notification_license);
                break;
            case POSITION_ENTITY_SHARED_WITH_USER:
                icon.setImageResource(R.drawable.ic_find_job);
                break;
            case OFFER_STATE_CHANGED:
            case OFFER_CREATED:
                icon.setImageResource(R.drawable.ic_tenders_white);
                break;
            case COUPON_SOLD_OUT:
            case COUPON_EXPIRED:
            case PREORDER_CHECKOUT:
                icon.setImageResource(R.drawable.ic_market_24);
                break;
            case ABUSE_REPORTED_FOR_BASE_ENTITY:
            case ABUSE_REPORTED_FOR_GROUP:
            case ABUSE_REPORTED_FOR_COMMENT:
                icon.setImageResource(R.drawable.ic_warning_white_24dp);
                break;
            default:
                icon.setImageDrawable(null);
        }

        // A non-empty logo shows the avatar and hides the icon background; an empty or null logo
        // does the reverse. The icon view's own visibility is never changed here.
        if (!TextUtils.isEmpty(logo)) {
            avatar.setVisibility(VISIBLE);
            iconBackground.setVisibility(GONE);
        } else {
            avatar.setVisibility(GONE);
            iconBackground.setVisibility(VISIBLE);
        }
        // The loader runs even for an empty logo, with the empty drawable as placeholder.
        ImageLoader.getInstance().loadPlaceholder(
                avatar,
                logo,
                R.drawable.empty);
    }
}
