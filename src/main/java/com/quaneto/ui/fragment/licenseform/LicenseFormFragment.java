/*
 * Collects a player's license details in one screen and sends them as a license enrollment, either
 * as a new license or as an update to an existing one. A FormSpec built from the license plan
 * decides which fields are shown and checked. Pickers, dialogs and other activities fill fields
 * and private state through onClick and onActivityResult. Saved enrollment data or the cached user
 * profile pre-fills the form in onViewCreated. On submit, validators run in a fixed order and the
 * first invalid field throws and stops it; otherwise a PlanEnrollment is built and posted, the
 * organization is reloaded, a license-state broadcast is sent and the activity finishes.
 */
package com.quaneto.ui.fragment.licenseform;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.MediaPickerFactory;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.enums.FeedType;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.attachment.Attachment;
import com.quaneto.k.z.donation.BloodGroup;
import com.quaneto.profile.enums.Division;
import com.quaneto.profile.enums.IdentityType;
import com.quaneto.profile.enums.MaritalStatus;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.model.entities.NamedEntity;
import com.quaneto.model.entities.Place;
import com.quaneto.model.entities.PlanEnrollment;
import com.quaneto.model.entities.SportType;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.orm.model.PlayerProfile;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.permission.PermissionManager;
import com.quaneto.descriptor.BloodGroupResources;
import com.quaneto.descriptor.DivisionResources;
import com.quaneto.descriptor.IdTypeResources;
import com.quaneto.descriptor.MaritalStatusResources;
import com.quaneto.submissions.LicenseCreator;
import com.quaneto.submissions.LicenseUpdater;
import com.quaneto.api.request.ClubOrganizationsRequest;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.callbacks.IntentResultCallback;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.activity.ClubsActivity;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.licenseplan.di.LicensePlanComponentImpl;
import com.quaneto.ui.fragment.memberform.AcademyForm;
import com.quaneto.ui.fragment.memberform.FormFactory;
import com.quaneto.ui.fragment.memberform.FormSpec;
import com.quaneto.ui.view.AttachmentWidget;
import com.quaneto.ui.view.AvatarImageWidget;
import com.quaneto.ui.view.SignaturePadImageWidget;
import com.quaneto.ui.view.UploadImageWidget;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

/**
 * Acts as click listener for every tappable field, as the start-for-result provider for the image
 * widgets, and as the phone view's region listener, so all their results come back through this
 * fragment.
 */
public class LicenseFormFragment extends BaseFragment implements View.OnClickListener,
        IntentResultCallback, RegionListener {

    /**
     * Read from UserProfileCache in bindViews; when it is null a new form is not pre-filled, and
     * submitForm writes the entered first and last names back into it.
     */
    private UserProfile memberProfile;
    private EditText firstNameField;
    private EditText lastNameField;
    private TitleView divisionView;
    private TitleView idTypeView;
    private TitleView addressView;
    private TitleView bloodGroupView;
    private TitleView dateOfBirthView;
    private EditText spouseFirstNameField;
    private EditText spouseLastNameField;
    private TextInputLayout spouseLastNameLayout;
    private TextInputLayout spouseFirstNameLayout;
    private TitleView contractStartView;
    private TitleView contractEndView;
    private EditText favoriteClubField;
    private TextView currentClubView;
    private ViewGroup attachmentContainer;
    private TitleView sportTypeView;
    private TitleView maritalStatusView;
    private AvatarImageWidget avatarWidget;
    /**
     * Filled from saved enrollment data in edit mode and replaced by requireAvatar on each submit,
     * before any other field is checked.
     */
    private Attachment avatarAttachment;
    private SubscriptionPlan licensePlan;
    private UploadImageWidget passportWidget;
    private SignaturePadImageWidget signatureWidget;
    private AttachmentWidget nidaWidget;
    private AttachmentWidget mriWidget;
    private AttachmentWidget attachmentWidget;
    /**
     * Set by the date pickers in onClick; each keeps the current time of day and default zone,
     * with only year, month and day replaced.
     */
    private DateTime dateOfBirth;
    private NamedEntity sportType;
    private MediaPickerFactory.MediaPicker imagePicker;
    private DateTime contractStartDate;
    private DateTime contractEndDate;
    private Attachment attachment;
    private Attachment nidaAttachment;
    private Attachment mriAttachment;
    /**
     * Holds the running create or update call, so a new submit and onDestroyView can dispose it
     * first.
     */
    private Disposable submitDisposable;
    private String organizationId;
    /**
     * True when an existing enrollment was passed in the arguments; it selects LicenseUpdater over
     * LicenseCreator and pre-filling from that enrollment instead of the profile.
     */
    private boolean editMode;
    private EditText placeOfBirthField;
    private EditText nationalityField;
    private EditText schoolNameField;
    private EditText idNumberField;
    private EditText fathersNameField;
    private EditText mothersNameField;
    private EditText emailField;
    private EditText formerClubField;

    private Address2 address;
    /**
     * Division, id type and marital status start as UNKNOWN, and their validators treat UNKNOWN
     * the same as null, meaning nothing was picked.
     */
    private Division division = Division.UNKNOWN;
    /**
     * Unlike the others, validateBloodGroup only rejects null, so UNKNOWN passes its check.
     */
    private BloodGroup bloodGroup = BloodGroup.UNKNOWN;
    private IdentityType idType = IdentityType.UNKNOWN;
    private String fathersName;
    private String mothersName;
    private String favoriteClub;
    private String email;
    private String formerClub;
    private String firstName;
    private String lastName;
    private String placeOfBirth;
    private String nationality;
    private String schoolName;
    private Attachment passportAttachment;
    private Attachment signatureAttachment;
    /**
     * Present only in edit mode; its getFormData supplies every pre-filled value in
     * populateFromEnrollment.
     */
    private MembershipCard enrollment;
    private String idNumber;
    private MaritalStatus maritalStatus = MaritalStatus.UNKNOWN;
    /**
     * Set from the club picker result or from saved data; the current club text field is checked
     * only for non-empty text, while this object is what gets sent.
     */
    private Organization currentClub;

    /**
     * The injected fields are set in onAttach, before bindViews hands uploadImageHandler to the
     * image widgets.
     */
    @Inject
    CropUploadRequest uploadImageHandler;
    @Inject
    LicenseCreator licenseCreator;
    @Inject
    LicenseUpdater licenseUpdater;
    @Inject
    ClubOrganizationsRequest licenseRepository;
    /**
     * Reloads the organization after a successful create or update; the finishing steps wait for
     * it.
     */
    @Inject
    OrganizationRequest feedLoader;


    /**
     * Built in onViewCreated from the plan; for each field, rule.enabled controls whether it is
     * shown and checked, and for most validators hintEnabled makes a value mandatory.
     */
    FormSpec formDefinition = null;
    private PhoneComponentView phoneView;
    /**
     * Applies the theme from appComponent to the whole inflated view group in onViewCreated.
     */
    private LightViewStyler phoneInputBinder;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.LICENSE_FORM;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the active image picker first, whatever its code and result.
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }

        // Canceled or failed results are ignored here, so each field keeps its earlier value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // CropImage.getActivityResult reads the crop result out of data, and the matching
                // widget takes it.
                case 205:
                    avatarWidget.onCropped(CropImage.getActivityResult(data));
                    break;
                case 206:
                    passportWidget.onCropped(CropImage.getActivityResult(data));
                    break;
                // The result of the ClubsActivity launched from the current club field; the
                // organization object is kept for submission and its name is shown.
                case 2547:
                    currentClub = (Organization) data.getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
                    currentClubView.setText(currentClub.getName());
                    break;
                // The three attachment codes match the ones onClick starts. Only the first
                // returned attachment is used, and it is put on the widget only; requireAttachment
                // reads it back from the widget at submit.
                case 6524:
                    FeedItem2 item = (FeedItem2) data.getSerializableExtra("com.sarcs.members.EXTRA_ATTACHMENTS_DATA");
                    Attachment[] attachments = item.getAttachments();
                    if (item != null && attachments != null && attachments.length > 0 && attachments[0] != null) {
                        this.nidaWidget.setAttachment(attachments[0]);
                    }
                    break;
                case 7524:
                    FeedItem2 item2 = (FeedItem2) data.getSerializableExtra("com.sarcs.members.EXTRA_ATTACHMENTS_DATA");
                    Attachment[] attachments1 = item2.getAttachments();
                    if (item2 != null && attachments1 != null && attachments1.length > 0 && attachments1[0] != null) {
                        this.mriWidget.setAttachment(attachments1[0]);
                    }
                    break;
                case 4255:
                    FeedItem2 attachments2 = (FeedItem2) data.getSerializableExtra("com.sarcs.members.EXTRA_ATTACHMENTS_DATA");
                    Attachment[] attachments3 = attachments2.getAttachments();
                    if (attachments2 != null && attachments3 != null && attachments3.length > 0 && attachments3[0] != null) {
                        this.attachmentWidget.setAttachment(attachments3[0]);
                    }
                    break;
                // The sport entity is stored as picked; buildEnrollmentRequest later maps its name
                // back to a SportType name.
                case 4256:
                    if (data != null) {
                        sportType = (NamedEntity) data.getSerializableExtra("com.sarcs.members.EXTRA_SPORT_TYPE");
                        sportTypeView.setSubtitleText(sportType.getName());
                    }
                    break;
                // The search result gives a place id; full details come from a Places SDK fetch,
                // and nothing happens without an id.
                case 7324:
                    Place place = (Place) data.getSerializableExtra("com.sarcs.members.EXTRA_PLACE");

                    if (place.getPlaceId() != null) {
                        PlacesClient placesClient = Places.createClient(getActivity());
                        final String placeId = place.getPlaceId();
                        // Specify the fields to return.
                        final List<com.google.android.libraries.places.api.model.Place.Field> placeFields = Arrays.asList(com.google.android.libraries.places.api.model.Place.Field.ID, com.google.android.libraries.places.api.model.Place.Field.NAME, com.google.android.libraries.places.api.model.Place.Field.LAT_LNG, com.google.android.libraries.places.api.model.Place.Field.ADDRESS);

                        // Only ID, NAME, LAT_LNG and ADDRESS are asked for, which is what Address2
                        // is built from here.
                        final FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                                .build();

                        // The fetch finishes asynchronously, so address stays at its old value
                        // until success. A failure leaves it unchanged, and submit can then reject
                        // a null address.
                        placesClient.fetchPlace(request).addOnSuccessListener((response) -> {
                            com.google.android.libraries.places.api.model.Place thePlace = response.getPlace();
                            address = new Address2(thePlace);
                            // The subtitle shows the name from the search result, not from the
                            // fetched place.
                            addressView.setSubtitleText(place.getName());
                        }).addOnFailureListener((exception) -> {
                            }
                        );
                    }
                    break;
                // The country chosen in the picker opened by showOffer is applied to the phone
                // input.
                case 8827:
                    CountryCodeItem countryCode = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
                    phoneView.setCountry(countryCode);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must run before any injected field is used, so it happens at attach time,
        // ahead of view creation.
        LicensePlanComponentImpl.Builder builder = LicensePlanComponentImpl.builder();
        builder.appComponent(getComponent());
        builder.appModule(getDataAdapter());
        builder.build().inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The chosen list index goes straight into BloodGroup.values(), so the array resource
            // must list blood groups in the enum's declaration order.
            case R.id.tvBloodGroup: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.blood_group);
                builder.setItems(getResources().getStringArray(R.array.blood_group_values), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bloodGroup = BloodGroup.values()[which];
                        BloodGroupResources descriptor = new BloodGroupResources(BloodGroup.values()[which]);
                        int labelRes = descriptor.readField(BloodGroupResources.BloodGroupField.LABEL_RES);
                        bloodGroupView.setText(labelRes);
                    }
                });
                builder.show();
            }
            break;
            case R.id.tvContractStartDate: {
                // The three date pickers differ only in the field and view they update.
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePickerDialog months start at 0 and Joda months at 1, so a picked
                        // month index of 2 becomes month 3.
                        contractStartDate = new DateTime().withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth);
                        String contractStart = DateFormatUtils.formatDateTime(getActivity(),
                                new LocalDateTime(contractStartDate, DateTimeZone.getDefault()).toDate(),
                                true);

                        contractStartView.setText(contractStart);
                    }
                };
                // The dialog opens on today's date, with the month turned back into the dialog's
                // 0-based form.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, DateTime.now().getYear(), DateTime.now().getMonthOfYear() - 1, DateTime.now().getDayOfMonth());
                datePickerDialog.show();
            }
            break;
            case R.id.tvContractEndDate: {
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        contractEndDate = new DateTime().withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth);
                        String contractEnd = DateFormatUtils.formatDateTime(getActivity(),
                                new LocalDateTime(contractEndDate, DateTimeZone.getDefault()).toDate(),
                                true);

                        contractEndView.setText(contractEnd);
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, DateTime.now().getYear(), DateTime.now().getMonthOfYear() - 1, DateTime.now().getDayOfMonth());
                datePickerDialog.show();
            }
            break;
            case R.id.tvDateOfBirth: {
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        dateOfBirth = new DateTime().withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth);
                        String dob = DateFormatUtils.formatDateTime(getActivity(),
                                new LocalDateTime(dateOfBirth, DateTimeZone.getDefault()).toDate(),
                                true);
                        dateOfBirthView.setText(dob);
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, DateTime.now().getYear(), DateTime.now().getMonthOfYear() - 1, DateTime.now().getDayOfMonth());
                datePickerDialog.show();
            }
            break;
            case R.id.tvDivision: {
                final String[] strings = getResources().getStringArray(R.array.division_values);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.division);
                builder.setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list index is offset by one: item 0 maps to Division.values()[1], so
                        // values()[0] can never be picked from this list.
                        division = Division.values()[which + 1];
                        // Picking a division can show or hide the NIDA and MRI attachments and
                        // turns their rules on or off.
                        updateDivision(division);
                        DivisionResources descriptor = new DivisionResources(division);
                        int labelRes = descriptor.readField(MaritalStatusResources.MaritalStatusField.LABEL_RES);
                        divisionView.setText(labelRes);
                    }
                });
                builder.show();
            }
            break;
            // The result comes back under code 2547 in onActivityResult.
            case R.id.etCurrentClub:
                Intent changeClubIntent = new Intent(getContext(), ClubsActivity.class);
                startActivityForResult(changeClubIntent, 2547);
                break;
            case R.id.tvIDNumber: {
                final String[] strings = getResources().getStringArray(R.array.id_number_values);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.id_number);
                builder.setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same one-step offset as the division list: list item 0 is
                        // IdentityType.values()[1].
                        IdentityType type = IdentityType.values()[which + 1];
                        updateIdType(type);
                    }
                });
                builder.show();
            }
            break;
            case R.id.tilAddress:
                Intent intent = IntentFactory.searchLocationIntent(getActivity());
                // The location search intent may be null, in which case nothing is started.
                if (intent != null) {
                    startActivityForResult(intent, 7324);
                }
                break;
            case R.id.llAttachmentWidgetMRI:
                FeedItem2 feedItem2MRI = new FeedItem2(FeedType.TYPE_ALL);
                // Each attachment picker starts with an empty FeedItem2 and no existing
                // attachments. The code passed here (MRI, NIDA or contract) decides which widget
                // gets the result.
                Intent intentMRI = IntentFactory.attachmentsIntent(getActivity(),
                        feedItem2MRI,
                        new Attachment[0],
                        new String[0],
                        "",
                        0);
                startActivityForResult(intentMRI, 7524);
                break;
            case R.id.llAttachmentWidgetNIDA:
                FeedItem2 feedItem = new FeedItem2(FeedType.TYPE_ALL);
                Intent intent2 = IntentFactory.attachmentsIntent(getActivity(),
                        feedItem,
                        new Attachment[0],
                        new String[0],
                        "",
                        0);
                startActivityForResult(intent2, 6524);
                break;
            case R.id.ll_feed_add_attachment:
                FeedItem2 feedItem3 = new FeedItem2(FeedType.TYPE_ALL);
                Intent attachmentsIntent = IntentFactory.attachmentsIntent(getActivity(),
                        feedItem3,
                        new Attachment[0],
                        new String[0],
                        "",
                        0);
                startActivityForResult(attachmentsIntent, 4255);
                break;
            // The picked sport arrives under code 4256 as a NamedEntity extra.
            case R.id.tilSportType: {
                Intent sportTypeIntent = IntentFactory.sportTypeListIntent(getActivity());
                startActivityForResult(sportTypeIntent, 4256);
            }
            break;
            case R.id.tvMaritalStatus: {
                final String[] strings = getResources().getStringArray(R.array.marital_status_values);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.marital_status);
                builder.setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int maritalStatusId) {
                        // Offset by one as with the other enum lists. The shown text is the array
                        // entry itself, not a resource looked up from the enum, and only MARRIED
                        // shows the spouse fields.
                        maritalStatus = MaritalStatus.values()[maritalStatusId + 1];
                        updateSpouseVisibility(maritalStatus);
                        maritalStatusView.setText(strings[maritalStatusId]);
                    }
                });
                builder.show();
            }
            break;
            // The picker is built for the tapped widget and kept in imagePicker, so the permission
            // result and activity results reach the right widget.
            case R.id.avatarImageWidget:
                imagePicker = MediaPickerFactory.createFragmentPicker(this, avatarWidget);
                requestPermissionsOrPick();
                break;
            case R.id.uploadImagePassport:
                imagePicker = MediaPickerFactory.createFragmentPicker(this, passportWidget);
                requestPermissionsOrPick();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_simple_apply, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Asks for the apply menu item that starts trySubmitForm.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_license_form, container, false);
    }

    @Override
    public void onDestroyView() {
        // The picker is released and the pending submission disposed, so its callbacks stop
        // reaching views that are gone.
        super.onDestroyView();
        releaseImagePicker();
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_apply) {
            trySubmitForm();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("LicenseConfirmDetails");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneInputBinder = new LightViewStyler(appComponent.getTheme());
        phoneInputBinder.styleGroup((ViewGroup) view);
        // Arguments are required: the plan must be present, since its name becomes the title and
        // FormFactory builds the form from it.
        licensePlan = (SubscriptionPlan) getArguments().getSerializable("com.sarcs.members.EXTRA_LICENSE_PLAN");
        organizationId = getArguments().getString("com.sarcs.members.EXTRA_ORGANIZATION_ID");
        enrollment = (MembershipCard) getArguments().getSerializable("com.sarcs.members.EXTRA_LICENSE_ENROLLMENT_DETAILS");
        // An enrollment in the arguments means editing an existing license.
        editMode = enrollment != null;
        formDefinition = FormFactory.create(licensePlan);

        getActivity().setTitle(licensePlan.getName());
        // showRequiredFields needs formDefinition. bindViews must run before pre-filling, because
        // it sets both the view fields and memberProfile, which the else branch tests.
        showRequiredFields(view);
        bindViews(view);

        if (editMode) {
            populateFromEnrollment();
        } else if (memberProfile != null) {
            populateFromProfile();
        }
    }

    /**
     * Stores the type, shows its label and sets how the id number field accepts input.
     */
    private void updateIdType(IdentityType type) {
        idType = type;
        IdTypeResources descriptor = new IdTypeResources(type);
        int labelRes = descriptor.readField(IdTypeResources.IdTypeField.LABEL_RES);
        idTypeView.setText(labelRes);
        // PASSPORT and UNKNOWN accept free text. NATIONAL_ID accepts digits only and clears what
        // was typed. Any other type keeps the current input type and text.
        switch (type) {
            case PASSPORT:
            case UNKNOWN: {
                idNumberField.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            break;
            case NATIONAL_ID: {
                idNumberField.setInputType(InputType.TYPE_CLASS_NUMBER);
                idNumberField.setText("");
            }
        }
    }

    /**
     * Null gives an empty string; otherwise the instant is turned into a default-zone local
     * date-time before formatting with DateFormatUtils.formatDate.
     */
    private String formatLongDate(DateTime date) {
        if (date == null) {
            return "";
        }
        return DateFormatUtils.formatDate(getActivity(), new LocalDateTime(date, DateTimeZone.getDefault()).toDate());
    }

    /**
     * Same conversion as formatLongDate but formats with DateFormatUtils.formatDateTimeLong; only
     * the contract dates use it.
     */
    private String formatShortDate(DateTime date) {
        if (date == null) {
            return "";
        }
        return DateFormatUtils.formatDateTimeLong(getActivity(), new LocalDateTime(date, DateTimeZone.getDefault()).toDate());
    }

    /**
     * Copies the values that submitForm stored in fields into a LICENSE-type PlanEnrollment; it
     * must run after validation has refreshed them.
     */
    private PlanEnrollment buildEnrollmentRequest() {
        PlanEnrollment request = new PlanEnrollment();
        request.setEnrollmentsType(EntityType.LICENSE);

        try {
            // Takes the plan id from the argument plan or else from the saved enrollment's plan.
            // If both are missing, the exception is dropped and no plan id is set.
            request.setPlanId((this.licensePlan != null ? this.licensePlan : enrollment.getLicensePlan()).getId());
        } catch (Exception ignore) {
        }

        PlayerProfile profile = new PlayerProfile();
        profile.setDivision(division);
        profile.setFirstName(this.firstName);
        profile.setLastName(this.lastName);

        profile.setAvatar(avatarAttachment);

        profile.setDateOfBirth(dateOfBirth);
        profile.setContractEndDate(contractEndDate);
        profile.setContractStartDate(contractStartDate);
        profile.setMaritalStatus(maritalStatus);
        profile.setPlaceOfBirth(placeOfBirth);
        profile.setNationality(nationality);
        profile.setInstitution(schoolName);
        profile.setLocation(address);

        // The three attachments are set only when present, since rules for disabled fields leave
        // them null.
        if (attachment != null) {
            profile.setContractAttachment(attachment);
        }
        if (nidaAttachment != null) {
            profile.setNidaAttachment(nidaAttachment);
        }
        if (mriAttachment != null) {
            profile.setMriAttachment(mriAttachment);
        }

        // Spouse names are read from the fields even when they are hidden, so an unmarried status
        // can still send earlier text.
        profile.setSpouseFirstName(spouseFirstNameField.getText().toString().trim());
        profile.setSpouseLastName(spouseLastNameField.getText().toString().trim());
        if (sportType != null) {
            // Maps the shown label back to a SportType name. When no label matches, as with the
            // enum name kept in edit mode, the stored name is sent unchanged.
            profile.setSportType(!TextUtils.isEmpty(getSportCategoryName(sportType.getName())) ? getSportCategoryName(sportType.getName()) : sportType.getName());
        }
        profile.setBloodGroup(bloodGroup);
        profile.setNationalIDImage(passportAttachment);
        profile.setSignatureImage(signatureAttachment);
        profile.setFavoriteClubName(favoriteClub);
        profile.setCurrentClub(currentClub);
        profile.setFatherName(fathersName);
        profile.setMotherName(mothersName);
        // The phone is sent both as one formatted string and as the phone view's structured
        // object.
        profile.setPhone(phoneView.getFullFormattedPhoneNumber());
        profile.setPhoneFormatted(phoneView.getPhoneFormattedObject());
        profile.setEmail(email);
        profile.setFormerClubName(formerClub);
        profile.setNationalIDType(idType);
        profile.setNationalIDNumber(idNumber);
        request.setFormLicenseData(profile);
        return request;
    }

    /**
     * Pre-fills every field and its backing state from the saved enrollment's form data, so an
     * unchanged form resubmits the same values.
     */
    private void populateFromEnrollment() {
        PlayerProfile profile = enrollment.getFormData();
        avatarAttachment = enrollment.getFormData().getAvatar();
        if (avatarAttachment != null) {
            avatarWidget.setAttachment(avatarAttachment);
        }
        passportAttachment = enrollment.getFormData().getNationalIDImage();
        if (passportAttachment != null) {
            passportWidget.setAttachment(passportAttachment);
        }

        signatureAttachment = enrollment.getFormData().getSignatureImage();
        if (signatureAttachment != null) {
            signatureWidget.setAttachment(signatureAttachment);
        }

        firstNameField.setText(enrollment.getFormData().getFirstName());
        lastNameField.setText(enrollment.getFormData().getLastName());

        dateOfBirth = enrollment.getFormData().getDateOfBirth();
        dateOfBirthView.setText(formatLongDate(dateOfBirth));

        contractStartDate = profile.getContractStartDate();
        contractStartView.setText(formatShortDate(contractStartDate));

        contractEndDate = profile.getContractEndDate();
        contractEndView.setText(formatShortDate(contractEndDate));

        // Attachments go onto the widgets as well as the fields, because submit reads them back
        // from the widgets.
        attachment = profile.getContractAttachment();
        attachmentWidget.setAttachment(attachment);
        mriAttachment = profile.getMriAttachment();
        nidaAttachment = profile.getNidaAttachment();

        mriWidget.setAttachment(mriAttachment);
        nidaWidget.setAttachment(nidaAttachment);

        placeOfBirthField.setText(profile.getPlaceOfBirth());
        nationalityField.setText(profile.getNationality());
        schoolNameField.setText(profile.getInstitution());

        maritalStatus = profile.getMaritalStatus();
        MaritalStatusResources descriptor = new MaritalStatusResources(maritalStatus);
        int labelRes = descriptor.readField(MaritalStatusResources.MaritalStatusField.LABEL_RES);
        maritalStatusView.setText(labelRes);
        // Applies the saved status's spouse visibility before the spouse names are filled in
        // below.
        updateSpouseVisibility(maritalStatus);

        division = profile.getDivision();
        this.updateDivision(division);
        DivisionResources divisionDescriptor = new DivisionResources(division);
        int divisionLabelRes1 = divisionDescriptor.readField(MaritalStatusResources.MaritalStatusField.LABEL_RES);
        divisionView.setText(divisionLabelRes1);

        favoriteClub = profile.getFavoriteClubName();
        favoriteClubField.setText(favoriteClub);
        currentClub = profile.getCurrentClub();
        // Expects saved data to always include a current club, because its name is read without a
        // null check.
        currentClubView.setText(profile.getCurrentClub().getName());

        fathersNameField.setText(profile.getFatherName());
        mothersNameField.setText(profile.getMotherName());

        // Binds the phone view with the saved structured phone and the rule's hintEnabled flag.
        FormSpec.FieldRule phoneRule = formDefinition.getRule(R.id.editPhoneContainer);
        phoneView.bind(this, phoneRule.hintEnabled, profile.getPhoneFormatted());

        emailField.setText(profile.getEmail());
        formerClubField.setText(profile.getFormerClubName());
        spouseFirstNameField.setText(profile.getSpouseFirstName());
        spouseLastNameField.setText(profile.getSpouseLastName());
        this.address = enrollment.getFormData().getLocation();

        if (address != null) {
            addressView.setSubtitleText(address.getDisplayAddress(getActivity().getApplicationContext()));
        }

        // The id type is applied before the number is set, because switching to NATIONAL_ID clears
        // the field; the other order would erase the saved number.
        updateIdType(profile.getNationalIDType());
        idNumberField.setText(profile.getNationalIDNumber());
        sportTypeView.setSubtitleText(getSportCategoryLabel(enrollment.getFormData().getSportType()));

        // Stores the saved SportType name, not a label. The lookup in buildEnrollmentRequest then
        // finds no label match and sends this name as it is.
        sportType = new NamedEntity(enrollment.getFormData().getSportType());
        bloodGroup = enrollment.getFormData().getBloodGroup();
        BloodGroupResources bloodDescriptor = new BloodGroupResources(bloodGroup);
        int bloodGroupLabel = bloodDescriptor.readField(BloodGroupResources.BloodGroupField.LABEL_RES);
        bloodGroupView.setText(bloodGroupLabel);
    }

    /**
     * Pre-fills a new form from the cached user profile; only fields the profile has are filled.
     */
    private void populateFromProfile() {
        // Passing null hides the NIDA and MRI attachments unless the form is an AcademyForm.
        updateDivision(null);
        if (!TextUtils.isEmpty(memberProfile.getPhotoUrl())) {
            avatarWidget.setImageFromUrl(memberProfile.getPhotoUrl());
        }

        firstNameField.setText(memberProfile.getFirstName());
        lastNameField.setText(memberProfile.getLastName());

        if (memberProfile.getDob() != null) {
            dateOfBirth = memberProfile.getDob();
            dateOfBirthView.setText(formatLongDate(dateOfBirth));
        }

        if (memberProfile.getPostalAddress() != null) {
            this.address = memberProfile.getPostalAddress();
            addressView.setSubtitleText(address.getDisplayAddress(getActivity().getApplicationContext()));
        }

        // bloodGroup starts as UNKNOWN, so on a fresh form this branch runs and copies the
        // profile's blood group, even when that value is null.
        if (this.bloodGroup == null || BloodGroup.UNKNOWN.equals(this.bloodGroup) || memberProfile.getBloodGroup() != null) {
            BloodGroupResources descriptor = new BloodGroupResources(memberProfile.getBloodGroup());
            int labelRes = descriptor.readField(BloodGroupResources.BloodGroupField.LABEL_RES);
            bloodGroupView.setText(labelRes);
            bloodGroup = memberProfile.getBloodGroup();
        }

        emailField.setText(memberProfile.getEmail());

        FormSpec.FieldRule phoneRule = formDefinition.getRule(R.id.editPhoneContainer);
        phoneView.bind(this, phoneRule.hintEnabled, memberProfile.getPhoneFormatted());
    }

    // Maps a localized sport type label back to its enum name.
    private String getSportCategoryName(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Compares against each constant's label string; for a value equal to
        // getString(type.label), it returns type.name().
        for (SportType type : SportType.values()) {
            String label = getString(type.label);
            if (label.equals(value)) {
                return type.name();
            }
        }

        return "";
    }

    @Override
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission result is checked. On grant, the pick continues through the
        // same showMenu call used when no permission is needed.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imagePicker.showMenu();
        }
    }

    /**
     * Releases the picker only once and clears the reference, so later results are no longer sent
     * to it.
     */
    private void releaseImagePicker() {
        if (imagePicker != null) {
            this.imagePicker.release();
            this.imagePicker = null;
        }
    }

    /**
     * The inverse of getSportCategoryName: an enum name gives its label string, and an unknown or
     * null name gives an empty string.
     */
    private String getSportCategoryLabel(String category) {
        for (SportType type : SportType.values()) {
            String name = type.name();
            if (name.equals(category)) {
                return getString(type.label);
            }
        }
        return "";
    }

    private void trySubmitForm() {
        // Any throwable from validation or from building and sending the request, not only a
        // validation failure, makes the host close the keyboard so the form and its errors show.
        try {
            submitForm();
        } catch (Throwable e) {
            getScreenView().hideKeyboard();
        }
    }

    // Each validator throws a RuntimeException when its field is invalid; trySubmitForm catches it.
    private void submitForm() {
        // Validation order is the order shown, and the first failing check throws, so only one
        // error is reported per attempt. The avatar is checked before clearErrors runs.
        avatarAttachment = requireAvatar(R.id.avatarImageWidget);
        clearErrors();

        validateDivision(R.id.tvDivision);

        favoriteClub = readRequiredText(R.id.etFavoriteClub);

        // Only checks that the club text is not empty; the value is dropped because currentClub
        // already holds the picked organization.
        readRequiredText(R.id.etCurrentClub);

        firstName = readRequiredText(R.id.etFirstName);

        lastName = readRequiredText(R.id.etLastName);

        fathersName = readRequiredText(R.id.etFathersName);

        mothersName = readRequiredText(R.id.etMothersName);


        validateDateOfBirth(R.id.tvDateOfBirth, dateOfBirth);

        validateMaritalStatus(R.id.tvMaritalStatus);

        placeOfBirth = readRequiredText(R.id.etPlaceOfBirth);

        nationality = readRequiredText(R.id.etNationality);

        validateIdType(R.id.tvIDNumber);

        idNumber = readRequiredText(R.id.etIDNumberText);

        schoolName = readRequiredText(R.id.etSchoolName);

        // Address and sport type come from pickers, so only a null value is checked; see
        // requireValue.
        requireValue(R.id.tilAddress, address);

        requireValue(R.id.tilSportType, sportType);


        this.validatePhoneNumber();

        email = this.validateEmail(R.id.etEmail);

        formerClub = readRequiredText(R.id.etFormerClub);


        validateBloodGroup(R.id.tvBloodGroup);

        // Both dates must exist before the span check, which reads their millis.
        requireValue(R.id.tvContractStartDate, contractStartDate);
        requireValue(R.id.tvContractEndDate, contractEndDate);
        validateContractDates(R.id.tvContractStartDate, R.id.tvContractEndDate, contractStartDate, contractEndDate);

        // These three checks run only for enabled rules. NIDA and MRI are enabled by
        // updateDivision, so they are mandatory only for that division or an AcademyForm.
        this.attachment = requireAttachment(R.id.llAttachmentWidget);
        this.nidaAttachment = requireAttachment(R.id.llAttachmentWidgetNIDA);
        this.mriAttachment = requireAttachment(R.id.llAttachmentWidgetMRI);

        passportAttachment = requireUploadImage(R.id.uploadImagePassport);
        this.signatureAttachment = requireSignature(R.id.signaturePadImageWidget);

        // Writes the names into the profile object taken from UserProfileCache in bindViews.
        memberProfile.setFirstName(this.firstName);
        memberProfile.setLastName(this.lastName);

        PlanEnrollment request = buildEnrollmentRequest();
        if (editMode) {
            // Any earlier call is disposed first, so at most one submission is active at a time.
            if (submitDisposable != null) {
                submitDisposable.dispose();
            }
            licenseUpdater.setBody(request);
            licenseUpdater.setOrganisationId(this.organizationId);
            // On success the organization is reloaded before finishing. onError does nothing, so a
            // failed update leaves the form open with no message from here.
            this.submitDisposable = licenseUpdater.execute(new ResultConsumer<String>() {

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(String s) {
                    feedLoader.enqueueOrganizationId(organizationId);
                    feedLoader.execute(new FeedItemObserver(() -> {
                        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("LicenseFormUpdate",
                                "License",
                                "ConfirmDetailsNext",
                                "Success");
                        // The checks stop the finish steps from running after the fragment has
                        // left its activity while the calls were running.
                        if (getActivity() != null && LicenseFormFragment.this.isAdded()) {
                            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(IntentFactory.licenseStateIntent(false));
                            getActivity().finish();
                        }
                    }));
                        }
            });
        } else {
            if (submitDisposable != null) {
                submitDisposable.dispose();
            }
            licenseCreator.setBody(request);
            licenseCreator.setOrganisationId(this.organizationId);
            // Same flow as the update branch, except that the activity also gets RESULT_OK before
            // it finishes.
            submitDisposable = licenseCreator.execute(new ResultConsumer<String>() {
                @Override
                public void onNext(String s) {
                    feedLoader.enqueueOrganizationId(organizationId);
                    feedLoader.execute(new FeedItemObserver(() -> {
                        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("LicenseFormCreate", "License", "ConfirmDetailsNext", "Success");
                        if (getActivity() != null && LicenseFormFragment.this.isAdded()) {
                            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(IntentFactory.licenseStateIntent(false));
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }));
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * Needs imagePicker to be set first. Without camera permission on systems that ask at runtime,
     * it asks for it, and handlePermissionResult continues the pick.
     */
    private void requestPermissionsOrPick() {
        if (PermissionHelper.requiresRuntimePermissions() && !PermissionHelper.hasCameraPermission(getContext())) {
            PermissionHelper.requestCameraPermission(this);
        } else {
            imagePicker.showMenu();
        }
    }

    /**
     * Shows the NIDA and MRI attachments and turns on their rules when the division is DIVISION_2
     * or the form is an AcademyForm; in every other case both are hidden and turned off. It needs
     * bindViews and formDefinition to have run.
     */
    private void updateDivision(Division division) {
        if (division == null ||
                !division.equals(Division.DIVISION_2)) {
            if (this.formDefinition == null ||
                    !(formDefinition instanceof AcademyForm)) {
                attachmentContainer.setVisibility(View.GONE);
                formDefinition.getRule(R.id.llAttachmentWidgetNIDA).enabled = false;
                formDefinition.getRule(R.id.llAttachmentWidgetMRI).enabled = false;
                return;
            }
        }
        attachmentContainer.setVisibility(View.VISIBLE);
        formDefinition.getRule(R.id.llAttachmentWidgetNIDA).enabled = true;
        formDefinition.getRule(R.id.llAttachmentWidgetMRI).enabled = true;
    }

    /**
     * Only MARRIED shows the spouse inputs and their layouts; any other status, null included,
     * hides all four.
     */
    private void updateSpouseVisibility(MaritalStatus status) {
        int visibility;
        if (status == MaritalStatus.MARRIED) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        spouseFirstNameLayout.setVisibility(visibility);
        spouseFirstNameField.setVisibility(visibility);
        spouseLastNameLayout.setVisibility(visibility);
        spouseLastNameField.setVisibility(visibility);
    }

    /**
     * Checks only that a picker-filled value is not null, whatever hintEnabled says. The error
     * goes on the rule's layout when it has one, else to ErrorDispatcher, and it throws to stop
     * submit.
     */
    private void requireValue(int rule, Object value) {
        FormSpec.FieldRule fieldRule = formDefinition.getRule(rule);
        if (!fieldRule.enabled) {
            return;
        }
        if (value == null) {
            TextInputLayout layout;
            if (fieldRule.layoutId != 0) {
                layout = (TextInputLayout) getView().findViewById(fieldRule.layoutId);
                layout.setError(getString(fieldRule.messageId));
            } else {
                ErrorDispatcher.getInstance(getActivity()).showMessage(fieldRule.messageId);
            }
            throw new RuntimeException("Data not valid!");
        }
    }

    /**
     * Besides requiring a date, rejects any date that DateFormatUtils.isNotInPast flags (now or later),
     * with its own message.
     */
    private void validateDateOfBirth(int fieldRuleId, DateTime date) {
        // Here a missing date always goes to ErrorDispatcher, never to a layout error.
        FormSpec.FieldRule fieldRule = formDefinition.getRule(fieldRuleId);
        if (!fieldRule.enabled) {
            return;
        }
        if (date == null) {
            ErrorDispatcher.getInstance(getActivity()).showMessage(fieldRule.messageId);
            throw new RuntimeException("Data not valid!");
        }
        if (DateFormatUtils.isNotInPast(date)) {
            ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.please_select_valid_date_of_birth);
            throw new RuntimeException("Data not valid!");
        }
    }

    /**
     * Rejects a null or UNKNOWN division when the rule is enabled and shows its error on a layout
     * or through the dispatcher.
     */
    private void validateDivision(int division) {
        FormSpec.FieldRule divisionRule = formDefinition.getRule(division);
        if (!divisionRule.enabled) {
            return;
        }

        if (this.division == null || Division.UNKNOWN.equals(this.division)) {

            TextInputLayout divisionLayout;
            if (divisionRule.layoutId != 0) {
                divisionLayout = (TextInputLayout) getView().findViewById(divisionRule.layoutId);
                divisionLayout.setError(getString(divisionRule.messageId));
            } else {
                ErrorDispatcher.getInstance(getActivity()).showMessage(divisionRule.messageId);
            }
            throw new RuntimeException("Data not valid!");
        }

    }

    /**
     * Skips only when both date rules are off; if either is enabled, the span is checked.
     */
    private void validateContractDates(int startDate,
                                       int endDate,
                                       DateTime startDateValue,
                                       DateTime endDateValue) {

        FormSpec.FieldRule startDateRule = formDefinition.getRule(startDate);
        if (!startDateRule.enabled) {
            FormSpec.FieldRule endDateRule = formDefinition.getRule(endDate);
            if (!endDateRule.enabled) {
                return;
            }
        }

        // The contract has to last longer than one day.
        if (endDateValue.getMillis() - startDateValue.getMillis() <= 86400000L) {
            ErrorDispatcher.getInstance(
                    getActivity()).showMessage(R.string.invalid_contract_start_end_date);
            throw new RuntimeException("Data not valid!");
        }
    }

    /**
     * After requiring a known status, MARRIED also needs spouse first and last names, checked in
     * that order, with each error on its own layout.
     */
    private void validateMaritalStatus(int maritalStatusView) {
        FormSpec.FieldRule maritalStatusRule = formDefinition.getRule(maritalStatusView);
        if (!maritalStatusRule.enabled) {
            return;
        }
        if (maritalStatus == null ||
                MaritalStatus.UNKNOWN.equals(maritalStatus)) {
            TextInputLayout maritalStatusLayout;
            if (maritalStatusRule.layoutId != 0) {
                maritalStatusLayout = (TextInputLayout) getView().findViewById(maritalStatusRule.layoutId);
                maritalStatusLayout.setError(getString(maritalStatusRule.messageId));
            } else {
                ErrorDispatcher.getInstance(getActivity()).showMessage(maritalStatusRule.messageId);
            }

            throw new RuntimeException("Data not valid!");
        } else {
            if (maritalStatus == MaritalStatus.MARRIED) {
                if (TextUtils.isEmpty(spouseFirstNameField.getText().toString().trim())) {
                    spouseFirstNameLayout.setError(getString(R.string.please_enter_the_first_spouse_name));
                    throw new RuntimeException("Data not valid!");
                } else if (TextUtils.isEmpty(spouseLastNameField.getText().toString().trim())) {
                    spouseLastNameLayout.setError(getString(R.string.please_enter_the_last_spouse_name));
                    throw new RuntimeException("Data not valid!");
                }
            }
        }
    }

    /**
     * The type is only needed when the rule's hintEnabled is set; otherwise any type, UNKNOWN
     * included, passes.
     */
    private void validateIdType(int idType) {
        FormSpec.FieldRule idTypeRule = formDefinition.getRule(idType);
        if (!idTypeRule.enabled) {
            return;
        }
        if (idTypeRule.hintEnabled) {
            if (this.idType == null ||
                    IdentityType.UNKNOWN.equals(this.idType)) {
                TextInputLayout idTypeLayout;
                if (idTypeRule.layoutId != 0) {
                    idTypeLayout = (TextInputLayout) getView().findViewById(idTypeRule.layoutId);
                    idTypeLayout.setError(getString(idTypeRule.messageId));
                } else {
                    ErrorDispatcher.getInstance(getActivity()).showMessage(idTypeRule.messageId);
                }
                throw new RuntimeException("Data not valid!");
            }
        }
    }

    /**
     * Only null fails, so an UNKNOWN blood group, the starting value, passes.
     */
    private void validateBloodGroup(int bloodGroup) {
        FormSpec.FieldRule bloodGroupRule = formDefinition.getRule(bloodGroup);
        if (!bloodGroupRule.enabled) {
            return;
        }
        if (this.bloodGroup == null) {
            TextInputLayout bloodGroupLayout;
            if (bloodGroupRule.layoutId != 0) {
                bloodGroupLayout = (TextInputLayout) getView().findViewById(bloodGroupRule.layoutId);
                bloodGroupLayout.setError(getString(bloodGroupRule.messageId));
            } else {
                ErrorDispatcher.getInstance(getActivity()).showMessage(bloodGroupRule.messageId);
            }
            throw new RuntimeException("Data not valid!");
        }
    }

    /**
     * Returns null for a disabled field, otherwise the trimmed text of its view, which may be
     * empty when hintEnabled is off.
     */
    private String readRequiredText(int fieldRuleId) {
        FormSpec.FieldRule fieldRule = formDefinition.getRule(fieldRuleId);
        if (!fieldRule.enabled) {
            return null;
        }
        View view = getView().findViewById(fieldRule.viewId);
        String value;
        // TitleView is checked before TextView; any other view type throws and stops the submit.
        if (view instanceof TitleView) {
            value = ((TitleView) view).getText().toString().trim();
        } else if (view instanceof TextView) {
            value = ((TextView) view).getText().toString().trim();
        } else {
            throw new RuntimeException("WTF???");
        }
        // A value equal to the localized "required" text, ignoring case, counts as empty, as does
        // a blank value.
        if (fieldRule.hintEnabled && (TextUtils.isEmpty(value) || value.equalsIgnoreCase(getString(R.string.required)))) {
            TextInputLayout valueLayout;
            View layout = getView().findViewById(fieldRule.layoutId);
            // The layout error is used only when that view really is a TextInputLayout; otherwise
            // the message goes to the dispatcher. The field also gets focus.
            if (fieldRule.layoutId != 0 && layout instanceof TextInputLayout) {
                valueLayout = (TextInputLayout) getView().findViewById(fieldRule.layoutId);
                valueLayout.setError(getString(fieldRule.messageId));
            } else {
                ErrorDispatcher.getInstance(getActivity()).showMessage(fieldRule.messageId);
            }
            view.requestFocus();
            throw new RuntimeException("Data not valid!");
        }
        return value;
    }

    /**
     * Reads the attachment held by the avatar widget; when hintEnabled is set, a missing one gets
     * an error, focus and a throw.
     */
    private Attachment requireAvatar(int fieldRuleId) {
        FormSpec.FieldRule fieldRule = formDefinition.getRule(fieldRuleId);
        if (!fieldRule.enabled) {
            return null;
        }
        AvatarImageWidget imageWidget = (AvatarImageWidget) getView().findViewById(fieldRule.viewId);
        Attachment attachment = imageWidget.getAttachment();
        if (fieldRule.hintEnabled && attachment == null) {
            TextInputLayout valueLayout;
            if (fieldRule.layoutId != 0) {
                valueLayout = (TextInputLayout) getView().findViewById(fieldRule.layoutId);
                valueLayout.setError(getString(fieldRule.messageId));
            } else {
                ErrorDispatcher.getInstance(getActivity()).showMessage(fieldRule.messageId);
            }
            imageWidget.requestFocus();
            throw new RuntimeException("Data not valid!");
        }
        return attachment;
    }

    /**
     * Unlike the image checks, this ignores hintEnabled: an enabled attachment rule always needs
     * an attachment, and its error goes to the dispatcher.
     */
    private Attachment requireAttachment(int fieldRuleId) {
        FormSpec.FieldRule rule = formDefinition.getRule(fieldRuleId);
        if (!rule.enabled) {
            return null;
        }
        AttachmentWidget widget = (AttachmentWidget) getView().findViewById(rule.viewId);
        Attachment attachment = widget.getAttachment();
        if (attachment == null) {
            ErrorDispatcher.getInstance(getActivity()).showMessage(rule.messageId);
            throw new RuntimeException("Data not valid!");
        }
        return attachment;
    }

    /**
     * Same flow as requireAvatar for the passport upload widget.
     */
    private Attachment requireUploadImage(int fieldRuleId) {
        FormSpec.FieldRule fieldRule = formDefinition.getRule(fieldRuleId);
        if (!fieldRule.enabled) {
            return null;
        }
        UploadImageWidget uploadImagePassport = (UploadImageWidget) getView().findViewById(fieldRule.viewId);
        Attachment passportImage = uploadImagePassport.getAttachment();

        if (fieldRule.hintEnabled && passportImage == null) {
            TextInputLayout valueLayout;
            if (fieldRule.layoutId != 0) {
                valueLayout = (TextInputLayout) getView().findViewById(fieldRule.layoutId);
                valueLayout.setError(getString(fieldRule.messageId));
            } else {
                ErrorDispatcher.getInstance(getActivity()).showMessage(fieldRule.messageId);
            }
            uploadImagePassport.requestFocus();
            throw new RuntimeException("Data not valid!");
        }
        return passportImage;
    }

    /**
     * Shows the view, layout and container of each enabled rule; views of disabled rules keep
     * whatever visibility the layout gives them.
     */
    private void showRequiredFields(View container) {

        for (FormSpec.FieldRule rule : formDefinition.getAllRules()) {
            if (!rule.enabled) {
                continue;
            }
            View field = container.findViewById(rule.viewId);
            field.setVisibility(View.VISIBLE);
            if (rule.layoutId != 0) {
                container.findViewById(rule.layoutId).setVisibility(View.VISIBLE);
            }
            if (rule.containerId != 0) {
                container.findViewById(rule.containerId).setVisibility(View.VISIBLE);
            }
            if (field instanceof TitleView) {
                TitleView titleView = (TitleView) field;
                // A TitleView whose rule does not require a value gets the optional subtitle.
                if (!rule.hintEnabled) {
                    titleView.setSubtitleText(R.string.optional);
                }
            }

            // A rule may carry its own hint setter, which works on the whole container.
            if (rule.hintSetter != null) {
                rule.hintSetter.applyHint(container);
            }
        }
    }

    private void bindViews(View container) {
        // memberProfile is loaded here, so onViewCreated tests it only after this call.
        memberProfile = UserProfileCache.getInstance(getActivity()).getUserProfile();

        favoriteClubField = (EditText) container.findViewById(R.id.etFavoriteClub);
        currentClubView = (TextView) container.findViewById(R.id.etCurrentClub);
        currentClubView.setOnClickListener(this);
        attachmentContainer = (ViewGroup) container.findViewById(R.id.llAttachmentWidgetContainerD2);
        divisionView = (TitleView) container.findViewById(R.id.tvDivision);
        divisionView.setOnClickListener(this);
        idTypeView = (TitleView) container.findViewById(R.id.tvIDNumber);
        idTypeView.setOnClickListener(this);
        idNumberField = (EditText) container.findViewById(R.id.etIDNumberText);

        fathersNameField = (EditText) container.findViewById(R.id.etFathersName);
        mothersNameField = (EditText) container.findViewById(R.id.etMothersName);

        phoneView = (PhoneComponentView) container.findViewById(R.id.editPhoneContainer);

        emailField = (EditText) container.findViewById(R.id.etEmail);
        formerClubField = (EditText) container.findViewById(R.id.etFormerClub);

        firstNameField = (EditText) container.findViewById(R.id.etFirstName);
        lastNameField = (EditText) container.findViewById(R.id.etLastName);


        dateOfBirthView = (TitleView) container.findViewById(R.id.tvDateOfBirth);
        dateOfBirthView.setOnClickListener(this);

        placeOfBirthField = (EditText) container.findViewById(R.id.etPlaceOfBirth);
        nationalityField = (EditText) container.findViewById(R.id.etNationality);
        schoolNameField = (EditText) container.findViewById(R.id.etSchoolName);

        addressView = (TitleView) container.findViewById(R.id.tilAddress);
        addressView.setOnClickListener(this);

        sportTypeView = (TitleView) container.findViewById(R.id.tilSportType);
        sportTypeView.setOnClickListener(this);


        bloodGroupView = (TitleView) container.findViewById(R.id.tvBloodGroup);
        bloodGroupView.setOnClickListener(this);

        avatarWidget = (AvatarImageWidget) container.findViewById(R.id.avatarImageWidget);
        avatarWidget.setOnClickListener(this);
        // The image widgets share the injected upload handler and start their activities through
        // this fragment, so their results arrive in onActivityResult.
        avatarWidget.setUploadImage(uploadImageHandler);
        avatarWidget.setStartActivityForResultProvider(this);

        passportWidget = (UploadImageWidget) container.findViewById(R.id.uploadImagePassport);
        passportWidget.setOnClickListener(this);
        passportWidget.setUploadImage(uploadImageHandler);
        passportWidget.setStartActivityForResultProvider(this);

        // The signature pad gets no click listener here; only its upload handler is set.
        signatureWidget = (SignaturePadImageWidget) container.findViewById(R.id.signaturePadImageWidget);
        signatureWidget.setUploadImage(uploadImageHandler);

        container.findViewById(R.id.ll_feed_add_attachment).setOnClickListener(this);
        container.findViewById(R.id.llAttachmentWidgetMRI).setOnClickListener(this);
        container.findViewById(R.id.llAttachmentWidgetNIDA).setOnClickListener(this);
        container.findViewById(R.id.tvMaritalStatus).setOnClickListener(this);

        maritalStatusView = (TitleView) container.findViewById(R.id.tvMaritalStatus);
        attachmentWidget = (AttachmentWidget) container.findViewById(R.id.llAttachmentWidget);
        nidaWidget = (AttachmentWidget) container.findViewById(R.id.llAttachmentWidgetNIDA);
        mriWidget = (AttachmentWidget) container.findViewById(R.id.llAttachmentWidgetMRI);

        spouseFirstNameLayout = (TextInputLayout) container.findViewById(R.id.tilSpouseFirstName);
        spouseFirstNameField = (EditText) container.findViewById(R.id.etSpouseFirstName);

        spouseLastNameLayout = (TextInputLayout) container.findViewById(R.id.tilSpouseLastName);
        spouseLastNameField = (EditText) container.findViewById(R.id.etSpouseLastName);

        contractStartView = (TitleView) container.findViewById(R.id.tvContractStartDate);
        contractStartView.setOnClickListener(this);
        contractEndView = (TitleView) container.findViewById(R.id.tvContractEndDate);
        contractEndView.setOnClickListener(this);
    }

    /**
     * Clears errors on the layouts of required rules only; a layout that is not a TextInputLayout
     * is skipped. The spouse layouts are cleared separately.
     */
    private void clearErrors() {
        for (FormSpec.FieldRule fieldRule : formDefinition.getRequiredRules()) {
            View layout = getView().findViewById(fieldRule.layoutId);
            if (layout instanceof TextInputLayout) {
                ((TextInputLayout) layout).setError(null);
            }
        }
        spouseFirstNameLayout.setError(null);
        spouseLastNameLayout.setError(null);
    }

    // Reads the field and checks that a non-null value is a valid e-mail address.
    private String validateEmail(int fieldRuleId) {
        FormSpec.FieldRule fieldRule = formDefinition.getRule(fieldRuleId);
        if (!fieldRule.enabled) {
            return null;
        }
        String emailValue = readRequiredText(fieldRuleId);
        // Rejects text that StringUtils.isValidEmail fails, with its own message on the layout or
        // through the dispatcher, and focuses the field.
        if (emailValue != null && !StringUtils.isValidEmail(emailValue)) {
            TextInputLayout emailLayout;
            if (fieldRule.layoutId != 0) {
                emailLayout = (TextInputLayout) getView().findViewById(fieldRule.layoutId);
                emailLayout.setError(getString(R.string.invalid_email));
            } else {
                ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.invalid_email);
            }
            getView().findViewById(fieldRule.viewId).requestFocus();
            throw new RuntimeException("Data not valid!");
        } else {
            return emailValue;
        }
    }

    /**
     * Validity is decided by the phone view; on failure it shows the message and takes focus
     * before the throw.
     */
    private void validatePhoneNumber() {
        if (!formDefinition.getRule(R.id.editPhoneContainer).enabled) {
            return;
        }
        if (!phoneView.isValid()) {
            phoneView.showError(getString(R.string.please_enter_a_valid_phone_number));
            phoneView.focusInput();
            throw new RuntimeException("Data not valid!");
        }
    }

    /**
     * Same flow as requireAvatar, reading the attachment held by the signature pad.
     */
    private Attachment requireSignature(int fieldRuleId) {
        FormSpec.FieldRule fieldRule = formDefinition.getRule(fieldRuleId);
        if (!fieldRule.enabled) {
            return null;
        }
        SignaturePadImageWidget signaturePad = (SignaturePadImageWidget) getView().findViewById(fieldRule.viewId);
        Attachment attachment = signaturePad.getAttachment();
        if (fieldRule.hintEnabled && attachment == null) {
            TextInputLayout valueLayout;
            if (fieldRule.layoutId != 0) {
                valueLayout = (TextInputLayout) getView().findViewById(fieldRule.layoutId);
                valueLayout.setError(getString(fieldRule.messageId));
            } else {
                ErrorDispatcher.getInstance(getActivity()).showMessage(fieldRule.messageId);
            }
            signaturePad.requestFocus();
            throw new RuntimeException("Data not valid!");
        }
        return attachment;
    }

    /**
     * Lets widgets start activities through this fragment, so the results reach onActivityResult
     * here.
     */
    @Override
    public void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Called by the phone view to pick a country; the choice comes back under code 8827.
     */
    @Override
    public void showOffer(CountryCodeItem data) {
        Intent intent = PickCountryCodeActivity.createIntent(getActivity(), data);
        startActivityForResult(intent, 8827);
    }

    /**
     * Once the organization loads, it is set as active and stored under organizationId before the
     * finishing action runs. onError does nothing, so on failure the action never runs.
     */
    class FeedItemObserver extends ResultConsumer<Organization> {
        private Runnable action;

        @Override
        public void onNext(Organization organization) {
            ActiveOrganization.getInstance().setOrganization(organization);
            PermissionManager.getInstance().putStore(organizationId, organization);
            this.action.run();
        }

        @Override
        public void onError(Throwable e) {
        }

        public FeedItemObserver(Runnable action) {
            super();
            this.action = action;
        }
    }
}
