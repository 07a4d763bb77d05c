/*
 * Shows the result screen after a product pre-order. onCreate reads the feed item and total price
 * from intent extras and fills the product section. onStart binds the pickup time, address,
 * navigation button and seller block each time the screen becomes visible. The address loads
 * asynchronously, and its subscription is held in a CompositeDisposable that onStop clears, so the
 * callback stops once the screen is stopped. Tapping the seller block opens the organization
 * through onClick, and the navigation button passes the item's location to an external app if one
 * can handle it.
 */
package com.quaneto.common.app.market.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.common.app.market.ProductPriceInfo;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.model.Listing;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class PreOrderResultActivity extends BaseActivity implements View.OnClickListener {

    private FeedItem2 feedItem;
    private double totalPrice;
    private ImageView productImage;
    private ImageView productPlaceholder;
    private TextView productItemName;
    private CompositeDisposable subscriptions = new CompositeDisposable();

    private void bindPickup(FeedItem2 feedItem2) {
        // The cast requires the typed content to be a Listing; any other type throws
        // ClassCastException here.
        final Listing listing = (Listing) feedItem2.getTypedContent();

        ProductPriceInfo info = new ProductPriceInfo(PreOrderResultActivity.this, listing);

        TextView pickupTime = (TextView) findViewById(R.id.tv_pickup_time);
        pickupTime.setText(info.getTimeText());

        final TextView location = (TextView) findViewById(R.id.tv_location);

        // A blank or failed address result hides the location row, and a non-blank one shows it
        // with the text, so the row never keeps stale text from an earlier start.
        subscriptions.add((info.loadAddress(this)
                .subscribe((Consumer<CharSequence>) charSequence -> {

                    if (TextBlankUtils.isBlank(charSequence)) {
                        location.setVisibility(View.GONE);
                    } else {
                        location.setVisibility(View.VISIBLE);
                        location.setText(charSequence);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    location.setVisibility(View.GONE);
                })
        ));
        Button navigation = (Button) findViewById(R.id.btn_feed_item_navigate);

        // The button appears only when hasCoordinates is true. navigateToItem still checks the
        // location itself because it reads the feedItem field, not this argument.
        navigation.setVisibility(feedItem2.hasCoordinates() ? View.VISIBLE : View.GONE);
        navigation.setOnClickListener(v -> navigateToItem());
    }

    private void navigateToItem() {

        if ((feedItem.getLocation() == null) || (feedItem.getLocation().getCoordinates() == null)) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.this_item_has_no_location);
            return;
        }

        Intent it = IntentFactory.navigationIntent(feedItem.getLocation());
        // startActivity throws ActivityNotFoundException when no app resolves the intent, so the
        // check comes first and shows a message instead.
        if (IntentFactory.canResolveIntent(this, it)) {
            startActivity(it);
        } else {
            ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_navigation);
        }
    }

    private void bindOrganization(FeedItem2 feedItem2){
        TextView name = (TextView) findViewById(R.id.tvOrganizationName);
        ImageView logo = (ImageView) findViewById(R.id.ivOrganizationLogo);

        // The activity is the listener here, and onClick tells this view apart by its id.
        findViewById(R.id.llOrganization).setOnClickListener(this);
        findViewById(R.id.ll_seller).setVisibility(View.VISIBLE);

        // The organization may be null here, as onClick also allows for.
        if (feedItem2.getOrganization() != null) {
            ImageLoader.getInstance().loadRoundedWithPlaceholder(logo, feedItem2.getOrganization().getLogo(), 4, R.drawable.ic_company_empty_60dp);

            name.setText(feedItem2.getOrganization().getName());
        }
    }

    private void bindProduct() {
        setTitle(R.string.product);
        showHomeButton();

        ((TextView) findViewById(R.id.product_total)).setText(getString(R.string.money_value, totalPrice));

        // The pickup block is made visible here, and onStart later fills its time, address and
        // navigation views.
        findViewById(R.id.ll_pickup_details).setVisibility(View.VISIBLE);

        // With a blank URL, the image becomes INVISIBLE rather than GONE, so it keeps its layout
        // space while the placeholder shows in its place.
        if (TextBlankUtils.isBlank(feedItem.getImageUrl())) {
            productPlaceholder.setVisibility(View.VISIBLE);
            productImage.setVisibility(View.INVISIBLE);
        } else {
            productPlaceholder.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().loadPlaceholder(productImage, feedItem.getImageUrl(), R.drawable.market_img_default);
        }

        productItemName.setText(feedItem.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.acivity_product_preorder_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) getContentView());
        // The feed item extra must be present, because bindProduct and every onStart binding
        // dereference feedItem without a null check.
        feedItem = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
        // A missing price extra falls back to 0, which the money_value string then shows as a zero
        // total.
        totalPrice = getIntent().getDoubleExtra("com.sarcs.members.EXTRA_TOTAL_PRICE", 0);

        productPlaceholder = (ImageView) findViewById(R.id.product_placeholder);
        productImage = (ImageView) findViewById(R.id.product_image);
        productItemName = (TextView) findViewById(R.id.product_item_name);

        bindProduct();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every start, so the offer-text callback is attached again after each
        // stop/start cycle; onStop calls subscriptions.clear() on the same holder.
        bindPickup(feedItem);
        Listing listing = (Listing) feedItem.getTypedContent();
        bindOrganization(feedItem);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() is used rather than dispose() because a disposed CompositeDisposable immediately
        // disposes anything added later, which would break the subscription bindPickup adds on the
        // next onStart.
        subscriptions.clear();
    }

    @Override
    public void onClick(View v) {
        // Only the organization row is handled, and clicks from any other view do nothing.
        if(v.getId() == R.id.llOrganization) {
            if (feedItem.getOrganization() != null) {
                startActivity(IntentFactory
                        .organizationIntent(this, feedItem.getOrganization().getId()));
            } else {
                ErrorDispatcher.getInstance(this)
                        .showMessage(R.string.no_organizer_found);
            }
        }
    }
}
