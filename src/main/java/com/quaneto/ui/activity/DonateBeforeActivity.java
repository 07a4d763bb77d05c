/*
 * Shows a donation intro screen, filled either from a feed item passed in the launching intent or,
 * when none is passed, from the active organization. onCreate injects dependencies, looks up the
 * views and tints the donate button with the theme's primary color. It then reads the item through
 * getFeedItem and picks one of the two fill paths. The donate button only closes the screen.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.fragment.donation.DonateBeforeInjector;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class DonateBeforeActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showHomeButton();

        DonateBeforeInjector.Builder injectorBuilder = DonateBeforeInjector.builder();
        injectorBuilder.setComponent(getAppComponent());
        injectorBuilder.build().injectActivity(this);

        TextView tvIntroTitle = (TextView) findViewById(R.id.tv_intro_title);
        ImageView ivIntroLogo = (ImageView) findViewById(R.id.iv_intro_logo);
        TextView tvIntroBody = (TextView) findViewById(R.id.tv_intro_body);

        ImageView ivDonateItemImage = (ImageView) findViewById(R.id.iv_donate_item_image);

        View btnDonate = findViewById(R.id.btn_donate);
        btnDonate.setOnClickListener(this);
        // With PorterDuff SRC the filter color replaces the background drawable's own pixels, so
        // the button shows colorPrimary.
        btnDonate
            .getBackground()
            .setColorFilter(
                ThemeAttrUtils.getThemeAttrValue(this, R.attr.colorPrimary),
                PorterDuff.Mode.SRC);

        FeedItem2 feedItem2 = getFeedItem();

        TextView tvDonateItemTitle = (TextView) findViewById(R.id.tv_donate_item_title);

        if (feedItem2 != null) {
            if (!TextUtils.isEmpty(feedItem2.getName())) {
                tvDonateItemTitle.setText(feedItem2.getName());
            }

            // With an image URL, the logo view is hidden (INVISIBLE keeps its layout space) and
            // the URL is loaded as a circle into the item image view. Without one, the logo view
            // shows the dark icon for the item's feed type instead.
            if (!TextUtils.isEmpty(feedItem2.getImageUrl())) {
                findViewById(R.id.iv_donate_item_logo).setVisibility(View.INVISIBLE);
                ImageLoader.getInstance().loadCircle((ImageView) findViewById(R.id.iv_donate_item_image),
                        feedItem2.getImageUrl());

            } else {
                // readField returns an Object; the cast expects DARK_ICON_RES_ID to hold an
                // Integer drawable resource id.
                FieldBinder binder = new FeedTypeResources(feedItem2.getType());
                ((ImageView) findViewById(R.id.iv_donate_item_logo))
                        .setImageResource((Integer) binder.readField(FeedTypeResources.FeedTypeField.DARK_ICON_RES_ID));
            }
        } else {
            // This fallback runs only when no feed item was passed. If there is also no active
            // organization, the views keep whatever the layout defines.
            Organization org = ActiveOrganization.getInstance().getOrganization();
            if (org != null) {

                tvIntroTitle.setText(org.getDonationDetails());
                tvIntroBody.setText(org.getDonationSummary());

                ImageLoader.getInstance().loadCircle(ivDonateItemImage, org.getLogo());
                ImageLoader.getInstance().loadCircle(ivIntroLogo, org.getDonationGoal());

                tvDonateItemTitle.setText(org.getName());
            }
        }
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_donate_before;
    }

    /**
     * Returns null when there is no intent or no extra under this key; a present extra is cast to
     * FeedItem2.
     */
    private FeedItem2 getFeedItem() {
        Intent intent = getIntent();
        return intent != null
            ? (FeedItem2) intent.getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM")
            : null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_donate:
                // The button sets no result and only closes the activity.
                finish();
                break;
        }
    }
}
