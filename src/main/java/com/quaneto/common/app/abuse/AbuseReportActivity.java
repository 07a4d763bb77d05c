/*
 * Shows the screen where a user reports a post or comment: they pick a reason, type a description,
 * confirm in a dialog, and the injected presenter sends the report. onCreate binds the views,
 * injects the presenter, attaches this activity as its view and starts it so the options are
 * drawn, then reads the intent extras and gives the target to the presenter. The presenter calls
 * back here to draw options, switch the send button on or off, open the confirmation dialog, show
 * errors, or finish with RESULT_OK.
 */
package com.quaneto.common.app.abuse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.configuration.AppConfiguration;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.core.di.component.abuse.AbuseReportComponentImpl;
import com.quaneto.enums.FeedType;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import java.util.List;

public class AbuseReportActivity extends BaseActivity implements AbuseReportView {

   private RadioGroup optionsGroup;
   private EditText descriptionInput;
   private Button sendButton;

   /**
    * Package-private so the injector in this package can assign it; it stays null until the
    * component's inject call in onCreate.
    */
   AbuseReportPresenter presenter;
   private FeedType feedType;

   /**
    * The extra keys "id", "type" and "extra_feed_type" must match the ones read back in onCreate;
    * both enums travel as Serializable extras.
    */
   public static Intent createIntent(Context context, String postId, ReportTargetType reportTargetType, final FeedType feedType) {
      final Intent intent = new Intent(context, AbuseReportActivity.class);
      intent.putExtra("id", postId);
      intent.putExtra("type", reportTargetType);
      intent.putExtra("extra_feed_type", feedType);
      return intent;
   }

   @Override
   protected int getLayoutResId() {
      return R.layout.activity_abuse_report;
   }

   private void bindViews() {
      optionsGroup = findViewById(R.id.rg_options);
      descriptionInput = findViewById(R.id.et_description);
      sendButton = findViewById(R.id.btn_send_report);
   }

   /**
    * Runs when the user confirms the dialog; the analytics event is logged right after submit
    * starts the request, without waiting for its outcome.
    */
   private void submitReport() {
      presenter.submit();
      GoogleAnalyticsTracker.getInstance().reportContent(feedType);
   }

   private void setupListeners() {
      showHomeButton();
      setTitle(R.string.report);
      // Tapping send does not submit; it hands the current text to the presenter, which stores it
      // and asks this view to open the confirmation dialog.
      sendButton.setOnClickListener(v -> presenter.confirmReport(descriptionInput.getText().toString()));
   }

   @Override
   public void setSendEnabled(boolean enabled) {
      sendButton.setEnabled(enabled);
   }

   @Override
   public void showReportDialog() {
      ReportPostDialog fragment = ReportPostDialog.create(R.string.report_post, R.string.report_post_hint);
      fragment.show(getSupportFragmentManager(), "abuseReportDialog");
      // The listener is set after show(), but the dialog reads it only when its positive button is
      // tapped, so it is in place by then.
      fragment.setListener(() -> submitReport());
   }

   @Override
   public void showOptions(List<AppConfiguration.SupportOption> options) {
      // Clears any earlier radio buttons so that a repeated call does not add duplicates.
      clearRadioButtons(optionsGroup);
      int size = options.size();
      for (int i = 0; i < size; i++) {
         final AppConfiguration.SupportOption option = options.get(i);
         RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.list_item_radio_button, optionsGroup, false);
         radioButton.setText(option.getName());

         // Checking a button is the only way the presenter learns the selected option.
         radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
               presenter.selectOption(option);
            }
         });

         optionsGroup.addView(radioButton);
         // Style is applied again to the whole content view after each button is added, so the
         // newly inflated button is styled too.
         ViewUtils.applyStyle((ViewGroup) getContentView());

         // The first button is checked after its listener is attached, so the presenter starts
         // with the first option selected; an empty list leaves nothing selected.
         if (i == 0) {
            radioButton.setChecked(true);
         }
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewUtils.applyStyle((ViewGroup) getContentView());
      bindViews();
      setupListeners();
      // Injection has to come before attachView and start, because the presenter field is null
      // until then.
      AbuseReportComponentImpl.builder()
            .appComponent(getAppComponent())
            .build()
            .inject(this);
      presenter.attachView(this);
      // start reads the options from the configuration and draws them; this happens before
      // setReportTarget, so drawing the options does not depend on the target.
      presenter.start();

      final Intent intent = getIntent();
      final String targetId = intent.getStringExtra("id");
      final ReportTargetType reportTargetType = (ReportTargetType) intent.getSerializableExtra("type");
      feedType = (FeedType) intent.getSerializableExtra("extra_feed_type");
      // Until this call the presenter's strategy is a no-op, so a submit made earlier sends
      // nothing.
      presenter.setReportTarget(targetId, reportTargetType);

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Disposing cancels report requests still in flight, so their callbacks do not reach this
      // destroyed activity.
      presenter.dispose();
   }

   @Override
   public void onReportSent() {
      setResult(Activity.RESULT_OK);
      finish();
   }

   @Override
   public void showError(Throwable throwable) {
      Snackbar.make(sendButton, throwable.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
   }

   private void clearRadioButtons(RadioGroup optionsGroup) {
      int childCount = optionsGroup.getChildCount();
      if (childCount > 0) {
         // Walks from the last child to the first so that removing one does not shift the indexes
         // still to be visited; children that are not RadioButtons stay in place.
         for (int index = childCount - 1; index >= 0; index--) {
            View view = optionsGroup.getChildAt(index);
            boolean isRadioButton = (view instanceof RadioButton);
            if (isRadioButton) {
               optionsGroup.removeViewAt(index);
            }
         }
      }
   }

   /**
    * Chooses the request the presenter makes: POST uses submitWithOptions and COMMENT uses
    * deleteWithOptions.
    */
   public enum ReportTargetType {
      POST, COMMENT
   }
}
