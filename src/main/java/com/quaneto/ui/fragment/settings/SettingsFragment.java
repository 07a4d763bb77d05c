/*
 * Settings screen that shows notification switches, account email and phone rows, a language
 * picker and sign-out, and sends each change through the injected presenter. The presenter is
 * injected in onAttach, bound with attachView in onViewCreated and then asked for settings. Its
 * callbacks through SettingsView, such as showSettings, showLanguages, confirmSignOut and signOut,
 * fill the views or act on them. Each switch change builds a full MessageQuery from the current
 * state of all four switches plus the shown email, if valid, and passes it to saveSettings.
 */
package com.quaneto.ui.fragment.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.PositionInApplication;
import com.quaneto.q.messagecache.MessageCacheManager;
import com.quaneto.feed.di.DaggerFeedFragmentComponent;
import com.quaneto.authentication.AuthResultView;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.analytics.event.SettingsEvent;
import com.quaneto.helpers.LocaleHelper;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.ResponseCodeResolver;
import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageSelection;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.model.VerificationStatus;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignInFlow;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IdCacheManager;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.UserNameFormatter;
import com.sarcs.members.R;

import java.util.List;

import retrofit2.HttpException;

/**
 * Acts as the click listener for the rows, the checked-change listener for the four switches and
 * the SettingsView for the presenter; the switch and text fields are set in onViewCreated and are
 * null before it.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SettingsView {

    /**
     * Package-visible so SettingsFragment_MembersInjector can assign it; it stays null until
     * onAttach has run the injection, and most handlers below call it without a check.
     */
    SettingsPresenter presenter;

    private LightViewStyler viewStyler;
    private SwitchCompat disturbSwitch;
    private SwitchCompat emailsSwitch;
    private SwitchCompat notificationsSwitch;
    private SwitchCompat emergencySwitch;
    /**
     * Last language dialog shown, kept so a new one replaces it and onDestroy can dismiss it.
     */
    private AlertDialog languageDialog;
    private TitleView titleView;
    private NoInternetView noInternetView;
    /**
     * The host activity, which onAttach requires to implement AuthResultView; it receives account
     * row taps and is cleared in onDetach.
     */
    private AuthResultView authListener;
    /**
     * Dialog asking for an email, kept so repeated taps do not open a second one while it is
     * showing.
     */
    private AlertDialog emailDialog;
    /**
     * Shows either the saved email or a placeholder prompt, and its text is read back as the email
     * sent with each save.
     */
    private TextView emailText;
    private View permissionsLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once when the host cannot take account row results, because onEmailCellClick
        // and onPhoneCellClick call authListener without a null check.
        if (context instanceof AuthResultView) {
            authListener = (AuthResultView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + AuthResultView.class.getSimpleName());
        }

        // Injection runs here, before onCreate and onViewCreated, so presenter is set by the time
        // the view binds to it.
        DaggerFeedFragmentComponent.FeedFragmentComponentBuilder builder = DaggerFeedFragmentComponent.builder();
        builder.setAppComponent(getComponent());
        builder.build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A fresh query for each change; the lines after the switch overwrite all four flags from
        // the switches as they stand, so the case mainly matters for the notifications switch.
        MessageQuery settings = new MessageQuery();
        switch (buttonView.getId()) {
            case R.id.switch_disturb:
                settings.setDoNotDisturb(isChecked);
                break;
            case R.id.switch_settings_notifications:
                settings.setShowAllNotifications(isChecked);
                // Turning all notifications on forces emergency on and locks it, so emergency must
                // be read after this call. Example: notifications on with emergency off sets
                // emergency on without this listener running again.
                refreshEmergencySwitch();
                settings.setShowEmergencyNotifications(emergencySwitch.isChecked());
                break;
            case R.id.switch_settings_emails_notifications:
                settings.setAllowEmailNotifications(isChecked);
                break;
            case R.id.switch_settings_emergency_notifications:
                settings.setShowEmergencyNotifications(isChecked);
                break;
        }
        // Every save carries all four flags taken from the switches at this moment, not only the
        // one that changed.
        settings.setShowAllNotifications(notificationsSwitch.isChecked());
        settings.setDoNotDisturb(disturbSwitch.isChecked());
        settings.setAllowEmailNotifications(emailsSwitch.isChecked());
        settings.setShowEmergencyNotifications(emergencySwitch.isChecked());
        // The email is sent only when the shown text is a valid address. The placeholder text
        // shown when there is no email fails this check and is left out.
        String email = emailText.getText().toString();
        if (presenter.isValidEmail(email)) {
            settings.setEmail(email);
        }

        presenter.saveSettings(settings);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_privacy_layout:
                // A row tap only flips its switch; the switch's own listener then builds and saves
                // the query.
                disturbSwitch.setChecked(!disturbSwitch.isChecked());
                break;
            case R.id.settings_notifications_layout:
                notificationsSwitch.setChecked(!notificationsSwitch.isChecked());
                break;
            case R.id.settings_emails_notifications_layout:
                String email = emailText.getText().toString();
                // Email notifications need an address: without a valid shown email the tap opens
                // the add-email dialog instead of toggling.
                if (presenter.isValidEmail(email)) {
                    emailsSwitch.setChecked(!emailsSwitch.isChecked());
                } else {
                    showEmailDialog();
                }
                break;
            case R.id.settings_emergency_notifications_layout:
                // The emergency switch is disabled while all notifications are on, so its row tap
                // is ignored then.
                if (emergencySwitch.isEnabled()) {
                    emergencySwitch.setChecked(!emergencySwitch.isChecked());
                }
                break;
            case R.id.tvSetting:
                startActivity(IntentFactory.appSettingsIntent(getActivity()));
                break;
            case R.id.ll_locale:
            case R.id.tv_locale_titleview:
                // Languages load asynchronously; the presenter answers with showLanguages or
                // showError.
                presenter.loadLanguages();
                break;
            case R.id.account_details_phone_cell:
                onPhoneCellClick(v);
                break;

            case R.id.account_details_email_cell:
                onEmailCellClick(v);
                break;
            case R.id.settings_sign_out:
                // The presenter checks connectivity first and then calls back confirmSignOut or
                // showNoInternet.
                presenter.confirmSignOut();
                break;
        }
    }

    private void onEmailCellClick(View v) {
        // Both tags are set by bindAccountDetails before it attaches this listener: the data tag
        // holds the address and the state tag the type code from ResponseCodeResolver.
        String emailAddress = (String) v.getTag(R.string.tag_id_data);
        int type = (int) v.getTag(R.string.tag_id_data_state);
        if (emailAddress == null) {
            emailAddress = "";//Sanitize the value to avoid null pointer exceptions.
        }
        authListener.onResult(emailAddress, type);
    }

    private void onPhoneCellClick(View v) {
        PhoneNumber phoneNumber = (PhoneNumber) v.getTag(R.string.tag_id_data);
        int type = (int) v.getTag(R.string.tag_id_data_state);
        if (phoneNumber == null) {
            phoneNumber = new PhoneNumber();//Sanitize the value to avoid null pointer exceptions.
        }
        authListener.onResult(phoneNumber, type);
    }

    private void showEmailDialog() {
        // Returns early while a dialog is already up so repeated taps do not stack dialogs.
        if (emailDialog != null && emailDialog.isShowing()) {
            return;
        }
        final View inflatedlayout = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_edit_dialog, null);
        final EditText editText = inflatedlayout.findViewById(R.id.et_edit_title);
        editText.setHint(R.string.email);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.please_add_email);
        builder.setView(inflatedlayout);
        // The input is trimmed before the check; on success the presenter saves the email and
        // reloads settings, and checking emailsSwitch here fires onCheckedChanged, which saves
        // with whatever address emailText holds at that moment.
        builder.setPositiveButton(R.string.done, (dialog, which) -> {
            String email = editText.getText().toString().trim();
            if (presenter.isValidEmail(email)) {
                presenter.updateEmail(email);
                emailsSwitch.setChecked(true);
            } else {
                showInvalidEmailError();
            }
        });
        // Cancel only closes the dialog and changes nothing.
        builder.setNegativeButton(R.string.cancel, null);
        emailDialog = builder.create();
        emailDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here from appComponent's theme, before any view exists, because onViewCreated
        // styles the whole tree with it.
        viewStyler = new LightViewStyler(appComponent.getTheme());
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewStyler.styleGroup((ViewGroup) view);
        getActivity().setTitle(R.string.drawer_settings);

        view.findViewById(R.id.settings_notifications_layout).setOnClickListener(this);
        disturbSwitch = view.findViewById(R.id.switch_disturb);
        emailsSwitch = view.findViewById(R.id.switch_settings_emails_notifications);
        notificationsSwitch = view.findViewById(R.id.switch_settings_notifications);
        emergencySwitch = view.findViewById(R.id.switch_settings_emergency_notifications);
        View emergencyNotificationsLayout = view.findViewById(R.id.settings_emergency_notifications_layout);

        emergencyNotificationsLayout.setVisibility(View.VISIBLE);
        emergencyNotificationsLayout.setOnClickListener(this);

        //Hide on guest mode
        View privacyView = view.findViewById(R.id.settings_privacy_layout);
        // Guests get neither the do-not-disturb row nor its click listener.
        if (UserSession.getInstance().isGuest()) {
            privacyView.setVisibility(View.GONE);
        } else {
            privacyView.setVisibility(View.VISIBLE);
            privacyView.setOnClickListener(this);
        }

        //Hide Email Notification on Guest Mode
        TextView tvEmailNotification = view.findViewById(R.id.tvEmailNotification);
        View emailView = view.findViewById(R.id.settings_emails_notifications_layout);
        // Guests get no email notification row or label, but the switch inside it is still bound
        // by showSettings.
        if (UserSession.getInstance().isGuest()) {
            emailView.setVisibility(View.GONE);
            tvEmailNotification.setVisibility(View.GONE);
        } else {
            emailView.setOnClickListener(this);
        }


        // Shown or hidden on each resume depending on location permission; its tvSetting child
        // opens the app's system settings.
        permissionsLayout = view.findViewById(R.id.llPermissionSettings);
        permissionsLayout.findViewById(R.id.tvSetting).setOnClickListener(this);
        permissionsLayout.setOnClickListener(this);

        emailText = view.findViewById(R.id.tvEmail);

        TextView textView = view.findViewById(R.id.settings_version);
        textView.setText(getString(R.string.version_n, "1.89.1", 275));

        view.findViewById(R.id.settings_sign_out).setOnClickListener(this);
        TextView tvAppName = view.findViewById(R.id.tvAppName);
        tvAppName.setText(UserNameFormatter.format(getActivity()));
        view.findViewById(R.id.ll_locale).setOnClickListener(this);
        titleView = view.findViewById(R.id.tv_locale_titleview);
        titleView.setOnClickListener(this);

        noInternetView = view.findViewById(R.id.no_internet);
        // attachView must come before loadSettings, which calls view.setLoading at once and later
        // showSettings or the error callbacks.
        presenter.attachView(this);
        presenter.loadSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        // Checked on every resume so that coming back after granting location in system settings
        // hides the prompt.
        if (PermissionHelper.hasLocationPermission(getActivity())) {
            permissionsLayout.setVisibility(View.GONE);
        } else {
            permissionsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed so none outlives the fragment; then the presenter's subscriptions
        // are disposed, and its CompositeDisposable disposes anything added later at once.
        if (emailDialog != null) {
            emailDialog.dismiss();
        }
        if (languageDialog != null) {
            languageDialog.dismiss();
        }
        presenter.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached fragment no longer refers to the host activity.
        authListener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SETTINGS;
    }

    @Override
    public void showSettings(MessageQuery settings) {
        // Skips binding when the fragment has no view, as when a result arrives after the view is
        // gone.
        View view = getView();
        if (view != null) {
            disturbSwitch.setChecked(settings.isDoNotDisturb());
            // Jumping drawables skips the toggle animation so loaded values appear at once.
            disturbSwitch.jumpDrawablesToCurrentState();
            boolean emailExists = presenter.isValidEmail(settings.getEmail());
            // Email notifications show as on only with a valid email. Example: allow flag true
            // with an empty email gives the switch off and the placeholder text.
            boolean emailsActive = emailExists && settings.isAllowEmailNotifications();

            emailsSwitch.setChecked(emailsActive);
            emailsSwitch.jumpDrawablesToCurrentState();

            emergencySwitch.setChecked(settings.isShowEmergencyNotifications());
            emergencySwitch.jumpDrawablesToCurrentState();

            notificationsSwitch.setChecked(settings.isShowAllNotifications());
            notificationsSwitch.jumpDrawablesToCurrentState();

            if (emailExists) {
                emailText.setText(settings.getEmail());
            } else {
                emailText.setText(R.string.add_your_email_address);
            }
            // Runs while the notifications switch has no listener; its forced emergency change is
            // made with the emergency listener removed, so it sends no save.
            refreshEmergencySwitch();
            // Listeners are attached only after the loaded states are set, so the first bind sends
            // no save; on later calls they are already attached and setChecked above can fire
            // them.
            notificationsSwitch.setOnCheckedChangeListener(this);
            emergencySwitch.setOnCheckedChangeListener(this);
            emailsSwitch.setOnCheckedChangeListener(this);
            disturbSwitch.setOnCheckedChangeListener(this);

            // Guests never see the account details section.
            if (UserSession.getInstance().isGuest()) {
                view.findViewById(R.id.account_details_layout).setVisibility(View.GONE);
            } else {
                bindAccountDetails(settings, view);
            }
        }
    }

    private void bindAccountDetails(MessageQuery query, View view) {
        final String email = query.getEmail();
        final PhoneNumber phone = query.getPhone();
        final String phoneNumberValue = phone == null ? null : phone.getFormattedNumber();
        final VerificationStatus verificationStatus = query.getVerificationStatus();

        // Account rows are bound only with a verification status and at least one of email or
        // formatted phone non-empty by StringUtils.isEmpty2; otherwise they keep their layout
        // defaults and get no click listener.
        if (verificationStatus != null
                && (!StringUtils.isEmpty2(email) || !StringUtils.isEmpty2(phoneNumberValue))) {
            //Binds phone number associated with the account.
            final boolean isEmailVerified = verificationStatus.isEmailVerified();
            final boolean isPhoneVerified = verificationStatus.isPhoneVerified();

            // Each value and its verified flag map to a type code; a code other than the three
            // cases below leaves that row's views as they are.
            final int phoneNumberType = ResponseCodeResolver.resolve(phoneNumberValue, isPhoneVerified);
            final int emailAddressType = ResponseCodeResolver.resolve(email, isEmailVerified);


            TextView tvTitle = view.findViewById(R.id.account_details_phone_title_tv);
            TextView tvSubtitle = view.findViewById(R.id.account_details_phone_subtitle_tv);
            TextView tvSubtitle2 = view.findViewById(R.id.account_details_phone_subtitle_2_tv);
            View verifyActionView = view.findViewById(R.id.account_details_phone_verify_action);
            View editActionView = view.findViewById(R.id.account_details_phone_edit_iv);
            //Binds the image view that stores the phone number icon
            final ImageView ivPhone = view.findViewById(R.id.account_details_iv_phone);

            // 11: nothing added yet, 22: needs verification, 33: can be edited
            switch (phoneNumberType) {
                case 11:
                    tvTitle.setText(getString(R.string.add_your_s, getString(R.string.phone)));
                    tvTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvSubtitle.setText(getString(R.string.adding_your_s_will_help_you, getString(R.string.phone)));
                    tvSubtitle2.setText(getString(R.string.only_your_will_see_this_s, getString(R.string.phone)));
                    tvSubtitle2.setVisibility(View.VISIBLE);
                    break;
                case 22:
                    tvTitle.setText(getString(R.string.phone));
                    tvSubtitle.setText(phoneNumberValue);
                    verifyActionView.setVisibility(View.VISIBLE);
                    editActionView.setVisibility(View.GONE);
                    // SRC_IN tints the whole icon with the theme's non-active icon colour, parsed
                    // from its colour string.
                    ivPhone.setColorFilter(Color.parseColor(viewStyler.getTheme().getIconsNonActive()),
                            PorterDuff.Mode.SRC_IN);
                    break;

                case 33:
                    tvTitle.setText(getString(R.string.phone));
                    tvSubtitle.setText(phoneNumberValue);
                    editActionView.setVisibility(View.VISIBLE);
                    verifyActionView.setVisibility(View.GONE);
                    ivPhone.setColorFilter(Color.parseColor(viewStyler.getTheme().getIconsNonActive()),
                            PorterDuff.Mode.SRC_IN);
                    break;
            }

            //Binds the email address row
            TextView tvTitleEmail = view.findViewById(R.id.account_details_email_title_tv);
            TextView tvSubtitleEmail = view.findViewById(R.id.account_details_email_subtitle_tv);
            TextView tvSubtitle2Email = view.findViewById(R.id.account_details_email_subtitle_2_tv);
            View verifyActionViewEmail = view.findViewById(R.id.account_details_email_verify_action);
            View editActionViewEmail = view.findViewById(R.id.account_details_email_edit_iv);
            ImageView ivEmail = view.findViewById(R.id.account_details_iv_email);

            switch (emailAddressType) {
                case 11:
                    tvTitleEmail.setText(getString(R.string.add_your_s, getString(R.string.email)));
                    tvTitleEmail.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvSubtitleEmail.setText(getString(R.string.adding_your_s_will_help_you, getString(R.string.email)));
                    tvSubtitle2Email.setText(getString(R.string.only_your_will_see_this_s, getString(R.string.email)));
                    tvSubtitle2Email.setVisibility(View.VISIBLE);
                    break;
                case 22:
                    tvTitleEmail.setText(getString(R.string.email));
                    tvSubtitleEmail.setText(email);
                    verifyActionViewEmail.setVisibility(View.VISIBLE);
                    editActionViewEmail.setVisibility(View.GONE);
                    ivEmail.setColorFilter(Color.parseColor(viewStyler.getTheme().getIconsNonActive()),
                            PorterDuff.Mode.SRC_IN);
                    break;

                case 33:
                    tvTitleEmail.setText(getString(R.string.email));
                    tvSubtitleEmail.setText(email);
                    editActionViewEmail.setVisibility(View.VISIBLE);
                    verifyActionViewEmail.setVisibility(View.GONE);
                    ivEmail.setColorFilter(Color.parseColor(viewStyler.getTheme().getIconsNonActive()),
                            PorterDuff.Mode.SRC_IN);
                    break;
            }
            View phoneCell = view.findViewById(R.id.account_details_phone_cell);
            // The raw PhoneNumber, possibly null, and its type code ride on the row as tags for
            // onPhoneCellClick.
            phoneCell.setTag(R.string.tag_id_data, phone);
            phoneCell.setTag(R.string.tag_id_data_state, phoneNumberType);
            phoneCell.setOnClickListener(this);

            View emailCell = view.findViewById(R.id.account_details_email_cell);
            // The email, possibly null or empty, and its type code are read back by
            // onEmailCellClick.
            emailCell.setTag(R.string.tag_id_data, email);
            emailCell.setTag(R.string.tag_id_data_state, emailAddressType);
            emailCell.setOnClickListener(this);
        }
    }

    /**
     * While all notifications are on, emergency is forced on and locked; turning them off only
     * unlocks it and keeps its state. The listener is removed around the forced setChecked so that
     * change does not start a save of its own.
     */
    private void refreshEmergencySwitch() {
        if (notificationsSwitch.isChecked()) {
            if (emergencySwitch.isChecked()) {
                emergencySwitch.setEnabled(false);
            } else {
                emergencySwitch.setOnCheckedChangeListener(null);
                emergencySwitch.setChecked(true);
                emergencySwitch.setEnabled(false);
                emergencySwitch.setOnCheckedChangeListener(this);
            }
        } else {
            emergencySwitch.setEnabled(true);
        }

    }

    @Override
    public void showError(Throwable throwable) {
        // The no-internet view decides how to present the throwable.
        noInternetView.handleError(throwable);
    }

    @Override
    public void confirmSignOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.yes_no_logout_dialog);
        // OK goes back to the presenter, which checks connectivity again before calling signOut on
        // this view.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> presenter.signOut());
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void signOut() {
        // Sign-out tracks the event, disposes the message cache, starts the sign-in flow on the
        // host and clears the IdCacheManager store; the host must be a BaseActivity for the cast.
        getComponent().getAnalytics().track(new SettingsEvent("SignOutApp"));
        MessageCacheManager.getInstance(getContext()).dispose();
        SignInFlow.getInstance(getActivity(), true).attach((BaseActivity) getActivity());
        IdCacheManager.getInstance().setStore(null);
    }

    @Override
    public void showHttpError(Object error) {
        // Anything that is not an HttpException, including null, shows nothing here.
        if (error instanceof HttpException) {
            ErrorDispatcher.getInstance(getContext()).showError((HttpException) error);
        }
    }

    @Override
    public void showNoInternet() {
        noInternetView.reset();
    }

    public void showInvalidEmailError() {
        // Needs the fragment's view to exist, since the snackbar is anchored to it.
        Snackbar
                .make(getView(), R.string.please_enter_a_valid_email, Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Returns a new selection holding the same option list and selected option.
     */
    private LanguageSelection copyWithNonNullList(LanguageSelection languageSelection) {
        List<LanguageOption> options = languageSelection.getLanguages();
        if (options != null) {
            boolean isEmpty = options.isEmpty();
        }
        return new LanguageSelection(options, languageSelection.getSelected());
    }

    /**
     * Displays the choices of accepted languages for the user to choose from.
     *
     * @param languages - holds the list of possible choices as well as the currently selected
     *                  options.
     */
    @Override
    public void showLanguages(LanguageSelection languages) {
        // Dismisses any earlier dialog so only one language dialog is open.
        if (languageDialog != null) {
            languageDialog.dismiss();
        }

        LanguageSelection nonNullSelection = copyWithNonNullList(languages);
        List<String> languageNames = Stream.of(nonNullSelection.getLanguages())
                .map(LanguageOption::getDisplayName).collect(Collectors.toList());
        String[] languageNameArray = languageNames.toArray(new String[languageNames.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.language);
        // getSelectedIndex marks the current language as checked in the list.
        builder.setSingleChoiceItems(languageNameArray, nonNullSelection.getSelectedIndex(), (dialog, which) -> {
            dialog.dismiss();
            // The option is found again by display name, so with two options of the same name the
            // first wins; a match always exists because the names came from this same list.
            LanguageOption languageSelection = Stream.of(nonNullSelection.getLanguages())
                    .filter((Predicate<LanguageOption>) option ->
                            option.getDisplayName().equals(languageNameArray[which])).findFirst().get();
            // Picking the current language only closes the dialog. Otherwise the choice is saved,
            // the locale updated, this activity finished and MainScreenActivity started with
            // CLEAR_TOP from the context the locale update returned, with the reload flag set
            // first.
            if (!languageSelection.equals(nonNullSelection.getSelected())) {
                titleView.setSubtitleText(languageSelection.getDisplayName());
                presenter.selectLanguage(languageSelection);
                Context context = LocaleHelper.updateLocale(getActivity(),
                        languageSelection.getTag());
                Intent i = new Intent(context, MainScreenActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().finish();
                PositionInApplication.shouldLoadConfiguration = true;
                startActivity(i);
            }
        });

        // show returns the dialog, which is kept so it can be dismissed later.
        languageDialog = builder.show();
    }
}
