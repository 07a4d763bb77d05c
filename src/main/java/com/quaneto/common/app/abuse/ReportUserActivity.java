/*
 * A screen for reporting the user profile passed in the intent: it shows the avatar and name,
 * requires a description, and the send menu item gives the profile id and text to the presenter.
 * The presenter is injected and given this view in onCreate. showLoading opens a ReportDialog
 * whose confirmation calls presenter.sendReport, onError shows a message, and onSuccess finishes
 * with RESULT_OK.
 */
package com.quaneto.common.app.abuse;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.core.di.component.abuse.ReportUserComponentImpl;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.TextBlankUtils;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

public class ReportUserActivity extends BaseActivity implements ReportView {

   private ImageView avatarView;
   private TextView nameView;
   private EditText descriptionInput;
   private UserProfile profile;

   /**
    * Package-private so that ReportUserPresenterInjector can assign it during onCreate.
    */
   ReportPresenter presenter;

   @Override
   protected int getLayoutResId() {
      return R.layout.activity_report_user;
   }

   @Override
   protected int getMenuResId() {
      return R.menu.menu_simple_send;
   }

   private void bindViews() {
      avatarView = findViewById(R.id.img_report_user_avatar);
      nameView = findViewById(R.id.tv_report_user_name);
      descriptionInput = findViewById(R.id.et_description);
   }

   private String getDescription() {
      return descriptionInput.getText().toString();
   }

   private String getProfileId() {
      // Null when the intent carried no profile; submit then receives a null id.
      return profile != null ? profile.getId() : null;
   }

   private void submitReport() {
      presenter.sendReport();
   }

   private void showProfile() {
      showCloseButton();
      setTitle(R.string.report_this_profile);

      // A missing profile shows a generic error, but the screen stays open.
      if (profile != null) {
         String avatar = profile.getAvatarUrl();
         ImageLoader.getInstance().loadCircleWithPlaceholder(avatarView, avatar, R.drawable.ic_placeholder_user);
         nameView.setText(profile.getName());
      } else {
         showGenericError();
      }
   }

   private void showGenericError() {
      ErrorDispatcher.getInstance(this).showMessage(R.string.something_went_wrong);
   }

   private void showRequiredFieldsError() {
      ErrorDispatcher.getInstance(this).showMessage(R.string.please_fill_in_required_fields);
   }

   private boolean isDescriptionFilled() {
      return !TextBlankUtils.isBlank(getDescription());
   }

   @Override
   public void showLoading() {
      // Wires the dialog's confirmation to presenter.sendReport; the listener is set after show()
      // and read only on click.
      ReportDialog dialogFragment = ReportDialog.newInstance();
      dialogFragment.show(getSupportFragmentManager(), "reportUserDialog");
      dialogFragment.setListener(() -> submitReport());
   }

   @Override
   public void onError(Throwable throwable) {
      hideProgress();
      String message = ErrorMessages.getErrorMessage(this, throwable);
      ErrorDispatcher.getInstance(this).showError(message);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewUtils.applyStyle((ViewGroup) getContentView());
      bindViews();
      ReportUserComponentImpl.builder()
            .appComponent(getAppComponent())
            .build()
            .inject(this);
      // Read before setView and showProfile so that both see it; the key must match the one used
      // by whatever starts this activity.
      profile = (UserProfile) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_PROFILE");
      presenter.setView(this);
      showProfile();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      presenter.dispose();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      // Blank text stops submission and shows the required-fields message.
      if (itemId == R.id.menu_send) {
         if (isDescriptionFilled()) {
            presenter.submit(getProfileId(), getDescription());
         } else {
            showRequiredFieldsError();
         }
      }
      // super runs for every item, the send item included, and its result is returned.
      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onSuccess() {
      setResult(Activity.RESULT_OK);
      finish();
   }
}
