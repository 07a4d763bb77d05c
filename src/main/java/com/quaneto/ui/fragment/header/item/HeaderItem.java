/*
 * Base type for the header rows: each subclass supplies title, subtitle and icon visibility from
 * the shared context and feed item, and may replace how the image and fallback icon are chosen.
 */
package com.quaneto.ui.fragment.header.item;

import android.content.Context;

import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.orm.feed.FeedItem2;

public abstract class HeaderItem {
    protected Context context;
    protected FeedItem2 member;


    public HeaderItem(Context context, FeedItem2 member) {
        this.context = context;
        this.member = member;
    }

    public abstract String getTitle();

    /**
     * The default takes the item's image and, when the item has a type, the dark icon resource
     * looked up for that type; without a type the icon id stays 0. The item itself must be
     * non-null here.
     */
    public HeaderInfo buildHeaderInfo() {
        int drawableRes = 0;
        if (member.getType() != null) {
            drawableRes = (Integer) new FeedTypeResources(member.getType())
                    .readField(FeedTypeResources.FeedTypeField.DARK_ICON_RES_ID);
        }
        return new HeaderInfo(member.getImage(), drawableRes);
    }

    public abstract String getSubtitle();

    public abstract boolean isIconVisible();

    public static final class HeaderInfo {
        String text;
        int iconRes;

        public HeaderInfo(String text, int iconRes) {
            this.text = text;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getText() {
            return text;
        }
    }
}
