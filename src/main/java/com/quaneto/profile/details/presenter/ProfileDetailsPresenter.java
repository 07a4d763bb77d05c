/*
 * Presents a member profile in a view. After attachView and attach, loadProfile asks
 * profileRepository for the member with the id of the set UserProfile, and ProfileObserver turns
 * the result into ProfileField lists for the view: one editable form in edit mode, or separate
 * summary, experience, language and contact/membership sections in read mode. toggleFollowing
 * sends its request only after a connectivity check reports a connection, and one of two observers
 * then flips isFollowing, updates the view and records the change in SubscriptionCache. All
 * subscriptions live in disposables or in the two request handles, and unsubscribe releases them.
 * Anything added to disposables after unsubscribe is disposed as soon as it is added, because a
 * disposed CompositeDisposable does that.
 */
package com.quaneto.profile.details.presenter;

import android.content.Context;
import android.location.Geocoder;

import com.quaneto.common.app.profile.details.view.ProfileDetailsView;
import com.quaneto.enums.MembershipStatus;
import com.quaneto.cache.SubscriptionCache;
import com.quaneto.approval.status.ApprovalStatusUseCase;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.WorkExperience;
import com.quaneto.member.profile.MemberProfileUseCase;
import com.quaneto.k.z.user.task.UserByIdTask;
import com.quaneto.k.z.user.task.UserByNameTask;
import com.quaneto.labels.MemberLabelResolver;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;
import com.quaneto.session.UserSession;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.PhoneFormatter;
import com.quaneto.mvp.LifecycleSubscriber;
import com.quaneto.mvp.ViewObserver;
import com.quaneto.app.feature.profile.ui.model.ProfileField;
import com.quaneto.app.feature.profile.ui.model.ProfileField.FieldType;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.Months;

public class ProfileDetailsPresenter implements Taggable<ProfileDetailsView> {

    /**
     * Set only by attach and captured by each ProfileObserver when loadProfile runs, so attach has
     * to come first or string lookups fail.
     */
    private Context context;
    private ProfileDetailsView view;
    ConnectivityProvider networkState;
    /**
     * Holds the connectivity subscriptions, the profile load and the connected-only work from
     * subscribeWhenConnected, and all are released together in unsubscribe.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Handle of the request sent through followRepository, set in UnfollowObserver.onSubscribe and
     * cleared when that request finishes; while it is set and not disposed, toggleFollowing does
     * nothing.
     */
    private Disposable followDisposable = null;
    /**
     * Handle of the request sent through unfollowRepository, set in FollowObserver.onSubscribe and
     * cleared when it finishes; it blocks toggleFollowing the same way.
     */
    private Disposable unfollowDisposable = null;
    MemberProfileUseCase profileRepository;
    ApprovalStatusUseCase approvalStatusUseCase;
    private UserProfile profile;
    /**
     * Chosen by attachView; it picks between the single editable list and the read-only sections
     * in ProfileObserver.onNext and is also passed to every ProfileField.Builder.
     */
    private boolean isEditMode;
    private boolean ownProfile;
    ProfileLoadTask profileLoadTask;
    /**
     * Starts true, is read from user.isFollow when another member's profile loads, and is changed
     * by the follow observers only when a request succeeds, never on error.
     */
    private boolean isFollowing = true;
    /**
     * Created in attach; ProfileObserver uses it to turn postal addresses that have coordinates
     * into Address2 values.
     */
    private Geocoder geocoder;
    UserByIdTask followRepository;
    UserByNameTask unfollowRepository;

    /**
     * Sends one request that reverses the current follow state of the member in profile; repeated
     * taps while a request is running are ignored.
     */
    public void toggleFollowing() {
        // The lambda runs only when subscribeWhenConnected subscribes after a connected state, so
        // the in-flight checks read the handles at that moment, not at call time.
        subscribeWhenConnected(Single.create((SingleOnSubscribe<Object>) e -> {
            // a follow or unfollow request is still running
            if (followDisposable != null && !followDisposable.isDisposed()) {
                return;
            }
            if (unfollowDisposable != null && !unfollowDisposable.isDisposed()) {
                return;
            }
            // While following, the request goes through unfollowRepository with FollowObserver,
            // whose success sets isFollowing to false and shows the empty state; otherwise
            // followRepository with UnfollowObserver does the reverse.
            if (isFollowing) {
                view.showLoading();
                unfollowRepository.setName(profile.getId());
                unfollowRepository.execute(new FollowObserver(profile.getId()));
            } else {
                view.showEmptyState();
                followRepository.setUserId(profile.getId());
                followRepository.execute(new UnfollowObserver(profile.getId()));
            }
        }));
    }

    /**
     * Needs attachView to have run, because view is used at once, and attach too, for the context
     * and geocoder. With no profile set, a null member id is passed on.
     */
    public void loadProfile() {


        String userId = null;
        if (profile != null) {
            userId = profile.getId();
        }
        view.showProgress();
        profileRepository.setMemberId(userId);
        disposables.add(profileRepository.execute(new ProfileObserver(context, view)));
    }

    /**
     * Releases the composite and any running follow or unfollow request; these two handles are not
     * in disposables, so they are disposed one by one here.
     */
    public void unsubscribe() {
        disposables.dispose();
        if (followDisposable != null && !followDisposable.isDisposed()) {
            followDisposable.dispose();
        }
        if (unfollowDisposable != null && !unfollowDisposable.isDisposed()) {
            unfollowDisposable.dispose();
        }
    }

    /**
     * Every connectivity emission enables or disables editing in the view. If the provider emits
     * at once, attachView must already have run.
     */
    public void attach(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context, Locale.getDefault());
        disposables.add(networkState.provide().subscribe(networkState ->
                view.setEditable(networkState.isConnected())));
    }

    /**
     * Applies a follow state: true shows the view's loading state and false its empty state, the
     * same pair the follow observers use.
     */
    private void updateFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
        if (isFollowing) {
            view.showLoading();
        } else {
            view.showEmptyState();
        }
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setOwnProfile(boolean ownProfile) {
        this.ownProfile = ownProfile;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Only types 0 and 1 change isEditMode; any other type keeps the earlier value, which is false
     * on a new presenter.
     */
    public void attachView(ProfileDetailsView view) {
        this.view = view;
        // profile type 1 shows the editable form
        switch (view.getProfileType()) {
            case 0:
                this.isEditMode = false;
                break;
            case 1:
                this.isEditMode = true;
                break;
        }
    }

    /**
     * Receives the loaded profile and builds every ProfileField list from it, using the
     * presenter's isEditMode, ownProfile and geocoder as they are when onNext runs.
     */
    private class ProfileObserver extends ViewObserver<ProfileDetailsView, UserProfile> {

        private Context context;

        ProfileObserver(Context context, ProfileDetailsView view) {
            super(view);
            this.context = context;
        }

        @Override
        public void onUserError(Throwable e) {
            view.hideProgress();
            e.printStackTrace();
        }

        @Override
        public void onNext(UserProfile user) {
            view.showProfileSummary(user);
            view.showContent();
            // Your own profile gets a fixed title and no follow state; another member's profile
            // takes its title from the name and its follow state from isFollow.
            if (ownProfile) {
                view.showTitle(context.getString(R.string.your_profile));
            } else {
                view.showTitle(user.getName());
                updateFollowing(user.isFollow());
            }
            ProfileField.Builder builder = new ProfileField.Builder(context, isEditMode);
            if (isEditMode) {
                builder.addField(R.string.first_name, user.getFirstName(), 0, FieldType.FirstName);
                builder.addField(R.string.last_name, user.getLastName(), 0, FieldType.LastName);

                // The email row gets flag 15 when the user has an active login and 14 otherwise.
                int flag = 0;
                if (user.hasActiveLogin()) {
                    flag = 15;
                } else {
                    flag = 14;
                }

                builder.addField(R.string.email, user.getEmail(), flag, FieldType.Email);

                // Without a formatted phone, the country row shows the prefix for the default
                // region resource and the phone stays empty.
                String country = PhoneFormatter.getDisplayPrefix(context, context.getString(R.string.default_region_code));
                String phone = "";
                String phone_number = "";

                if (user.getPhoneFormatted() != null) {
                    country = PhoneFormatter.getDisplayPrefix(context, user.getPhoneFormatted().getRegionCode());
                    phone = user.getPhoneFormatted().getNationalNumber();
                    // phone_number holds the country code, not the full number; the single-line
                    // row below pairs it with the national number.
                    phone_number = user.getPhoneFormatted().getCountryCode();
                }


                // With a verified login the phone is one combined row; otherwise country code and
                // number are two separate rows.
                if (user.hasVerifiedLogin()) {
                    builder.addFieldWithValue(phone_number, phone, 13, FieldType.PhoneNumberOneLine);
                } else {
                    builder.addField(R.string.country_code_title, country, 11, FieldType.CountryCode);
                    builder.addField(R.string.phone, phone, 12, FieldType.PhoneNumber);

                }
                builder.addField(R.string.gender, labelText(MemberLabelResolver.getGenderLabel(user)), 1, FieldType.Gender);
                builder.addField(R.string.birth_date, DateFormatUtils.formatJodaDateTime(context, user.getDob()), 1, FieldType.Birthday);
                builder.addField(R.string.about, user.getDescription(), 5, FieldType.AboutMe);
                // A null address gives an empty row. An address with coordinates is geocoded and
                // shown only if a result comes back, and one without coordinates shows its zip
                // only when that is not blank. So both of those cases can end up with no address
                // row.
                if (user.getPostalAddress() != null) {
                    if (user.getPostalAddress().hasCoordinates()) {
                        try {
                            Address2 address2 = LocationHelper.geocodeAddress(user.getPostalAddress(), geocoder);
                            if (address2 != null) {
                                builder.addField(R.string.postal_address, address2.getFullAddress(context), 1, FieldType.PostalAddress);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!TextBlankUtils.isBlank(user.getPostalAddress().getZip())) {
                            builder.addField(R.string.postal_address, user.getPostalAddress().getZip(), 1, FieldType.PostalAddress);
                        }
                    }
                } else {
                    builder.addField(R.string.postal_address, "", 1, FieldType.PostalAddress);
                }
                builder.addField(R.string.id_passport_number, user.getPassportNumber(), 0, FieldType.IdPassPortNumber);
                builder.addField(R.string.job_title, user.getJobTitle(), 0, FieldType.JobTitle);
                builder.addField(R.string.permanent_residence, user.getPermanentResidence(), 0, FieldType.PermanentResidence);
                builder.addField(R.string.education_level, labelText(MemberLabelResolver.getEducationLabel(user)), 1, FieldType.EducationLevel);
                builder.addField(R.string.institution, user.getInstitution(), 0, FieldType.EducationSchool);
                builder.addField(R.string.profession, user.getProfession(), 0, FieldType.Profession);
                builder.addField(R.string.hobbies, user.getHobbies(), 0, FieldType.Hobbies);
                view.showProfileWithItems(user, builder.getFields());
            } else {
                // Read mode fills four sections, each from a new builder so no rows carry over:
                // profile items, experiences, languages, then contact and membership.
                builder.addField(R.string.about, user.getDescription(), 5, FieldType.AboutMe);

                builder.addField(R.string.birth_date, DateFormatUtils.formatJodaDateTime(context, user.getDob()), 1, FieldType.Birthday);
                if (user.getPostalAddress() != null) {
                    if (user.getPostalAddress().hasCoordinates()) {
                        try {
                            Address2 address2 = LocationHelper.geocodeAddress(user.getPostalAddress(), geocoder);
                            if (address2 != null) {
                                builder.addField(R.string.postal_address, address2.getFullAddress(context), 1, FieldType.PostalAddress);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!TextBlankUtils.isBlank(user.getPostalAddress().getZip())) {
                            builder.addField(R.string.postal_address, user.getPostalAddress().getZip(), 1, FieldType.PostalAddress);
                        }
                    }
                } else {
                    builder.addField(R.string.postal_address, "", 1, FieldType.PostalAddress);
                }
                builder.addField(R.string.job_title, user.getJobTitle(), 0, FieldType.JobTitle);
                builder.addField(R.string.education_level, labelText(MemberLabelResolver.getEducationLabel(user)), 1, FieldType.EducationLevel);
                builder.addField(R.string.institution, user.getInstitution(), 0, FieldType.EducationSchool);
                builder.addField(R.string.profession, user.getProfession(), 0, FieldType.Profession);
                builder.addField(R.string.hobbies, user.getHobbies(), 0, FieldType.Hobbies);
                view.showProfileWithItems(user, builder.getFields());

                // A fresh builder keeps experience rows apart from the profile rows already handed
                // to the view.
                builder = new ProfileField.Builder(context, isEditMode);
                int index = 0;
                if (user.getExperiences() != null) {
                    for (WorkExperience workExperience : user.getExperiences()) {

                        // Ids are set to list positions 0, 1, 2… each time the profile loads,
                        // replacing earlier ids, so tagged rows can be matched to the list by
                        // position.
                        workExperience.setId(index);
                        builder.addTaggedField(workExperience.getJobTitle(), 4, FieldType.ONLY_TITLE, true, ownProfile, workExperience);

                        builder.addMultiLineField(workExperience.getCompany(), 4, FieldType.ONLY_TITLE, false);
                        // With only a start date, the end side shows the present text plus the
                        // duration up to now, and only when isCurrentlyWorkingHere is set. For
                        // example, a start 14 months ago gives "start - present (1 yrs and 2
                        // mos)"; if the flag is not set, the line ends after "start - ".
                        if (workExperience.getStartDate() != null && workExperience.getEndDate() == null) {
                            String formattedDate = formatDuration(workExperience.getStartDate(), DateTime.now());
                            builder.addStringField(DateFormatUtils.formatDate(context, new LocalDateTime(workExperience.getStartDate(), DateTimeZone.getDefault()).toDate()) + " - " +
                                    ((workExperience.isCurrentlyWorkingHere() ? context.getString(R.string.present) + " " + formattedDate : "")), 7, FieldType.ONLY_TITLE);
                        } else if (workExperience.getStartDate() != null && workExperience.getEndDate() != null) {
                            // With both dates, the duration always runs from start to end, even
                            // when the flag puts the present text in place of the end date.
                            String formattedDate = formatDuration(workExperience.getStartDate(), workExperience.getEndDate());
                            builder.addStringField(DateFormatUtils.formatDate(context, new LocalDateTime(workExperience.getStartDate(), DateTimeZone.getDefault()).toDate()) + " - " + (workExperience.isCurrentlyWorkingHere() ? context.getString(R.string.present) : DateFormatUtils.formatDate(context, new LocalDateTime(workExperience.getEndDate(), DateTimeZone.getDefault()).toDate())) + " " + formattedDate, 7, FieldType.ONLY_TITLE);
                        } else if (workExperience.getStartDate() == null && workExperience.getEndDate() != null) {
                            builder.addStringField(" - " + DateFormatUtils.formatDate(context, new LocalDateTime(workExperience.getEndDate(), DateTimeZone.getDefault()).toDate()), 7, FieldType.ONLY_TITLE);
                        }
                        builder.addField(R.string.description, workExperience.getDescription(), 1, FieldType.Description);
                        builder.addField(R.string.references, workExperience.getReferences(), 1, FieldType.References);

                        // A placeholder follows every experience, including the last one.
                        builder.addPlaceholder();
                        index++;
                    }
                }
                // Passes the experience list as loaded, null included, together with the rows
                // built from it.
                view.showExperienceList(user.getExperiences(), builder.getFields());


                builder = new ProfileField.Builder(context, isEditMode);
                index = 0;
                String mProficiency = "";
                if (user.getLanguages() != null) {
                    for (LanguageProfile languageProfile : user.getLanguages()) {

                        // Ids are renumbered by position, as for experiences.
                        languageProfile.setId(index);
                        // Proficiencies not matched below give an empty label, so the row text
                        // ends in " - ".
                        switch (languageProfile.getProficiency()) {
                            case BASIC:
                                mProficiency = context.getString(R.string.basic);
                                break;
                            case GOOD_COMMAND:
                                mProficiency = context.getString(R.string.good_command);
                                break;
                            case NATIVE:
                                mProficiency = context.getString(R.string.native_l);
                                break;
                            default:
                                mProficiency = "";
                                break;
                        }
                        builder.addTaggedField(languageProfile.getLang() + " - " + mProficiency, 4, FieldType.ONLY_TITLE, false, ownProfile, languageProfile);
                        index++;

                    }
                }
                view.showLanguageSection(user.getLanguages(), builder.getFields());
                view.showTitle(user.getSkill());
                view.showVolunteering(user.getVolunteering());


                // The contact section is built with a fresh builder. The country row shows the
                // prefix for the phone's region code, or for an empty code when there is no
                // formatted phone.
                builder = new ProfileField.Builder(context, isEditMode);

                builder.addField(R.string.gender, labelText(MemberLabelResolver.getGenderLabel(user)), 1, FieldType.Gender);
                builder.addField(R.string.permanent_residence, user.getPermanentResidence(), 0, FieldType.PermanentResidence);
                String country_code = "";
                String national_number = "";
                if (user.getPhoneFormatted() != null) {
                    national_number = user.getPhoneFormatted().getNationalNumber();
                    country_code = user.getPhoneFormatted().getRegionCode();
                }

                builder.addField(R.string.country_code_title, PhoneFormatter.getDisplayPrefix(context, country_code), 0, FieldType.CountryCode);
                builder.addField(R.string.phone, national_number, 0, FieldType.PhoneNumber);
                builder.addField(R.string.email, user.getEmail(), 0, FieldType.Email);
                builder.addField(R.string.id_passport_number, user.getPassportNumber(), 0, FieldType.IdPassPortNumber);
                builder.addPlaceholder();
                // Membership rows appear only when membership details exist and their status is
                // ACTIVE.
                if (user.getMembershipDetails() != null && user.getMembershipDetails().getUserMembershipStatus() == MembershipStatus.ACTIVE) {
                    builder.addField(R.string.membership_id, user.getMembershipDetails().getCardId(), 0, FieldType.MembershipID);
                    builder.addField(R.string.membership_type, user.getMembershipDetails().getMembershipPlanName(), 1, FieldType.MembershipType);
                    builder.addField(R.string.membership_start_date, DateFormatUtils.formatJodaDateTime(context, user.getMembershipDetails().startDate), 0, FieldType.MembershipStartDate);
                }
                view.showProfileSummaryWithItems(user, builder.getFields());
                view.showProfileInfo(user);
            }
            // Both modes finish by showing the summary again and hiding the progress started in
            // loadProfile.
            view.showProfileSummary(user);
            view.hideProgress();
        }

    }

    /**
     * Checks only the first connectivity state, on the main thread so view calls are allowed. When
     * connected, the Single is subscribed and kept in disposables; otherwise the view's loading is
     * hidden and the Single is never run.
     */
    private <T> void subscribeWhenConnected(Single<T> disposable) {
        disposables.add(networkState.provide()
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkState -> {
                    if (networkState.isConnected()) {
                        disposables.add(disposable.subscribe());
                    } else {
                        view.hideLoading();
                    }
                }));
    }

    /**
     * The text of a label resource from MemberLabelResolver; -1 (no label) gives no text.
     */
    private String labelText(int labelRes) {
        return labelRes == -1 ? null : context.getString(labelRes);
    }

    /**
     * Splits the whole months between start and end into years and months. For example, 14 months
     * gives year 1 and minus 2, and so "(1 yrs and 2 mos)" with the resource texts; exactly 12
     * gives "(1 yrs)".
     */
    private String formatDuration(DateTime start, DateTime end) {
        Months months = Months.monthsBetween(start, end);
        int minus = months.getMonths() % 12;
        int year = months.getMonths() / 12;
        String formattedYear = String.valueOf(year);
        String formattedMonth = String.valueOf(minus);
        if (minus > 0 && year > 0) {
            return "(" + formattedYear + " " + context.getString(R.string.yrs) + " " + context.getString(R.string.and) + " " + formattedMonth + " " + context.getString(R.string.mos) + ")";
        } else if (minus == 0 && year > 0) {
            return "(" + formattedYear + " " + context.getString(R.string.yrs) + ")";
        } else if (minus > 0 && year == 0) {
            return "(" + formattedMonth + " " + context.getString(R.string.mos) + ")";
        } else if (minus == 0 && year == 0) {
            return "(1 " + context.getString(R.string.mos) + ")";
        }

        // Reached only for negative spans, when end comes before start: for example, -14 months
        // gives year -1 and minus -2, no branch matches, and the result is empty.
        return "";
    }

    /**
     * A null argument opens a blank new experience without a delete row. An existing one is shown
     * with a delete row tagged with that object, so the view can tell which entry to remove.
     */
    public void showExperienceForm(WorkExperience workExperience) {
        boolean edit = false;
        if (workExperience != null) {
            edit = false;
        } else {
            workExperience = new WorkExperience();
            edit = true;
        }

        ProfileField.Builder builder = new ProfileField.Builder(context, isEditMode);
        builder.addField(R.string.job_title, workExperience.getJobTitle(), 0, FieldType.JobTitle);
        // A required-asterisk row follows the job title, company and start date; the end date has
        // none.
        builder.addResourceField(R.string.required_asterisk, 4, FieldType.ONLY_TITLE);
        builder.addField(R.string.company, workExperience.getCompany(), 0, FieldType.BranchCompany);
        builder.addResourceField(R.string.required_asterisk, 4, FieldType.ONLY_TITLE);

        builder.addField(R.string.start_date,
                workExperience.getStartDate() != null ? DateFormatUtils.formatDate(context, new LocalDateTime(workExperience.getStartDate(), DateTimeZone.getDefault()).toDate()) : context.getString(R.string.select), 9, FieldType.ExperienceStartDate);
        builder.addResourceField(R.string.required_asterisk, 4, FieldType.ONLY_TITLE);
        // The end-date row also carries the currently-working hint and the entry's checkbox state.
        builder.addFieldWithHint(R.string.end_date, R.string.currently_working_here,
                workExperience.getEndDate() != null ? DateFormatUtils.formatDate(context, new LocalDateTime(workExperience.getEndDate(), DateTimeZone.getDefault()).toDate()) : context.getString(R.string.select), workExperience.isCurrentlyWorkingHere(), 10, FieldType.ExperienceEndDateWithCheckbox);

        builder.addFieldWithSubtitle(R.string.description, workExperience.getDescription(), R.string.describe_what_you, 5, FieldType.Description);
        builder.addFieldWithSubtitle(R.string.references, workExperience.getReferences(), R.string.enter_the_name_or_contact, 5, FieldType.References);

        if (!edit) {
            builder.addTaggedResourceField(R.string.delete_experience, 8, FieldType.ONLY_TITLE, false, false, workExperience);
        }

        view.showExperienceSection(workExperience, builder.getFields());

    }

    /**
     * Handles the result of the request sent through unfollowRepository: on success the member is
     * marked as not followed.
     */
    private class FollowObserver extends LifecycleSubscriber {

        private final String userId;

        FollowObserver(String id) {
            super(view);
            this.userId = id;
        }

        /**
         * Disposing and nulling the handle lets the guard in toggleFollowing pass again; it
         * depends on onSubscribe having stored the handle first.
         */
        private void disposeSubscription() {
            unfollowDisposable.dispose();
            unfollowDisposable = null;
        }

        @Override
        public void onLoaded() {
            view.showEmptyState();
            disposeSubscription();
            isFollowing = false;
            // The cache key is the session user id followed directly by the organization id, so
            // entries are kept per user and organization.
            SubscriptionCache.getInstance(context).addUnsubscribed(context, UserSession.getInstance().getUserId() + ActiveOrganization.getInstance().getOrganizationId(), userId);
        }

        @Override
        public void onSubscribe(Disposable d) {
            unfollowDisposable = d;
        }

        @Override
        public void onLoadError(Throwable e) {
            e.printStackTrace();
            view.showMessage(R.string.something_went_wrong);
            disposeSubscription();
        }
    }

    /**
     * Handles the result of the request sent through followRepository: on success the member is
     * marked as followed and stored as subscribed under the same user-plus-organization key.
     */
    private class UnfollowObserver extends LifecycleSubscriber {

        private final String userId;

        UnfollowObserver(String id) {
            super(view);
            this.userId = id;
        }

        private void disposeSubscription() {
            followDisposable.dispose();
            followDisposable = null;
        }

        @Override
        public void onLoaded() {
            view.showLoading();
            disposeSubscription();
            isFollowing = true;
            SubscriptionCache.getInstance(context).addSubscribed(context, UserSession.getInstance().getUserId() + ActiveOrganization.getInstance().getOrganizationId(), userId);
        }

        @Override
        public void onSubscribe(Disposable d) {
            followDisposable = d;
        }

        @Override
        public void onLoadError(Throwable e) {
            e.printStackTrace();
            view.showMessage(R.string.something_went_wrong);
            disposeSubscription();
        }
    }
}
