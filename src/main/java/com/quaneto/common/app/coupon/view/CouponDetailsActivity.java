/*
 * Displays one coupon passed in the launching intent and forwards user actions to an injected
 * CouponDetailPresenter, which calls back through the CouponDetailsView methods to fill the
 * screen, copy the promo code, open links or close. onCreate reads the coupon, binds views and
 * injects the presenter. onStart attaches the view and hands the coupon to the presenter, and
 * onStop detaches it, so the view is attached only while the activity is started. Deletion goes
 * through CouponDeleteDialogFragment, whose confirmation returns here via onDeleteConfirmed.
 */
package com.quaneto.common.app.coupon.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.h.coupon.detail.presenter.CouponDetailPresenter;
import com.quaneto.h.coupon.detail.presenter.CouponDetailsModel;
import com.quaneto.coupon.component.CouponComponentImpl;
import com.quaneto.helpers.ClipboardUtils;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.coupon.Coupon;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class CouponDetailsActivity extends BaseActivity implements CouponDetailsView, CouponDeleteDialogFragment.Listener {
    private View couponCodeLayout;
    private Button getCouponButton;
    private Button copyCodeButton;
    private Button shopNowButton;
    private Button viewSaleButton;

    private TextView nameView;
    private TextView descriptionView;
    private TextView endingTimeView;
    private TextView discountView;
    private TextView promoCodeView;
    private TextView sellerDetailsLabel;
    private TextView sellerDetailsView;
    /**
     * The coupon from the intent extra; when the extra is missing, the activity finishes before
     * views are bound or the presenter is injected.
     */
    private Coupon coupon;

    /**
     * Package-private because CouponDetailsActivityMembersInjector assigns it directly during the
     * inject call in onCreate.
     */
    CouponDetailPresenter presenter;

    private void bindViews() {

        nameView = findViewById(R.id.tv_name);
        descriptionView = findViewById(R.id.tv_description);
        endingTimeView = findViewById(R.id.tv_ending_time);
        discountView = findViewById(R.id.tv_item_discount);
        promoCodeView = findViewById(R.id.tv_promo_code);
        getCouponButton = findViewById(R.id.btn_get_coupon);
        couponCodeLayout = findViewById(R.id.ll_coupon_code);
        viewSaleButton = findViewById(R.id.btn_view_sale);
        shopNowButton = findViewById(R.id.btn_shop_now);
        copyCodeButton = findViewById(R.id.btn_copy_code);
        sellerDetailsLabel = findViewById(R.id.tv_seller_details_label);
        sellerDetailsView = findViewById(R.id.tv_seller_details);
    }

    private void onCopyCodeClick() {
        presenter.copyPromoCode();
    }

    private void onGetCouponClick() {
        presenter.redeemCoupon();
    }

    private void onViewSaleClick() {
        presenter.openLink();
    }

    private void setupViews() {
        showHomeButton();

        setTitle(R.string.coupon);
        copyCodeButton.setOnClickListener(view -> onCopyCodeClick());
        getCouponButton.setOnClickListener(view -> onGetCouponClick());
        viewSaleButton.setOnClickListener(view -> onViewSaleClick());
        // Shop Now and View Sale both call presenter.openLink, so they differ only in when each is
        // visible.
        shopNowButton.setOnClickListener(view -> onViewSaleClick());
    }

    private void showDeleteConfirmation() {
        int messageResId;
        // getUsedQuantity can return null, which is checked before unboxing; null or 0 picks the
        // not-used warning, while 3 picks the already-used one.
        if (coupon.getUsedQuantity() != null && coupon.getUsedQuantity() > 0) {
            messageResId = R.string.delete_coupon_warning_already_used;
        } else {
            messageResId = R.string.delete_coupon_warning_not_used;
        }

        CouponDeleteDialogFragment.newInstance(messageResId).show(getSupportFragmentManager(),
                "couponDeleteConfirmation");
    }

    @Override
    public void showMessage(final String text) {
        Snackbar.make(getContentView(), text,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteConfirmed() {
        presenter.deleteCoupon();
    }

    @Override
    public void openUrl(final String urlToOpen) {
        // The theme's colorPrimary is resolved at call time and used as the Custom Tab toolbar
        // color.
        final int NAVBAR_COLOR = ThemeAttrUtils.getThemeAttrValue(this, R.attr.colorPrimary);

        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(NAVBAR_COLOR);
        final CustomTabsIntent customTabsIntent = builder.build();
        // The URL string is parsed as given and set as the data of the Custom Tabs intent, which
        // is then started like any activity intent.
        customTabsIntent.intent.setData(Uri.parse(urlToOpen));
        startActivity(customTabsIntent.intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewStyler.styleChildren((ViewGroup) getContentView());

        // Check for invalid arguments
        coupon = (Coupon) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_COUPON");

        // Without a coupon nothing can be shown, so the screen closes; returning here skips
        // binding, listeners and injection.
        if (coupon == null) {
            finish();
            return;
        }

        bindViews();
        setupViews();

        CouponComponentImpl.Builder builder = CouponComponentImpl.builder();
        builder.appComponent(getComponent());
        // presenter is null until this line; the click listeners set in setupViews read it only
        // when clicked, so injecting after them works.
        builder.build().inject(this);

        try {
            // The presenter's item mapper gets this activity as its context; any exception from
            // that call is caught so onCreate still completes.
            presenter.getItemMapper().setContext(this);
        } catch (Exception e) {
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon_details;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_coupon_details;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // Delete asks for confirmation first, edit goes straight to the presenter, and other ids
        // fall through to the superclass.
        switch (id) {
            case R.id.menu_delete:
                showDeleteConfirmation();
                return true;
            case R.id.menu_edit:
                presenter.editCoupon();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // MenuPermissions adjusts the menu items from the coupon's UI actions each time the menu
        // is prepared.
        MenuPermissions.updateMenuItems(menu, coupon.getUiActions());

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(this);
        // The coupon is handed over on every start, after attachView, so the presenter has a view
        // when it receives it.
        presenter.setCoupon(this.coupon);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void copyPromoCode(final String promoCode) {
        ClipboardUtils.copyToClipboard(this, promoCode);
        Snackbar.make(getContentView(), R.string.promo_code_copied,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void openVendorPage(final String pageUrl) {
        startActivity(IntentFactory.editCouponIntent(this, pageUrl));
    }

    @Override
    public void showRedeemedState(CouponDetailsModel model) {
        getCouponButton.setVisibility(View.GONE);
        couponCodeLayout.setVisibility(View.VISIBLE);
        //Disable View Sale for redeemed coupons
        viewSaleButton.setVisibility(View.GONE);

        if (model.isShopDisabled()) {
            //Hide Shop Now button
            shopNowButton.setVisibility(View.GONE);
        } else {
            shopNowButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCouponDetails(final CouponDetailsModel model) {
        nameView.setText(model.getName());
        descriptionView.setText(model.getDescription());
        discountView.setText(model.getDiscount());
        endingTimeView.setText(model.getEndingTime());
        promoCodeView.setText(model.getPromoCode());

        if (model.isRedeemed()) {
            showRedeemedState(model);
        }

        if (model.isUnavailable()) {
            getCouponButton.setVisibility(View.GONE);
            viewSaleButton.setVisibility(View.GONE);
        }

        if (model.isShopDisabled()) {
            viewSaleButton.setVisibility(View.GONE);
            shopNowButton.setVisibility(View.GONE);
        }

        String sellerDetails = model.getSellerDetails();
        // Blank seller details hide both the label and the text; otherwise both show and the usage
        // hint changes to the vendor-only text.
        if (TextBlankUtils.isBlank(sellerDetails)) {
            sellerDetailsLabel.setVisibility(View.GONE);
            sellerDetailsView.setVisibility(View.GONE);
        } else {
            sellerDetailsLabel.setVisibility(View.VISIBLE);
            sellerDetailsView.setVisibility(View.VISIBLE);
            sellerDetailsView.setText(sellerDetails);
            ((TextView) findViewById(R.id.tv_coupon_usage_hint)).setText(R.string.coupon_usage_hint_only_vendor);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
