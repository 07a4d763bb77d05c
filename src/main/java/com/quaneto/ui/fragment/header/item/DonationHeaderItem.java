/*
 * Header item for a donation, built from the organization of the given feed item, which is
 * captured once in the constructor. Title and subtitle both fall back to an empty name when there
 * is no organization, and the icon is never shown.
 */
package com.quaneto.ui.fragment.header.item;

import android.content.Context;

import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.sarcs.members.R;

public class DonationHeaderItem extends HeaderItem {

    private Organization donor;

    public DonationHeaderItem(Context context, FeedItem2 member) {
        super(context, member);
        if (this.member != null) {
            this.donor = this.member.getOrganization();
        }
    }

    @Override
    public String getTitle() {
        String donorName = donor != null ? this.donor.getName() : "";
        // With no organization the title starts with a bare line break, that is "\n" followed by
        // the donation text.
        return donorName + "\n" + context.getResources().getString(R.string.donation_txt);
    }

    @Override
    public String getSubtitle() {
        String donorName = donor != null ? this.donor.getName() : "";
        return context.getResources().getString(R.string.donate_thanks, donorName) + " " +
                context.getResources().getString(R.string.donation_txt);
    }

    @Override
    public boolean isIconVisible() {
        return false;
    }

}
