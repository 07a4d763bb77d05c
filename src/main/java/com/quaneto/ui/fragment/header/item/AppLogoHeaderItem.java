/*
 * Header item that prefers the feed item's own organization and image and falls back to the
 * globally active organization held by ActiveOrganization. The title, image, subtitle and icon
 * flag each pick their source on their own, so one header can mix values from the item and from
 * the active organization.
 */
package com.quaneto.ui.fragment.header.item;

import android.content.Context;
import android.text.TextUtils;

import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.utils.ActiveOrganization;
import com.sarcs.members.R;

public class AppLogoHeaderItem extends HeaderItem {

    public AppLogoHeaderItem(Context context, FeedItem2 member) {
        super(context, member);
    }

    @Override
    public String getTitle() {
        if (member != null && member.getOrganization() != null) {
            return member.getOrganization().getName();
        }
        return ActiveOrganization.getInstance().getOrganizationName();
    }

    @Override
    public HeaderInfo buildHeaderInfo() {
        // Stays null when the item has no image and the active organization has no logo, leaving
        // only the app logo resource in the result.
        String imageUrl = null;
        if (member != null && !TextUtils.isEmpty(member.getImage())) {
            imageUrl = member.getImage();
        } else if (ActiveOrganization.getInstance() != null && ActiveOrganization.getInstance().getOrganization() != null && ActiveOrganization.getInstance().getOrganization().getLogo() != null) {
            imageUrl = ActiveOrganization.getInstance().getOrganization().getLogo();
        }
        return new HeaderInfo(imageUrl, R.drawable.ic_app_logo);
    }

    @Override
    public String getSubtitle() {
        // Unlike the title, the subtitle checks the active organization first and uses the item's
        // organization only when none is active; with neither, it is an empty string.
        Organization org = ActiveOrganization.getInstance().getOrganization();
        if (org == null && member != null) {
            org = member.getOrganization();
        }
        return org != null ? org.getDonationCurrency() : "";
    }

    @Override
    public boolean isIconVisible() {
        Organization org = ActiveOrganization.getInstance().getOrganization();
        // Details made only of whitespace count as empty, so a value of "  " hides the icon.
        return org != null && org.getDonationDetails() != null && !org.getDonationDetails().trim().isEmpty();
    }
}
