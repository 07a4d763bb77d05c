/*
 * Activity that shows one tender passed in its launch intent and lets the user act on it: send or
 * view an offer, toggle favorite, open the organization, address map or attachments, delete it, or
 * report abuse. onCreate reads the tender, binds the views and builds a Dagger DetailsComponent
 * that injects the TenderDetailsPresenter. It then hands the presenter this view and the tender.
 * From then on the presenter drives the screen through the TenderDetailsView methods, and clicks
 * and menu choices are forwarded back to it. The presenter refreshes in onStart and clears its
 * disposables in onStop.
 */
package com.quaneto.common.app.tender.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.app.di.component.tender.DaggerDetailsComponent;
import com.quaneto.app.di.component.tender.DetailsComponent;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.tender.presenter.TenderDetailsPresenter;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.common.app.attachment.AttachmentItemView;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.enums.FeedType;
import com.quaneto.attachment.Attachment;
import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;
import com.quaneto.tender.TenderStatus;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class TenderDetailsActivity extends BaseActivity
    implements TenderDetailsView, View.OnClickListener, DeleteConfirmDialogFragment.DeleteConfirmListener {

  private Button actionButton;
  private ImageView favoriteIcon;

  private CoverView coverView;

  private View tenderStateContainer;
  private TextView tenderStateView;

  private View offerStateContainer;
  private TextView offerStateView;

  private ImageView orgLogo;
  private TextView orgNameView;

  private TextView typeView;
  private TextView typeHintView;

  private TextView estimatedCostView;
  private TextView estimatedCostHintView;


  /**
   * closingTimeView gets the end date and time, and closingTimeInView the number of days
   * remaining.
   */
  private TextView closingTimeView;
  private TextView closingTimeHintView;
  private TextView closingTimeInView;

  private TextView nameView;
  private TextView descriptionView;

  /**
   * Made visible by bindAttachments and showAddress when either has content; nothing in this class
   * hides it again.
   */
  private View additionalContainer;
  private View attachmentsContainer;
  private AttachmentItemView attachmentsView;

  private View addressContainer;
  private TextView addressView;

  private LinearLayout abuseRoot;

  private DetailsComponent mComponent;
  /**
   * Read by getMenuResId; it stays false until the presenter calls enableReportAbuse.
   */
  private boolean reportAbuseEnabled;

  /**
   * Package-private so TenderDetailsMembersInjector can assign it; it stays null until injection
   * in onCreate.
   */
  TenderDetailsPresenter presenter;

  private void bindViews() {
    coverView = findViewById(R.id.iv_cover);

    tenderStateContainer = findViewById(R.id.ll_tender_state_container);
    tenderStateView = findViewById(R.id.tv_tender_state);

    offerStateContainer = findViewById(R.id.ll_offer_state_container);
    offerStateView = findViewById(R.id.tv_offer_state);

    orgLogo = findViewById(R.id.iv_org_logo);
    orgNameView = findViewById(R.id.tv_org_name);

    typeView = findViewById(R.id.tv_type);
    typeHintView = findViewById(R.id.tv_type_hint);

    estimatedCostView = findViewById(R.id.tv_estimated_cost);
    estimatedCostHintView = findViewById(R.id.tv_estimated_cost_hint);

    favoriteIcon = findViewById(R.id.iv_favorite);

    closingTimeHintView = findViewById(R.id.tv_closing_time_hint);
    closingTimeView = findViewById(R.id.tv_closing_time);
    closingTimeInView = findViewById(R.id.tv_closing_time_in);

    nameView = findViewById(R.id.tv_name);
    descriptionView = findViewById(R.id.tv_description);
    actionButton = findViewById(R.id.btn_action);

    additionalContainer = findViewById(R.id.ll_additional_container);

    attachmentsContainer = findViewById(R.id.ll_attachments);
    addressContainer = findViewById(R.id.ll_address_container);
    addressView = findViewById(R.id.tv_address);

    abuseRoot = findViewById(R.id.ll_abuse_root);

  }

  private void setupViews() {
    showHomeButton();
    setTitle(R.string.tender);
    actionButton.setOnClickListener(this);
    favoriteIcon.setOnClickListener(this);
    addressView.setOnClickListener(this);
    orgNameView.setOnClickListener(this);
    // Needs attachmentsContainer already bound, so setupViews must follow bindViews.
    attachmentsView = new AttachmentItemView(attachmentsContainer);
  }

  private void bindAttachments(Tender tender) {

    List<String> links = tender.getLinks();
    List<Attachment> attachments = tender.getAttachments();

    // The extra section is revealed if either list has at least one entry; with both null or
    // empty, its visibility is left unchanged.
    if ((links != null && links.size() > 0) ||
        (attachments != null && attachments.size() > 0)) {
      additionalContainer.setVisibility(View.VISIBLE);
    }

    String[] stringLinks = toStringArray(links);
    Attachment[] stringAttachments = toAttachmentArray(attachments);

    // Null lists reach bind as null arrays, not empty ones.
    attachmentsView.bind(stringLinks, stringAttachments, this);
  }

  private Attachment[] toAttachmentArray(List<Attachment> attachments) {
    return attachments != null ? attachments.toArray(new Attachment[attachments.size()]) : null;
  }

  private String[] toStringArray(List<String> links) {
    return links != null ? links.toArray(new String[links.size()]) : null;
  }

  @Override
  public void showDeleteDialog() {
    DeleteConfirmDialogFragment dialog = new DeleteConfirmDialogFragment();
    // This activity is the DeleteConfirmListener, and its onDeleteConfirmed forwards to
    // presenter.deleteTender.
    dialog.show(getSupportFragmentManager(), "deleteDialog");
  }

  @Override
  public void onDeleteConfirmed() {
    presenter.deleteTender();
  }

  @Override
  public void openTenderForm(Tender tender) {
    Intent intent = IntentFactory.editOfferIntent(TenderDetailsActivity.this, tender);
    TenderDetailsActivity.this.startActivity(intent);
  }

  @Override
  public void openAttachments(Tender tender) {
    String[] stringLinks = toStringArray(tender.getLinks());
    Attachment[] stringAttachments = toAttachmentArray(tender.getAttachments());
    // This FeedItem2 exists only to carry the tender's links and attachments to the attachments
    // screen.
    FeedItem2 mockFeedItem = new FeedItem2(FeedType.TYPE_TENDER);
    mockFeedItem.setLinks(stringLinks);
    mockFeedItem.setAttachments(stringAttachments);
    Intent intent = IntentFactory.attachmentsNoPreviewIntent(this, mockFeedItem, stringAttachments, stringLinks,
        "", 2);
    startActivity(intent);
  }

  @Override
  public void showClosedState(Tender tender) {
    // Only CLOSED shows the banner, with the end date as a short date; any other status hides it.
    if (tender.getStatus() == TenderStatus.CLOSED) {
      Date date = tender.getEndDate().toDate();
      String dateString = DateFormat.getDateInstance(DateFormat.SHORT).format(date);
      String msg = getString(R.string.this_tender_was_closed_on_pattern, dateString);
      tenderStateContainer.setVisibility(View.VISIBLE);
      tenderStateView.setText(msg);
    } else {
      tenderStateContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void openUrl(String url) {
    Intent intent = IntentFactory.organizationIntent(this, url);
    startActivity(intent);
  }

  @Override
  public void showAddress(String addressString) {
    // A non-empty address shows its row and the extra section, while an empty one hides only the
    // address row.
    if (!StringUtils.isEmpty2(addressString)) {
      addressContainer.setVisibility(View.VISIBLE);
      addressView.setText(addressString);
      additionalContainer.setVisibility(View.VISIBLE);
    } else {
      addressContainer.setVisibility(View.GONE);
    }
  }

  @Override
  protected int getMenuResId() {
    // Returns 0 until enableReportAbuse sets the flag. That method's invalidateOptionsMenu call
    // makes the options menu rebuild, which lets the report item appear later.
    if (reportAbuseEnabled) {
      return R.menu.menu_report_abuse;
    }
    return 0;
  }

  @Override
  public void enableReportAbuse() {
    reportAbuseEnabled = true;
    invalidateOptionsMenu();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_tender_details;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // viewStyler comes from BaseActivity; the content is styled before any view is bound.
    viewStyler.styleChildren(((ViewGroup) getContentView()));
    Tender tender = (Tender) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_TENDER");
    // Without the tender extra, the activity finishes from onCreate, which makes Android skip
    // onStart and onStop, so the still-null presenter is never touched.
    if (tender == null) {
      finish();
      return;
    }

    // bindViews must precede setupViews, which attaches listeners to the bound views.
    bindViews();
    setupViews();

    DaggerDetailsComponent.Builder builder = DaggerDetailsComponent.builder();
    AppComponent component = getComponent();

    builder.setAppComponent(component);
    mComponent = builder.build();
    // Injection fills presenter, which setView and onTenderLoaded need, so those calls must follow
    // it.
    mComponent.inject(TenderDetailsActivity.this);

    presenter.setView(this);
    presenter.onTenderLoaded(tender);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // super runs first; the report item then asks the presenter to report the tender and overrides
    // the result with true.
    boolean superRes =  super.onOptionsItemSelected(item);

    if (item.getItemId() == R.id.menu_report_abuse) {
      presenter.reportTender();
      return true;
    }
    return superRes;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, including the first one right after onCreate has loaded the tender.
    presenter.refresh();
  }

  @Override
  protected void onStop() {
    super.onStop();
    presenter.clearDisposables();
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public ViewGroup getAbuseContainer() {
    return abuseRoot;
  }

  @Override
  public void showSendOfferButton() {
    actionButton.setVisibility(View.VISIBLE);
    actionButton.setText(R.string.send_an_offer);
  }

  @Override
  public void showViewOfferButton() {
    actionButton.setVisibility(View.VISIBLE);
    actionButton.setText(R.string.view_offer);
  }

  @Override
  public void hideActionButton() {
    actionButton.setVisibility(View.GONE);
  }

  @Override
  public void setFavorite(boolean active) {
    int imageResId = active? R.drawable.ic_star_black_24dp: R.drawable.ic_star_border_black_24dp;

    favoriteIcon.setImageResource(imageResId);
  }

  @Override
  public void showError(Throwable e) {
    String msg = ErrorMessages.getErrorMessage(this, e);
    // Dismissing the error with OK also closes the activity.
    new AlertDialog.Builder(this)
        .setMessage(msg)
        .setPositiveButton(R.string.ok, (dialog, which) -> finish())
        .show();
  }

  @Override
  public void showNoCompanyWarning() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.offer_no_company_warning_dialog)
        .setPositiveButton(R.string.ok, null)
        .show();
  }

  @Override
  public void showConnectionError() {
    // Unlike showError, this long snackbar leaves the screen open.
    Snackbar.make(getContentView(), R.string.error_connecting_to_server, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void showTender(Tender tender) {
    if (tender.getCover() != null) {
      coverView.bind(tender.getCover());
    } else {
      // Without a cover, the cover view is removed from the layout entirely.
      coverView.setVisibility(View.GONE);
    }

    Organization organization = tender.getOrganization();
    // Without an organization, the method returns here, leaving type, price, closing time, name,
    // description, favorite and attachments unbound.
    if (organization == null) {
      return;
    }

    String image = organization.getLogo();
    ImageLoader.getInstance().loadCircleWithPlaceholder(orgLogo, image, R.drawable.ic_company_empty_60dp);

    orgNameView.setText(organization.getName());

    typeHintView.setText(R.string.tender_type);
    typeView.setText(tender.getTenderType());

    Double price = tender.getPrice();

    // The price and its label are shown or hidden together; money_value formats the Double value.
    if (price != null) {
      String priceString = getString(R.string.money_value, price);

      estimatedCostHintView.setText(R.string.colored_tender_estimated_cost_pattern);
      estimatedCostHintView.setVisibility(View.VISIBLE);

      estimatedCostView.setVisibility(View.VISIBLE);
      estimatedCostView.setText(priceString);

    } else {
      estimatedCostView.setVisibility(View.GONE);
      estimatedCostHintView.setVisibility(View.GONE);
    }

    Date endDate = tender.getEndDate().toDate();
    String closingDateString = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        .format(endDate);

    // The days-until count is inserted into the in_number_days string.
    String closingIn = getString(R.string.in_number_days, DateFormatUtils.daysUntil(tender.getEndDate()));

    closingTimeHintView.setText(R.string.colored_closing_time_pattern);
    closingTimeView.setText(closingDateString);
    closingTimeInView.setText(closingIn);


    nameView.setText(tender.getName());
    // The description is parsed as HTML, so its markup is rendered rather than shown as raw text.
    descriptionView.setText(Html.fromHtml(tender.getDescription()));

    setFavorite(tender.isFavorite());
    bindAttachments(tender);
  }

  @Override
  public void onClick(View v) {
    // Dispatches on view id for the listeners set in setupViews. ll_attachments is not registered
    // there and can arrive through the listener passed to attachmentsView.bind.
    switch (v.getId()) {
      case R.id.tv_org_name:
        presenter.openCompanyProfile();
        break;
      case R.id.btn_action:
        // Guests are asked to sign up instead of acting on the tender
        if (UserSession.getInstance().isGuest()) {
          SignUpDialog.createSignUpDialog(this).show();
        } else {
          presenter.performAction();
        }
        break;
      case R.id.iv_favorite:
        presenter.toggleFavorite();
        break;
      case R.id.tv_address:
        presenter.showMapLocation();
        break;
      case R.id.ll_attachments:
        presenter.openTender();
        break;
    }
  }

  @Override
  public void showOfferState(Offer offer) {
    // A null offer hides the banner.
    if (offer == null) {
      offerStateContainer.setVisibility(View.GONE);
    } else {
      Date date = offer.getDate().toDate();
      String dateString = DateFormat.getDateInstance(DateFormat.SHORT).format(date);

      int bgColor = 0;
      int textColor = 0;
      String text;

      // OPEN and APPROVED use a green banner, DETAILS_DISCOVERED blue and DECLINED an orange
      // background with yellow text, each with its own message around the short offer date. Any
      // other status returns early, leaving the banner's visibility and content as they were.
      switch (offer.getStatus()) {
        case OPEN:
          bgColor = Color.parseColor(viewStyler.getTheme().getBannerBgGreen());
          textColor= Color.parseColor(viewStyler.getTheme().getTextBannerGreen());
          text = getString(R.string.offer_sent_on_pattern, dateString);
          break;
        case DETAILS_DISCOVERED:
          bgColor = Color.parseColor(viewStyler.getTheme().getBlueAccent());
          textColor = Color.parseColor(viewStyler.getTheme().getAccentBlue());
          text = getString(R.string.tender_owner_asked_for_contact_on_pattern, dateString);
          break;
        case APPROVED:
          bgColor = Color.parseColor(viewStyler.getTheme().getBannerBgGreen());
          textColor= Color.parseColor(viewStyler.getTheme().getTextBannerGreen());
          text = getString(R.string.offer_accepted_pattern, dateString);
          break;
        case DECLINED:
          bgColor = Color.parseColor(viewStyler.getTheme().getShadowOrange());
          textColor= Color.parseColor(viewStyler.getTheme().getTextBannerYellow());
          text = getString(R.string.offer_declined_on_pattern, dateString);
          break;
        default:
          return;
      }


      offerStateContainer.setVisibility(View.VISIBLE);
      offerStateContainer.setBackgroundColor(bgColor);

      offerStateView.setTextColor(textColor);
      offerStateView.setText(text);
    }
  }

  @Override
  public void openTenderOffer(Tender tender, Offer offer) {
    Intent intent = IntentFactory.offerDetailsWithTenderIntent(this, tender, offer);
    startActivity(intent);
  }

  @Override
  public void openMap(double lat, double lng) {
    Intent mapIntent = IntentFactory.geoIntent(lat, lng);
    // Starts the geo intent only when some activity can handle it, which avoids
    // ActivityNotFoundException; otherwise the tap does nothing.
    if (mapIntent.resolveActivity(getPackageManager()) != null) {
      startActivity(mapIntent);
    }
  }
}
