/*
 * Header item for a person: the title is the member's name, the subtitle is a thanks message built
 * with that name, and the image is the member's display image with the dark icon of its feed type.
 */
package com.quaneto.ui.fragment.header.item;

import android.content.Context;

import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.orm.feed.FeedItem2;
import com.sarcs.members.R;

public class UserHeaderItem extends HeaderItem {

    public UserHeaderItem(Context context, FeedItem2 member) {
        super(context, member);
    }

    @Override
    public String getTitle() {
        // Any exception while reading the name, including one from a null member, yields an empty
        // title.
        try {
            return member.getName();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public HeaderInfo buildHeaderInfo() {
        // Unlike the base version, this does not skip the icon lookup when the type is null, and
        // it uses the display image instead of the plain image.
        final FieldBinder feedTypeResources = new FeedTypeResources(member.getType());
        int darkResId = (Integer) feedTypeResources.readField(FeedTypeResources.FeedTypeField.DARK_ICON_RES_ID);
        return new HeaderInfo(member.getDisplayImage(), darkResId);
    }

    @Override
    public String getSubtitle() {
        if (member == null || member.getName() == null) {
            return "";
        }
        return context.getResources().getString(R.string.donate_thanks, member.getName());
    }

    @Override
    public boolean isIconVisible() {
        return false;
    }
}
