/*
 * Shows one market product: the feed item arrives as a serializable intent extra, is bound to the
 * views at once, and is then reloaded through the injected KeyedEntityLoader, whose result rebinds
 * the views and picks the purchase action. The main button's label and click go through a
 * PurchaseAction strategy: buy in-app, place an order, open an external store in a custom tab, or
 * a disabled default. Menu items delete the item after confirmation via RecordLoader, copy a share
 * link or share the product, and the abuse panel is bound through ReportPanelController. feedItem
 * is shared state read by the click, menu and share handlers, and Rx subscriptions are collected
 * in one CompositeDisposable that is disposed in onDestroy.
 */
package com.quaneto.common.app.market;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.attachment.AttachmentItemView;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.attachment.Attachment;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.payments.AttachmentDisplay;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.enums.FeedType;
import com.quaneto.helpers.ClipboardHelper;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Listing;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ReportStatusMapper;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;

public class MarketDetailsActivity extends BaseActivity implements OnClickListener, DeleteConfirmDialogFragment.DeleteConfirmListener {

    private TextView productNameView;
    private TextView priceView;
    private CoverView coverView;
    private ExpandableTextView descriptionView;
    private Button actionButton;
    private ImageView logoView;
    private TextView previousPriceView;
    private TextView discountView;
    private TextView shortageHintView;


    /**
     * Assigned by MarketDetailsActivityInjector during setupComponent, as are deleteService and
     * abuseReporter; package-private so the injector can set them directly.
     */
    KeyedEntityLoader detailsRepository;
    private View discountPanel;
    private TextView organizationNameView;
    RecordLoader deleteService;
    ReportPanelController abuseReporter;

    private View moreInfoView;
    private FeedItem2 feedItem;
    private boolean fromNotification;
    private String currentUserId;
    /**
     * Starts as the disabled action, so the button shows a disabled buy label until
     * bindPurchaseAction chooses another action.
     */
    private PurchaseAction purchaseAction = new DisabledPurchaseAction();
    /**
     * Collects the detail-load and address-load subscriptions so onDestroy can dispose them
     * together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Each attachment row carries its Attachment as the view tag, set in addAttachmentView.
     */
    OnClickListener attachmentClickListener = v -> {
        Attachment attachment = (Attachment) v.getTag();
        AttachmentItemView.openAttachment(v.getContext(), null, attachment, feedItem, null);
    };
    /**
     * Each link row carries its URL string as the view tag, set in addLinkView.
     */
    OnClickListener linkClickListener = v -> {
        String url = (String) v.getTag();
        startActivity(IntentFactory.webUrlIntent(this, url));
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_market_details;
    }

    /**
     * updateButton sets the button's label and visibility; perform runs when a non-guest user taps
     * the button.
     */
    private interface PurchaseAction {
        void perform();

        void updateButton();

    }


    private void navigateToLocation() {
        // Needs both a location and its coordinates; if no installed app can resolve the
        // navigation intent, a message is shown instead of launching it.
        if (feedItem.getLocation() != null && feedItem.getLocation().getCoordinates() != null) {
            Intent intent = IntentFactory.navigationIntent(feedItem.getLocation());
            if (IntentFactory.canResolveIntent(this, intent)) {
                startActivity(intent);
            } else {
                ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_navigation);
            }
        } else {
            ErrorDispatcher.getInstance(this).showMessage(R.string.this_item_has_no_location);
        }
    }

    private void bindPurchaseAction(FeedItem2 feedItem) {
        Organization org = feedItem.getOrganization();
        // Boolean.TRUE.equals treats a null payment flag as disabled.
        boolean marketPaymentType = org.getMarketMetaData() != null &&
                Boolean.TRUE.equals(org.getMarketMetaData().isPaymentEnabled());
        int quantity = feedItem.getQuantity();
        // Choice: with payments enabled, BuyAction; otherwise an empty or null external URL gives
        // PlaceOrderAction and a non-empty one gives StoreAction. Example: quantity 3, payments
        // off, URL "" gives PlaceOrderAction. With quantity 0 or less the current action is kept.
        if (quantity > 0) {
            if (marketPaymentType) {
                purchaseAction = new BuyAction();
            } else {
                String storeUrl = feedItem.getExternalUrl();
                if (TextUtils.isEmpty(storeUrl)) {
                    purchaseAction = new PlaceOrderAction();
                } else {
                    purchaseAction = new StoreAction(storeUrl);
                }
            }
        }
        purchaseAction.updateButton();
    }

    private void addAttachmentSections() {
        // Attachments and links are counted together; with a total of zero the method returns
        // before touching any view.
        int attachmentsCount = ArrayUtils2.sizeOf(feedItem.getAttachments()) + ArrayUtils2.sizeOf(feedItem.getLinks());
        boolean hasAttacheentsOrLinks = attachmentsCount >0;
        if (!hasAttacheentsOrLinks){
            return;
        }
        View moreInformation = findViewById(R.id.ll_more_information);
        moreInformation.setVisibility(View.VISIBLE);

        // Attachments and links fill separate containers, and each container is made visible only
        // when a row is added to it.
        Attachment[] attachments = feedItem.getAttachments();

        ViewGroup attachmentsGroup = (ViewGroup) findViewById(R.id.ll_attachments_container);
        addAttachments(Arrays.asList(attachments), attachmentsGroup);

        String[] links = feedItem.getLinks();

        ViewGroup linksGroup = (ViewGroup) findViewById(R.id.ll_attachments_links_container);
        addLinkAttachments(Arrays.asList(links), linksGroup);
    }

    /**
     * findViewById returns null for ids absent from the layout, so missing views are skipped
     * instead of throwing.
     */
    private void attachClickListener(View pickupDetails) {
        if (pickupDetails != null) {
            pickupDetails.setOnClickListener(this);
        }
    }

    private void shareProduct() {
        // Deep-link parameters mark the link as a market share and carry the item id.
        HashMap<String, String> parameters = AnalyticsParams.create();
        parameters.put("share-market", "true");
        parameters.put("id", feedItem.id);
        String cover = ImageLoader.getInstance().resolveUrl(feedItem.getImageUrl());
        String messageBody = getResources().getString(R.string.share_market_title) + "\n" + getString(R.string.share_market_description, feedItem.getName());
        String title = getString(R.string.share_market_description, feedItem.getName());
        ShareHelper.putSocialMetadata(parameters, messageBody, title, cover);
        ShareHelper.shareLink(
                this,
                getString(R.string.share_market_description, feedItem.getName().replace("%", "%%") + "\n%s"),
                "share-market",
                messageBody,
                getString(R.string.share_market_description, feedItem.getName() + "\n%s"),
                cover,
                parameters);

        GoogleAnalyticsTracker.getInstance().sendEvent("Product", "Share", "UserShareProducts");
    }

    private void loadFeedItem() {
        // The progress shown under this tag is hidden on both success and error.
        setProgressShown("progressBarTag", true);
        // The loader is given this activity, the current item and its id as key before load is
        // called.
        detailsRepository.setContext(this);
        detailsRepository.setEntity(feedItem);
        detailsRepository.setKey(feedItem.getId());
        disposables.add(detailsRepository
                .load()
                .subscribe(updatedItem -> {
                    hideToolbarProgress();
                    // On success the fresh item replaces feedItem through bindFeedItem and the
                    // purchase action is chosen again; on error the item already bound stays on
                    // screen.
                    bindFeedItem(updatedItem);
                    bindPurchaseAction(updatedItem);
                }, error -> {
                    hideToolbarProgress();
                }));
    }

    private void showDeleteDialog() {
        DeleteConfirmDialogFragment newFragment = new DeleteConfirmDialogFragment();
        newFragment.show(getSupportFragmentManager(), "deleteDialog");
    }

    private void reloadFeedItem() {
        // The load starts first but completes asynchronously, so the current item is bound at once
        // and the load's result rebinds the views later.
        loadFeedItem();
        bindFeedItem(feedItem);
    }

    private ViewGroup abuseRootView() {
        return (ViewGroup) findViewById(R.id.ll_abuse_root);
    }

    @Override
    public void onDeleteConfirmed() {
        // The delete endpoint comes from the item type's resources; on success onBackPressed
        // closes the screen with RESULT_OK, HTTP errors go to showHttpError and anything else to a
        // generic error message.
        FieldBinder fieldBinder = new FeedTypeResources(feedItem.getType());
        String endpoint = (String) fieldBinder.readField(FeedTypeResources.FeedTypeField.ENDPOINT);
        deleteService.setParams(endpoint, feedItem.getId());
        deleteService.execute(this::onBackPressed, throwable -> {
            if (throwable instanceof HttpException) {
                showHttpError((HttpException) throwable);
            } else {
                ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, throwable));
            }
        });
    }

    protected void findViews() {
        // Runs on every bindFeedItem. Guests never see the send-message entry, and clicks on it
        // and on the action button are routed to onClick.
        productNameView = (TextView) findViewById(R.id.tv_product_name);
        moreInfoView = findViewById(R.id.ll_more_information);
        priceView = (TextView) findViewById(R.id.tv_price);
        coverView = (CoverView) findViewById(R.id.cover_view);
        organizationNameView = (TextView) findViewById(R.id.tvOrganizationName);
        logoView = (ImageView) findViewById(R.id.ivOrganizationLogo);
        descriptionView = (ExpandableTextView) findViewById(R.id.etv_description);
        actionButton = (Button) findViewById(R.id.btn_action);
        shortageHintView = (TextView) findViewById(R.id.tv_item_shortage_hint);
        discountPanel = findViewById(R.id.ll_discount_panel);
        previousPriceView = (TextView) findViewById(R.id.tv_item_previous_price);
        discountView = (TextView) findViewById(R.id.tv_item_discount);

        if (UserSession.getInstance().isGuest()) {
            findViewById(R.id.ll_feed_item_send_message).setVisibility(View.GONE);
        }
        attachClickListener(findViewById(R.id.ll_feed_item_send_message));
        attachClickListener(findViewById(R.id.btn_action));
    }

    protected void bindFeedItem(FeedItem2 feedItem) {
        // feedItem is stored before the null check, so a null item also clears the shared field.
        this.feedItem = feedItem;

        if (feedItem == null) {
            return;
        }
        findViews();

        productNameView.setText(feedItem.getName());

        // The cover is drawn with a fixed 22:19 aspect ratio.
        coverView.setRatio("22:19");
        coverView.bind(feedItem.getCover());
        // Turns escaped "\n" sequences in the description into real line breaks
        if (feedItem.getDescription() != null) {
            // The Java literal "\\\\n" is the regex \\n, which matches a backslash followed by n;
            // for example, the text a\nb with a literal backslash becomes two lines.
            String modifiedDescription = feedItem.getDescription().replaceAll("\\\\n", "\n");
            descriptionView.setHtml(modifiedDescription);
        }
        Listing listing = (Listing) feedItem.getTypedContent();
        // Price, pickup, discount, seller and attachment sections are bound only when the typed
        // content is a Listing.
        if (listing == null) {
            return;
        }
        ProductPriceInfo priceInfo = new ProductPriceInfo(this, listing);
        bindPrice(priceInfo);
        bindShortageHint(priceInfo);
        bindPickup(priceInfo);
        bindDiscount(priceInfo);
        bindOrganization(feedItem);

        addAttachmentSections();
        View chatIcon = findViewById(R.id.ll_feed_item_send_message);
        // No chat with yourself about your own item
        if (feedItem.getAuthorId() == null || !currentUserId.equals(feedItem.getAuthorId())) {

            if (chatIcon != null) {
                chatIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (chatIcon != null) {
                chatIcon.setVisibility(View.GONE);
            }
        }

        // Runs after the author check so guests never see the chat entry, even on other users'
        // items.
        if (UserSession.getInstance().isGuest() && chatIcon != null) {
            chatIcon.setVisibility(View.GONE);
        }


        //show contact us icon
        if (feedItem.isPostAsOrganization() && feedItem.getOrganization() != null) {
            View contactUs = findViewById(R.id.ll_feed_item_contact_us);
            if (contactUs != null) {
                contactUs.setVisibility(View.VISIBLE);
                contactUs.setOnClickListener(this);
            }
            if (chatIcon != null) {
                chatIcon.setVisibility(View.GONE);
            }
        }
        if (feedItem.hasAttachmentsOrLinks()) {
            moreInfoView.setVisibility(View.VISIBLE);
            moreInfoView.setOnClickListener(this);
        }
        // The permission actions decide whether delete and ignore entries appear in the abuse
        // panel.
        PermissionNode permissionInfo = feedItem.getPermissions();
        boolean abuseReported = feedItem.isAbuseReported();
        boolean reportedByUser = feedItem.isAbuseReportedByUser();
        showAbuseMenu(permissionInfo, feedItem.getId(),
                abuseReported, reportedByUser);
        // Asks for the options menu to be prepared again, so onPrepareOptionsMenu reflects the
        // newly bound item.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Only request code 4252 returning RESULT_OK triggers a reload; every other result goes
        // only to super.
        if (resCode == RESULT_OK && reqCode == 4252) {
            reloadFeedItem();
        }
    }

    @Override
    public void onBackPressed() {
        // If the activity was opened from a notification and is the root of its task, the splash
        // screen is started before finishing, so the task isn't left empty.
        if (fromNotification) {
            if (isTaskRoot()) {
                startActivity(new Intent(this, SplashActivity.class));
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Handles every view that was registered with this listener: more info, send message,
        // contact us, organization row and action button.
        switch (v.getId()) {
            case R.id.ll_more_information:
                Intent intent = IntentFactory.attachmentsNoPreviewIntent(this, feedItem, feedItem.getAttachments(), feedItem.getLinks(), "", 2);
                startActivity(intent);
                break;
            case R.id.ll_feed_item_send_message:
                // Chat opens only when the author and the author's id are known; otherwise the tap
                // does nothing.
                if (feedItem.getAuthor() != null && feedItem.getAuthor().id != null) {
                    startActivity(IntentFactory.chatIntentForUser(this, feedItem.getAuthor()));
                }
                break;
            case R.id.ll_feed_item_contact_us:
                startActivity(IntentFactory.contactUsIntent(this, feedItem.getOrganization().getId()));
                break;
            case R.id.llOrganization:
                if (feedItem.getOrganization() != null) {
                    startActivity(IntentFactory.organizationIntent(this, feedItem.getOrganization().getId()));
                } else {
                    ErrorDispatcher.getInstance(this).showMessage(R.string.no_organizer_found);
                }
                break;
            case R.id.btn_action:
                // Guests get the sign-up dialog instead of the purchase action.
                if (UserSession.getInstance().isGuest()) {
                    SignUpDialog signUpDialog = SignUpDialog.createSignUpDialog(this);
                    signUpDialog.show();
                } else {
                    purchaseAction.perform();
                }
                break;
        }
    }


    @Override
    protected int getMenuResId() {
        return R.menu.menu_report_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setupComponent must inject detailsRepository before reloadFeedItem uses
        // it, and currentUserId must be read before bindFeedItem compares it with the author id.
        super.onCreate(savedInstanceState);
        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) getContentView());
        setTitle(R.string.product);
        setupComponent();
        showHomeButton();
        fromNotification = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", false);
        PermissionHelper.requestLocationPermission(this);
        currentUserId = UserSession.getInstance().getUserId();
        feedItem = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
        // An item that is missing, has no type or has TYPE_ALL is rejected with a message, and the
        // activity finishes.
        if (feedItem != null && feedItem.getType() != null && !feedItem.getType().equals(FeedType.TYPE_ALL)) {
            reloadFeedItem();
        } else {
            ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_feed_item);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void setupComponent() {
        ActivityComponentImpl.ComponentBuilder builder = ActivityComponentImpl.create();
        builder.dependencies(getAppComponent());
        builder.build().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The abuse controller sees each menu item first; if it handles the item, nothing else
        // runs.
        if (abuseReporter.onMenuItemSelected(item, FeedType.TYPE_MARKET)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.menu_delete:
                showDeleteDialog();
                return true;
            case R.id.menu_copy_link:
                HashMap<String, String> params = AnalyticsParams.create();
                params.put("id", feedItem.id);
                params.put("share-market", "true");
                // The short URL is built asynchronously, and the callback copies it and shows a
                // snackbar once it is ready.
                ShareHelper.shareUrl(this, "share-market", params, shortUrl -> copyLinkAndNotify(getString(R.string.market), shortUrl));
                return true;
            case R.id.menu_share:
                shareProduct();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Menu item visibility follows the item's permissions through MenuPermissions.
        MenuPermissions.updateMenuWithListener(menu, feedItem);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("MarketItemDetails");
    }

    private void showAbuseMenu(PermissionNode info, String entityId, boolean abused, boolean abuseFromMe) {
        PermissionManager permissionManager = PermissionManager.getInstance();
        // Only the IGNORE_ABUSE_REPORT and DELETE actions are checked; the report status comes
        // from whether the item is reported at all and whether this user reported it.
        boolean ignoreVisible = permissionManager.containsAction(info, "IGNORE_ABUSE_REPORT");
        boolean deleteVisisble = permissionManager.containsAction(info, "DELETE");
        ReportPanelController.ReportStatus reportStatus = ReportStatusMapper.resolveReportStatus(abused, abuseFromMe);
        ReportPanelController.ReportOptions.ReportOptionsBuilder optionsBuilder = new ReportPanelController.ReportOptions.ReportOptionsBuilder();
        optionsBuilder.setEntityId(entityId);
        optionsBuilder.setStatus(reportStatus);
        optionsBuilder.setDeleteVisible(deleteVisisble);
        optionsBuilder.setIgnoreVisible(ignoreVisible);
        optionsBuilder.setEntityType(ReportPanelController.EntityType.BASE_ENTITY);
        // The panel's dismiss callback opens the delete confirmation dialog.
        optionsBuilder.setOnDismiss(this::showDeleteDialog);
        ReportPanelController.ReportOptions panelOptions = optionsBuilder.build();
        abuseReporter.bind(panelOptions, abuseRootView(), getSupportFragmentManager());
    }

    private void bindOrganization(FeedItem2 feedItem) {
        attachClickListener(findViewById(R.id.llOrganization));
        View organizationContainer = findViewById(R.id.ll_seller);
        organizationContainer.setVisibility(View.VISIBLE);
        // Requires a non-null organization; the logo is loaded with corner radius 4 and a
        // placeholder drawable.
        ImageLoader.getInstance().loadRoundedWithPlaceholder(logoView, feedItem.getOrganization().getLogo(), 4, R.drawable.ic_company_empty_60dp);
        organizationNameView.setText(feedItem.getOrganization().getName());
    }

    private void copyLinkAndNotify(String typeLabel, String shortUrl) {
        ClipboardHelper.copyToClipboard(this, shortUrl);
        Snackbar.make(getContentView(), getString(R.string.link_copied, typeLabel),
                Snackbar.LENGTH_LONG).show();
    }

    private void bindDiscount(ProductPriceInfo priceInfo) {
        // The discount panel is shown only when the price info has a discount, and it then shows
        // the padded strike price and the discount text.
        if (priceInfo.hasDiscount()) {
            discountPanel.setVisibility(View.VISIBLE);
            previousPriceView.setText(priceInfo.getPaddedStrikePrice());
            discountView.setText(priceInfo.getDiscountText());
        } else {
            discountPanel.setVisibility(View.GONE);
        }
    }

    private void bindShortageHint(ProductPriceInfo priceInfo) {
        // The stock label is set even when the hint is hidden.
        shortageHintView.setVisibility(priceInfo.hasStockInfo()
                ? View.VISIBLE : View.GONE);
        shortageHintView.setText(priceInfo.getStockLabel());
    }

    private void addLinkAttachments(List<String> links, ViewGroup attachmentsGroup) {
        if (links == null || links.isEmpty()) {
            return;
        }
        for (String link : links) {
            addLinkView(link, attachmentsGroup);
        }
    }

    private void bindPickup(ProductPriceInfo priceInfo) {
        View pickupDetails = findViewById(R.id.ll_pickup_details);
        // The pickup panel is always shown; the address loads asynchronously, and an empty result
        // or an error hides only the location line.
        pickupDetails.setVisibility(View.VISIBLE);
        TextView pickupTime = (TextView) findViewById(R.id.tv_pickup_time);
        pickupTime.setText(priceInfo.getTimeText());
        TextView locationView = (TextView) findViewById(R.id.tv_location);
        disposables.add(priceInfo.loadAddress(this)
                .subscribe(text -> {
                    if (TextUtils.isEmpty(text)) {
                        locationView.setVisibility(View.GONE);
                    } else {
                        locationView.setVisibility(View.VISIBLE);
                        locationView.setText(text);
                    }
                }, throwable -> locationView.setVisibility(View.GONE)));
        Button navigateToLocation = (Button) findViewById(R.id.btn_feed_item_navigate);
        // The navigate button is shown only for items with coordinates, while its click listener
        // is always set.
        navigateToLocation.setVisibility(feedItem.hasCoordinates() ? View.VISIBLE : View.GONE);
        navigateToLocation.setOnClickListener(view -> navigateToLocation());
    }

    private void addAttachments(List<Attachment> attachments, ViewGroup attachmentsGroup) {
        if (attachments == null || attachments.isEmpty()) {
            return;
        }
        for (Attachment attachment : attachments) {
            addAttachmentView(attachment, attachmentsGroup);
        }
    }

    private void addAttachmentView(Attachment attachment, ViewGroup group) {
        // Each row is inflated without being attached to the group and then added explicitly, so
        // the container turns visible as soon as it holds a row.
        group.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.attachment_file_item, group, false);
        view.setTag(attachment);
        view.setOnClickListener(attachmentClickListener);
        View attached = bindAttachmentView(view, attachment);
        group.addView(attached);
    }

    private void bindPrice(ProductPriceInfo priceInfo) {
        CharSequence priceLabel = priceInfo.getPriceText();
        priceView.setText(priceLabel);
    }

    private View bindAttachmentView(View view, Attachment feedAttachment) {
        Attachment attachment = feedAttachment;
        AttachmentDisplay display = new AttachmentDisplay(attachment);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView subheader = (TextView) view.findViewById(R.id.subheader);
        ImageView preview = (ImageView) view.findViewById(R.id.image);
        final ImageView playView = view.findViewById(R.id.ivVideoPlay);
        // The play overlay is hidden by default and shown only for video-on-demand rows.
        playView.setVisibility(View.GONE);
        // Image types preview the file's own URL, video-on-demand previews its thumbnail, and
        // document or unknown types show only the type icon.
        switch (display.getAttachmentType()) {
            case IMAGE_PNG:
            case IMAGE_JPEG:
            case IMAGE_JPG:
            case GIF:
                ImageLoader.getInstance().loadCircleWithPlaceholder(preview, attachment.getUrl(), display.getIconResource());
                break;
            case STREAMVIBE_VOD:
                playView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCircleWithPlaceholder(preview, attachment.getThumbnail(), display.getIconResource());
                break;
            case OFFICE:
            case POWER_POINT:
            case WORD:
            case TEXT:
            case PDF:
            case UNKNOWN:
                preview.setImageResource(display.getIconResource());
                break;
        }
        title.setText(AttachmentItemView.getDisplayName(attachment));
        subheader.setText(AttachmentItemView.getFileExtension(attachment));
        return view;
    }

    private void addLinkView(String link, ViewGroup group) {
        group.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.attachment_link_item, group, false);
        view.setTag(link);
        view.setOnClickListener(linkClickListener);
        View attached = bindLinkView(view, link);
        group.addView(attached);
    }

    private View bindLinkView(View view, String link) {
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(link);
        return view;
    }

    private class PlaceOrderAction implements PurchaseAction {
        @Override
        public void perform() {
            // Passes false where BuyAction passes true; otherwise both open the same purchase
            // screen for the current item.
            Intent purchaseIntent = IntentFactory.purchaseProductIntent(MarketDetailsActivity.this, feedItem, false);
            startActivity(purchaseIntent);
        }

        @Override
        public void updateButton() {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.place_order);
        }
    }

    private class StoreAction implements PurchaseAction {
        private final String url;

        StoreAction(String url) {
            this.url = url;
        }

        private void openStore() {
            // Opens the store URL in a Custom Tab whose toolbar uses the theme's colorPrimary.
            androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
            int color = ThemeAttrUtils.getThemeAttrValue(MarketDetailsActivity.this, R.attr.colorPrimary);
            builder.setToolbarColor(color);
            androidx.browser.customtabs.CustomTabsIntent customTabs = builder.build();
            customTabs.intent.setData(Uri.parse(url));
            startActivity(customTabs.intent);
        }

        @Override
        public void perform() {
            openStore();
        }

        @Override
        public void updateButton() {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.go_to_store);
        }
    }

    private class BuyAction implements PurchaseAction {
        @Override
        public void perform() {
            Intent purchaseIntent = IntentFactory.purchaseProductIntent(MarketDetailsActivity.this, feedItem, true);
            startActivity(purchaseIntent);
        }

        @Override
        public void updateButton() {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.buy_product);
        }
    }

    private class DisabledPurchaseAction implements PurchaseAction {
        @Override
        public void perform() {
        }

        @Override
        public void updateButton() {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.buy_product);
            actionButton.setEnabled(false);
        }
    }
}
