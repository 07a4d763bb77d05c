/*
 * Lets the member review and edit profile details as part of the membership flow. The form is
 * filled from the UserProfile returned by UserProfileCache, and edits from dialogs, the date
 * picker and location pickers are written into that same object as soon as they are chosen. Apply
 * copies the three text fields into it, uploads it through UploadFileTask, then reloads offers and
 * the profile to decide the next screen. Location and postal address share one disposable for
 * their asynchronous address-text lookup, and onDestroy cancels that lookup and the pending
 * upload.
 */
package com.quaneto.ui.fragment.membership;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.app.di.components.fragments.MembershipConfirmationComponent;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.Logger;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.descriptor.EducationResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.GenderResources;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.controllers.AnalyticsConfig;
import com.quaneto.controllers.MembershipPlans;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.enums.EducationLevel;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.k.z.list.MembershipOffer;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.profile.enums.Gender;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.base.AbstractDateTime;

public class MembershipConfirmationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The four package-private fields are assigned by the component's inject call in onCreate.
     */
    ListTask membershipCardRepository;
    /**
     * Receives the edited profile through setProfile before each upload in submitMemberUpdate.
     */
    UploadFileTask membershipUpdater;
    UserStateSaver memberDataHandler;
    ProfileLoadTask membershipRepository;
    /**
     * Holds the latest upload. It is disposed before each new upload, so an earlier upload's
     * callbacks no longer fire.
     */
    private Disposable updateDisposable;
    /**
     * Set in onViewCreated from UserProfileCache; dialogs and pickers change it in place and
     * submitMemberUpdate uploads it.
     */
    private UserProfile member;
    private TextView passportIdView;
    /**
     * Shared by the location and postal address lookups; starting either one cancels whichever
     * lookup is still pending.
     */
    private Disposable locationDisposable;
    private TitleView locationButton;
    private TextView professionView;
    private TextView residenceView;
    private TitleView educationButton;
    private TitleView genderButton;
    private TitleView dobButton;
    private TitleView postalAddressButton;

    public MembershipConfirmationFragment() {
    }

    /**
     * Binds the form views to fields and fills them from member. Subtitles of the education,
     * gender, date of birth, location and postal address rows are set and recolored to
     * textColorSecondary only when member has a value, so unset rows keep the layout's subtitle.
     * member must be set before this runs.
     */
    private void populateForm(View view) {
        this.passportIdView = (TextView) view.findViewById(R.id.et_id_passport);
        this.postalAddressButton = (TitleView) view.findViewById(R.id.tv_postal_address);
        this.professionView = (TextView) view.findViewById(R.id.et_profession);
        this.residenceView = (TextView) view.findViewById(R.id.et_permanent_residence);
        this.educationButton = (TitleView) view.findViewById(R.id.ll_membership_education_button);
        this.genderButton = (TitleView) view.findViewById(R.id.ll_membership_gender_button);
        this.dobButton = (TitleView) view.findViewById(R.id.ll_membership_dob_button);
        this.locationButton = (TitleView) view.findViewById(R.id.ll_membership_location_button);
        this.passportIdView.setText(this.member.getIdPassport());
        this.postalAddressButton.setText(this.member.getPostalAddress(getContext()));
        this.professionView.setText(this.member.getProfession());
        this.residenceView.setText(this.member.getPermanentResidence());
        // Assumes getEducationLevel is non-null because equals is called on it; the gender check
        // below compares from the constant side instead.
        if (!this.member.getEducationLevel().equals(EducationLevel.UNSPECIFIED)) {
            FieldBinder educationResources = new EducationResources(this.member.getEducationLevel());
            // readField returns an Object; the LABEL field is cast to Integer and its int value
            // passed to setSubtitleText.
            this.educationButton.setSubtitleText(((Integer) educationResources.readField(EducationResources.EducationField.LABEL)).intValue());
            this.educationButton.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
        }
        if (!Gender.UNSPECIFIED.equals(this.member.getGender())) {
            FieldBinder genderResources = new GenderResources(this.member.getGender());
            this.genderButton.setSubtitleText(((Integer) genderResources.readField(GenderResources.GenderField.LABEL)).intValue());
            this.genderButton.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
        }
        if (this.member.getDateOfBirth() != null) {
            // The date of birth is converted to a LocalDateTime in the device's default zone
            // before formatting, so the shown day follows that zone.
            this.dobButton.setSubtitleText(DateFormatUtils.formatDate(getActivity(), new LocalDateTime(member.getDateOfBirth(), DateTimeZone.getDefault()).toDate()));
            this.dobButton.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
        }
        if (this.member.getLocation() != null) {
            this.locationButton.setSubtitleText(this.member.getLocation().getAddressText(getActivity()));
            this.locationButton.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
        }
        // The postal subtitle replaces the text set above only when both the postal location and
        // the location are present.
        if (this.member.getPostalLocation() != null && this.member.getLocation() != null) {
            this.postalAddressButton.setSubtitleText(this.member.getPostalLocation().getAddressText(getActivity()));
            this.postalAddressButton.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
        }
        view.findViewById(R.id.ll_membership_gender_button).setOnClickListener(this);
        view.findViewById(R.id.ll_membership_education_button).setOnClickListener(this);
        view.findViewById(R.id.ll_membership_dob_button).setOnClickListener(this);
        this.postalAddressButton.setOnClickListener(this);
        this.locationButton.setOnClickListener(this);
    }

    /**
     * Called after a successful upload. It starts the offer load and the profile load without
     * waiting for one another. The offer result goes to MembershipPlans, and the profile result is
     * saved and decides the navigation below.
     */
    private void loadMemberAndProceed() {

        this.membershipCardRepository.execute(new ResultConsumer<List<MembershipOffer>>() {
            @Override
            public void onNext(List<MembershipOffer> list) {
                MembershipPlans.getInstance(getContext()).displayOffers(list, getContext(), true);
            }

            @Override
            public void onError(Throwable th) {
                Logger.logDebug(th.getMessage());
            }
        });
        this.membershipRepository.execute(userProfile -> {
            memberDataHandler.saveUserState(userProfile);
            // Navigation happens only while the fragment is added, still has its view and its
            // activity is not finishing; otherwise saving the profile is the only effect.
            if (isAdded() && getScreenView() != null && !getActivity().isFinishing()) {
                // With a membership, an empty organization ID opens the main screen and any other
                // ID sends a local card-state broadcast. In both cases the card details screen
                // then opens with the membership-flow flag true, and this activity finishes.
                // Without a membership only the main screen opens, and this activity stays.
                if (userProfile.getMembership() != null) {
                    if (AnalyticsConfig.getAnalyticsOrganizationID().isEmpty()) {
                        getActivity().startActivity(IntentFactory.mainScreenIntent(getActivity()));
                    } else {
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.getActivity().getApplicationContext()).sendBroadcast(IntentFactory.membershipsCardStateIntent());
                    }
                    getActivity().startActivity(IntentFactory.membershipCardDetailsIntent(getActivity(), true));
                    getActivity().finish();
                } else {
                    getActivity().startActivity(IntentFactory.mainScreenIntent(getActivity()));
                }
            }
        }, throwable -> {
            // The error is reported only while the fragment is added, because ErrorDispatcher is
            // obtained through getActivity.
            if (isAdded()) {
                ErrorDispatcher.getInstance(getActivity()).reportError(423, throwable.getMessage());
            }
        });
    }

    /**
     * Trims the three free-text fields and writes them into member; for example, " A123 " is
     * stored as "A123". The picker fields were already written when chosen. It then replaces any
     * earlier upload with a new one. On success loadMemberAndProceed runs; on failure the keyboard
     * is hidden and the error reported.
     */
    private void submitMemberUpdate() {
        this.member.setIdPassport(this.passportIdView.getText().toString().trim());
        this.member.setProfession(this.professionView.getText().toString().trim());
        this.member.setPermanentResidence(this.residenceView.getText().toString().trim());
        // Disposing the earlier upload means a second tap on apply cannot run loadMemberAndProceed
        // twice.
        if (this.updateDisposable != null) {
            this.updateDisposable.dispose();
        }
        this.membershipUpdater.setProfile(this.member);
        this.updateDisposable = this.membershipUpdater.execute(() -> loadMemberAndProceed(), th -> {
            hideKeyboard();
            ErrorDispatcher.getInstance(getActivity()).reportError(423, th.getMessage());
        });
    }

    /**
     * Disposing a Disposable that is already disposed has no further effect, so this can run on
     * every pick and again in onDestroy.
     */
    private void cancelLocationLookup() {
        if (this.locationDisposable != null) {
            this.locationDisposable.dispose();
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.MEMBERSHIP_CONFIRMATION;
    }

    /**
     * Both picker results carry a position under EXTRA_LOCATION. It is stored on member at once,
     * and the address text is looked up asynchronously to replace the row's subtitle when it
     * arrives. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 7821: picked location, 4253: picked postal address
            if (requestCode == 7821) {
                // The subtitle is recolored right away, before the lookup finishes, so a failed
                // lookup leaves the previous text shown in the secondary color.
                this.locationButton.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getContext(), R.attr.textColorSecondary));
                LatLng latLng = (LatLng) data.getExtras().getParcelable("com.sarcs.members.EXTRA_LOCATION");
                Address2 address = new Address2(latLng.latitude, latLng.longitude);
                this.member.setLocation(address);
                // Cancelling first means only the newest pick can update a subtitle; a slower
                // earlier lookup for either row is dropped.
                cancelLocationLookup();
                this.locationDisposable = address.getAddressAsync(getActivity()).subscribe(new ResultConsumer<String>() {
                    @Override
                    public void onNext(String addressText) {
                        locationButton.setSubtitleText(addressText);
                    }

                    @Override
                    public void onError(Throwable th) {
                        // A failed lookup is only printed; member already holds the picked
                        // coordinates, so the upload still includes them.
                        th.printStackTrace();
                    }
                });
            } else if (requestCode == 4253) {
                this.postalAddressButton.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getContext(), R.attr.textColorSecondary));
                LatLng latLng = (LatLng) data.getExtras().getParcelable("com.sarcs.members.EXTRA_LOCATION");
                Address2 address = new Address2(latLng.latitude, latLng.longitude);
                this.member.setPostalAddress(address);
                cancelLocationLookup();
                this.locationDisposable = address.getAddressAsync(getActivity()).subscribe(new ResultConsumer<String>() {
                    @Override
                    public void onNext(String addressText) {
                        postalAddressButton.setSubtitleText(addressText);
                    }

                    @Override
                    public void onError(Throwable th) {
                        th.printStackTrace();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each case opens one editor and returns; results are written into member and the matching
        // row's subtitle.
        switch (view.getId()) {
            case R.id.ll_membership_dob_button:
                // Without a stored date the picker starts on today; the max date set below keeps
                // future dates from being chosen.
                AbstractDateTime initialDate = this.member.getDateOfBirth() == null ? DateTime.now() : this.member.getDateOfBirth();
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (datePicker, year, month, dayOfMonth) -> {

                    // DatePicker months are zero-based and Joda months one-based, hence month + 1.
                    // For example, picking March gives month 2, stored as 3, and the initial month
                    // above subtracts 1 the other way. The time is fixed at 12:00.
                    member.setDateOfBirth(new DateTime(year, month + 1, dayOfMonth, 12, 0));
                    dobButton.setSubtitleText(DateFormatUtils.formatDate(getActivity(), new LocalDateTime(member.getDateOfBirth(), DateTimeZone.getDefault()).toDate()));
                    dobButton.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
                }, initialDate.getYear(), initialDate.getMonthOfYear() - 1, initialDate.getDayOfMonth());
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.getDatePicker().setSpinnersShown(true);
                datePickerDialog.show();
                return;
            case R.id.ll_membership_education_button:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.education_level);
                // List item i maps to enum constant i + 1, so index 0 of EducationLevel is never
                // offered. For example, the first listed item sets values()[1]. The string array
                // order must match the enum order from index 1.
                builder.setItems(getActivity().getResources().getStringArray(R.array.education_level_values), (dialogInterface, i) -> {
                    member.setEducationLevel(EducationLevel.values()[i + 1]);
                    FieldBinder educationResources = new EducationResources(member.getEducationLevel());
                    educationButton.setSubtitleText(((Integer) educationResources.readField(EducationResources.EducationField.LABEL)).intValue());
                    educationButton.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
                });
                builder.show();

                return;
            case R.id.ll_membership_gender_button:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(getActivity());
                builder3.setTitle(R.string.gender);
                builder3.setItems(getActivity().getResources().getStringArray(R.array.gender_values), (dialogInterface, i) -> {
                    // Uses the same i + 1 offset against Gender.values() as the education list, so
                    // gender_values must follow the enum order from index 1.
                    member.setGender(Gender.values()[i + 1]);
                    FieldBinder genderResources = new GenderResources(member.getGender());
                    genderButton.setSubtitleText(((Integer) genderResources.readField(GenderResources.GenderField.LABEL)).intValue());
                    genderButton.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
                });
                builder3.show();

                return;
            case R.id.ll_membership_location_button:
                Intent locationPickerIntent = IntentFactory.locationPickerIntent(getActivity());
                // When IntentFactory returns no picker intent, nothing opens and the row stays as
                // it is.
                if (locationPickerIntent != null) {
                    startActivityForResult(locationPickerIntent, 7821);
                    return;
                }
                return;
            case R.id.tv_postal_address:
                Intent postalAddressPickerIntent = IntentFactory.locationPickerIntent(getActivity());
                if (postalAddressPickerIntent != null) {
                    startActivityForResult(postalAddressPickerIntent, 4253);
                    return;
                }
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection runs here, before onViewCreated and any click, so the tasks and saver are
        // ready by the time the form can submit.
        MembershipConfirmationComponent.ComponentBuilder builder = MembershipConfirmationComponent.builder();
        builder.component(getComponent());
        builder.dataAdapter(getDataAdapter());
        builder.build().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // menu_simple_apply provides the menu_apply item that onOptionsItemSelected routes to
        // submitMemberUpdate.
        menuInflater.inflate(R.menu.menu_simple_apply, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        return layoutInflater.inflate(R.layout.fragment_membership_confirmation, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending upload and address lookup so their callbacks stop updating the form
        // or navigating.
        super.onDestroy();
        if (this.updateDisposable != null) {
            this.updateDisposable.dispose();
        }
        cancelLocationLookup();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Apply starts the upload, and every item, apply included, still falls through to the
        // superclass, whose result is returned.
        if (menuItem.getItemId() == R.id.menu_apply) {
            submitMemberUpdate();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("MembershipMemberDetails");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.presenter.styleChildren((ViewGroup) view);
        getActivity().setTitle(R.string.confirm_details);
        ((com.quaneto.common.view.BaseActivity) getActivity()).showHomeButton();
        new Geocoder(getContext(), Locale.getDefault());
        // Edits go to the object returned here; populateForm reads it, so it must be assigned
        // first.
        this.member = UserProfileCache.getInstance(getActivity()).getUserProfile();
        populateForm(view);
    }
}
