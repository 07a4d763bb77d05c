/*
 * Fills one reusable row that summarises a post's attachments and links, showing a
 * single-attachment preview, a single-link preview or a "more information" prompt, or hiding the
 * row. bind() picks the case from the two arrays, fills the shared single-item layout through
 * bindAttachment or bindLink, and sets a click listener on the root view that either opens the
 * item or hands off to the caller's listener. Opening goes through the static openAttachment and
 * openLink, which log analytics through the optional tracker and then start an activity from an
 * intent built by IntentFactory. getFileExtension and getDisplayName derive the two text lines
 * shown under the title.
 */
package com.quaneto.common.app.attachment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.attachment.Attachment;
import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.AnalyticsEvent;
import com.quaneto.analytics.event.FeedEvent;
import com.quaneto.enums.FeedType;
import com.quaneto.analytics.event2.ViewedContentEvent;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.payments.AttachmentDisplay;
import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.SelectionState;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public final class AttachmentItemView {

    private final View rootView;
    private final View singleAttachmentLayout;
    private final View moreInfoLayout;
    private final Context context;
    /**
     * Optional; null when built through the public constructor, in which case trackEvent and
     * trackNewsEvent log nothing.
     */
    private final CleverTapEventLogger tracker;
    /**
     * Passed to ViewedContentEvent as the source of the view; null when built through the public
     * constructor.
     */
    private final String source;

    public AttachmentItemView(View rootView) {
        this(rootView, null, null);
    }

    /**
     * Looks up the two child layouts once, so each bind only toggles their visibility instead of
     * searching the tree again.
     */
    private AttachmentItemView(View rootView, CleverTapEventLogger tracker, String source) {
        this.context = rootView.getContext();
        this.rootView = rootView;
        singleAttachmentLayout = rootView.findViewById(R.id.ll_attachments_one);
        moreInfoLayout = rootView.findViewById(R.id.layout_more_information_link);
        this.tracker = tracker;
        this.source = source;
    }

    private void hide() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * Cases are tested in order on the size of each array: exactly one attachment and no links,
     * exactly one link and no attachments, neither, then everything else. For example, one link
     * plus one attachment, or two attachments, falls to the last branch and shows the
     * more-information layout with the caller's listener. The root is made visible first so that a
     * row hidden by an earlier call with empty input shows again.
     */
    public void bind(final String[] links, final Attachment[] attachments, View.OnClickListener infoLayoutClick) {
        rootView.setVisibility(View.VISIBLE);

        if (ArrayUtils2.isEmpty(links) && !ArrayUtils2.isEmpty(attachments) && attachments.length == 1) {
            final Attachment attachment = attachments[0];
            bindAttachment(attachment);
            // A FeedItem2 of type TYPE_ALL carries the attachments into openAttachment, so the
            // TYPE_NEWS event is not logged and the viewer still receives a non-null selected
            // sort.
            FeedItem2 feed = new FeedItem2();
            feed.setType(FeedType.TYPE_ALL);
            feed.setAttachments(attachments);
            rootView.setOnClickListener(view -> openAttachment(context, tracker, attachment, feed, source));
        } else if (ArrayUtils2.isEmpty(attachments) && !ArrayUtils2.isEmpty(links) && links.length == 1) {
            final String link = links[0];
            bindLink(link);
            // No feed is passed, so the logged news label is just " - " followed by the URL.
            rootView.setOnClickListener(view -> openLink(context, tracker, null, link));
        } else if (ArrayUtils2.isEmpty(links) && ArrayUtils2.isEmpty(attachments)) {
            hide();
        } else {
            showMoreInfoLayout();
            rootView.setOnClickListener(infoLayoutClick);
        }
    }

    /**
     * Logs the viewed-content event first, then a news event only for a feed of type TYPE_NEWS,
     * and finally starts the viewer with a SelectionState holding the attachment and the feed.
     * feed may be null: the type check guards it, and it is then stored as the selected sort as
     * is.
     */
    public static void openAttachment(Context context, CleverTapEventLogger tracker, Attachment attachment, FeedItem2 feed, String source) {
        trackEvent(tracker, ViewedContentEvent.create(feed, attachment, source));
        if (feed != null && feed.getType() == FeedType.TYPE_NEWS) {
            AttachmentDisplay display = new AttachmentDisplay(attachment);
            trackNewsEvent(tracker, new FeedEvent("Feed - News", "OpenAttachment", feed.getName() + " - " + display.getFullUrl()));
        }
        SelectionState viewerData = new SelectionState(attachment);
        viewerData.setSelectedSort(feed);
        Intent intent = IntentFactory.viewerIntent(context, viewerData);
        context.startActivity(intent);
    }

    /**
     * The intent is started before logging, so if startActivity throws, no news event is logged;
     * with a null feed the label starts with an empty name.
     */
    private static void openLink(Context context, CleverTapEventLogger tracker, FeedItem2 feed, String url) {
        Intent intent = IntentFactory.webUrlIntent(context, url);
        context.startActivity(intent);
        String feedName = "";
        if (feed != null) {
            feedName = feed.getName();
        }
        trackNewsEvent(tracker, new FeedEvent("Feed - News", "OpenLink", feedName + " - " + url));
    }

    /**
     * Routes to logCleverTapEvent; does nothing when no tracker was given.
     */
    private static void trackEvent(CleverTapEventLogger tracker, CleverTapEventBase event) {
        if (tracker != null) {
            tracker.logCleverTapEvent(event);
        }
    }

    /**
     * Routes to logGoogleAnalyticsEvent; does nothing when no tracker was given.
     */
    private static void trackNewsEvent(CleverTapEventLogger tracker, AnalyticsEvent event) {
        if (tracker != null) {
            tracker.logGoogleAnalyticsEvent(event);
        }
    }

    private void showMoreInfoLayout() {
        singleAttachmentLayout.setVisibility(View.GONE);
        moreInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Every view it touches is first reset to a known state, because the same layout may last have
     * shown a link (images container hidden, subtitle gone) or another attachment (color filter
     * set, icons hidden).
     */
    private void bindAttachment(Attachment attachment) {
        singleAttachmentLayout.setVisibility(View.VISIBLE);
        moreInfoLayout.setVisibility(View.GONE);
        singleAttachmentLayout.findViewById(R.id.fl_images_container).setVisibility(View.VISIBLE);
        ImageView icon = singleAttachmentLayout.findViewById(R.id.iv_attachment_image_sub);
        icon.setVisibility(View.VISIBLE);
        icon.clearColorFilter();
        ImageView networkIcon = singleAttachmentLayout.findViewById(R.id.niv_attachment_image_sub);
        networkIcon.setVisibility(View.VISIBLE);
        ImageView videoIcon = singleAttachmentLayout.findViewById(R.id.ivVideoPlay);
        videoIcon.setVisibility(View.GONE);

        AttachmentDisplay display = new AttachmentDisplay(attachment);
        // A color filter value of 0 means none; any other value is a theme attribute resolved
        // against this context and multiplied onto the static icon.
        if (display.getColorFilter() != 0) {
            icon.setColorFilter(ThemeAttrUtils.getThemeAttrValue(context, display.getColorFilter()), PorterDuff.Mode.MULTIPLY);
        }

        // Document types show the static type icon and drop the network image; video shows its
        // thumbnail in a circle under the play overlay; every other type, images included, loads
        // the attachment URL itself as a circular image.
        switch (attachment.getType()) {
            case PDF:
            case OFFICE:
            case WORD:
            case TEXT:
            case POWER_POINT:
            case UNKNOWN:
                icon.setImageResource(display.getIconResource());
                networkIcon.setVisibility(View.GONE);
                break;
            case STREAMVIBE_VOD:
                icon.setVisibility(View.GONE);
                videoIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCircle(networkIcon, attachment.getThumbnail());
                break;
            default:
                icon.setVisibility(View.GONE);
                ImageLoader.getInstance().loadCircle(networkIcon, attachment.getUrl());
                break;
        }

        TextView attachmentTitle = singleAttachmentLayout.findViewById(R.id.attachment_title);
        attachmentTitle.setText(R.string.attachment);
        TextView attachmentTitleSub = singleAttachmentLayout.findViewById(R.id.tv_attachment_title_sub);
        attachmentTitleSub.setText(getDisplayName(attachment));
        TextView attachmentSubtitle = singleAttachmentLayout.findViewById(R.id.tv_attachment_subtitle);
        attachmentSubtitle.setVisibility(View.VISIBLE);
        attachmentSubtitle.setText(getFileExtension(attachment));
        // Copies the subtitle's colors so the name no longer carries the primary color bindLink
        // may have set on the same view.
        attachmentTitleSub.setTextColor(attachmentSubtitle.getTextColors());
    }

    /**
     * Hides the image container and the subtitle, and shows the raw link as the title line in the
     * theme's primary color.
     */
    private void bindLink(String link) {
        singleAttachmentLayout.setVisibility(View.VISIBLE);
        moreInfoLayout.setVisibility(View.GONE);
        View imagesContainer = singleAttachmentLayout.findViewById(R.id.fl_images_container);
        imagesContainer.setVisibility(View.GONE);

        TextView attachmentTitle = singleAttachmentLayout.findViewById(R.id.attachment_title);
        attachmentTitle.setText(R.string.link);
        TextView attachmentTitleSub = singleAttachmentLayout.findViewById(R.id.tv_attachment_title_sub);
        attachmentTitleSub.setTextColor(ThemeAttrUtils.getThemeColorList(context, R.attr.colorPrimary));
        attachmentTitleSub.setText(link);
        TextView attachmentSubtitle = singleAttachmentLayout.findViewById(R.id.tv_attachment_subtitle);
        attachmentSubtitle.setVisibility(View.GONE);
    }

    /**
     * Maps the type to the short extension shown as the subtitle; OFFICE is reported as "xls", and
     * any type not listed gives an empty string, which leaves the subtitle blank.
     */
    public static String getFileExtension(Attachment attachment) {
        switch (attachment.getType()) {
            case IMAGE_PNG:
                return "png";
            case IMAGE_JPEG:
                return "jpg";
            case GIF:
                return "gif";
            case PDF:
                return "pdf";
            case OFFICE:
                return "xls";
            case WORD:
                return "doc";
            case TEXT:
                return "txt";
            case POWER_POINT:
                return "ppt";
            case STREAMVIBE_VOD:
                return "vod";
            default:
                return "";
        }
    }

    /**
     * Removes the extension from the name, so the title line shows the bare name while the
     * subtitle shows the type's extension.
     */
    public static String getDisplayName(Attachment attachment) {
        return FileUtils.removeExtension(attachment.getName());
    }
}
