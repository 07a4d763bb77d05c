/*
 * Collects the details an ambulance membership order needs, for the plan passed in the launching
 * intent, and hands them to the presenter. onCreate injects dependencies, attaches the presenter
 * and reveals only the form sections for the plan type. The Next menu item runs validateForm,
 * which checks common fields and then one per-type validator; together they fill a fresh
 * ProfileDetails and update the cached UserProfile. submitWithProgress then uploads the profile
 * through fileUploadTask, and only on success calls submitForm, which passes the request to the
 * presenter. The presenter answers through onSubmitConfirmed, showError or showFieldsEnabled, and
 * success leads either to payment or to a confirmation dialog.
 */
package com.quaneto.ui.activity.ambulance_membership_form;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.core.error.item.ActionItem;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.flow.EPlusFlow;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.descriptor.BloodGroupResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.GenderResources;
import com.quaneto.descriptor.MembershipPlanResources;
import com.quaneto.ui.activity.ambulance_membership_form.di.AmbulanceMembershipComponent;
import com.quaneto.ui.activity.imagepicker.ImagePickerActivity;
import com.quaneto.ui.view.DependantsPhotoView;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.k.z.donation.BloodGroup;
import com.quaneto.usecase.model.membership.PersonProfile;
import com.quaneto.usecase.model.membership.ProfileDetails;
import com.quaneto.model2.Organization;
import com.quaneto.profile.enums.Gender;
import com.quaneto.upload2.CropResult;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.quaneto.utils.TimeUtils;
import com.sarcs.members.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.base.AbstractDateTime;

public class AmbulanceMembershipFormActivity extends ImagePickerActivity implements View.OnClickListener, DependantsPhotoView.PhotoClickListener, InjectorComponent, RegionListener {

	/**
	 * Set by the component's inject call in onCreate, like the two fields below, so they are only
	 * usable after that point.
	 */
	UploadFileTask fileUploadTask;
	CropUploadRequest cropUploadRequest;
	/**
	 * Receives the built request in submitForm and reports back through showError,
	 * showFieldsEnabled and onSubmitConfirmed.
	 */
	AmbulanceMembershipPresenter presenter;

	private TitleView dobView;
	private TitleView genderView;
	private TitleView bloodGroupView;

	private EditText emailInput;
	private EditText passportInput;
	private EditText allergiesInput;
	private EditText schoolNameInput;
	private EditText numOfStudentsInput;

	private EditText companyNameInput;
	private EditText companyNumOfPeopleInput;

	private EditText estateNameInput;
	private EditText numOfHousesInput;
	private EditText numOfHouseholdsInput;

	private EditText physicalAddress1Input;
	private EditText physicalAddress2Input;
	private EditText emergencyContactNameInput;
	private EditText emergencyContactPhoneInput;

	private EditText medicalInsuranceInput;
	private EditText policyNoInput;

	TextView addDependantView;
	private DependantsPhotoView dependantPhotoView;
	private PhoneComponentView phoneComponent;

	/**
	 * Plan read from the launching intent; its type picks the visible sections, the validator, the
	 * plan id and the screen shown after success.
	 */
	private Organization ambulancePlan;
	private UserProfile profile;
	/**
	 * Rebuilt on every validateForm run, then read by submitForm, its retry action and
	 * onSubmitSuccess, so a retry resends the request from the last validation.
	 */
	private ProfileDetails membershipRequest;

	/**
	 * Created only for FAMILY plans; it stays null for other types, whose screens have no way to
	 * reach the dependant methods.
	 */
	private List<PersonProfile> dependants;
	/**
	 * Holds the running profile upload so a new submit or onDestroy can dispose it.
	 */
	private io.reactivex.disposables.Disposable submitSubscription;

	/**
	 * Kept as fields because validation sets and clears errors on these four layouts directly; the
	 * other layouts are only handed to watchers.
	 */
	private TextInputLayout emailLayout;
	private TextInputLayout emergencyContactNameLayout;
	private TextInputLayout emergencyContactPhoneLayout;
	private TextInputLayout physicalAddress1Layout;


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ambulance_membership_form;
	}

	@Override
	protected int getMenuResId() {
		return R.menu.menu_simple_next;
	}

	@Override
	protected int getPlaceholderViewId() {
		// Returns 0 rather than a view id; the picked photo is shown through dependantPhotoView in
		// onFileReady and uploadFile instead.
		return 0;
	}

	@Override
	protected int getPhotoViewId() {
		return 0;
	}

	@Override
	protected void applyImageView(ImageView imageView) {
		//ignore
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must run before attachView, since it is what assigns the presenter field.
		AmbulanceMembershipComponent.Builder builder = AmbulanceMembershipComponent.builder();
		builder.appComponent(getAppComponent());
		builder.build().inject(this);

		presenter.attachView(this);

		setTitle(R.string.confirm_details);
		showHomeButton();

		profile = UserProfileCache.getInstance(this).getUserProfile();
		ambulancePlan = (Organization) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_AMBULANCE_PLAN");

		// Without a cached profile or a plan the form cannot be filled, so the activity closes;
		// the return keeps bindViews and populateViews, which dereference both, from running.
		if (profile == null || ambulancePlan == null) {
			finish();
			return;
		}

		bindViews();
		populateViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (submitSubscription != null) {
			submitSubscription.dispose();
		}
		// Drops a pending order request, so its outcome does not reach this finished activity.
		presenter.detachView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_next:
				// Consumed here so the menu item never reaches the superclass handler.
				submitIfValid();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void bindViews() {
		dobView = (TitleView) findViewById(R.id.tv_ambulance_form_dob);
		genderView = (TitleView) findViewById(R.id.tv_ambulance_form_gender);
		bloodGroupView = (TitleView) findViewById(R.id.tv_ambulance_form_blood_group);
		dobView.setOnClickListener(this);
		genderView.setOnClickListener(this);
		bloodGroupView.setOnClickListener(this);

		TextInputLayout passportLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_passport);
		TextInputLayout schoolNameLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_school_name);
		TextInputLayout numOfStudentsLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_num_of_students);
		TextInputLayout companyNameLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_company_name);
		TextInputLayout companyNumOfPeopleLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_company_num_of_people);
		TextInputLayout estateNameLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_name_of_estate);
		TextInputLayout numOfHousesLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_num_of_houses);
		TextInputLayout numOfHouseholdsLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_num_of_households);


		emailLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_email);
		physicalAddress1Layout = (TextInputLayout) findViewById(R.id.til_ambulance_form_physical_address1);
		emergencyContactNameLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_emergency_contact_name);
		emergencyContactPhoneLayout = (TextInputLayout) findViewById(R.id.til_ambulance_form_emergency_contact_phone);

		emailInput = (EditText) findViewById(R.id.et_ambulance_form_email);
		passportInput = (EditText) findViewById(R.id.et_ambulance_form_passport);
		allergiesInput = (EditText) findViewById(R.id.et_ambulance_form_allergies);
		schoolNameInput = (EditText) findViewById(R.id.et_ambulance_form_school_name);
		numOfStudentsInput = (EditText) findViewById(R.id.et_ambulance_form_num_of_students);
		companyNameInput = (EditText) findViewById(R.id.et_ambulance_form_company_name);
		companyNumOfPeopleInput = (EditText) findViewById(R.id.et_ambulance_form_company_num_of_people);
		estateNameInput = (EditText) findViewById(R.id.et_ambulance_form_name_of_estate);
		numOfHousesInput = (EditText) findViewById(R.id.et_ambulance_form_num_of_houses);
		numOfHouseholdsInput = (EditText) findViewById(R.id.et_ambulance_form_num_of_households);

		physicalAddress1Input = (EditText) findViewById(R.id.et_ambulance_form_physical_address1);
		physicalAddress2Input = (EditText) findViewById(R.id.et_ambulance_form_physical_address2);
		emergencyContactNameInput = (EditText) findViewById(R.id.et_ambulance_form_emergency_contact_name);
		emergencyContactPhoneInput = (EditText) findViewById(R.id.et_ambulance_form_emergency_contact_phone);

		medicalInsuranceInput = (EditText) findViewById(R.id.et_ambulance_form_medical_insurance_provider);
		policyNoInput = (EditText) findViewById(R.id.et_ambulance_form_policy_no);


		// Each watcher re-marks its layout on every edit, so a field cleared by the user shows its
		// error at once rather than on submit.
		emailInput.addTextChangedListener(new RequiredTextWatcher(emailLayout));
		passportInput.addTextChangedListener(new RequiredTextWatcher(passportLayout));
		schoolNameInput.addTextChangedListener(new RequiredTextWatcher(schoolNameLayout));
		numOfStudentsInput.addTextChangedListener(new RequiredTextWatcher(numOfStudentsLayout));
		companyNameInput.addTextChangedListener(new RequiredTextWatcher(companyNameLayout));
		companyNumOfPeopleInput.addTextChangedListener(new RequiredTextWatcher(companyNumOfPeopleLayout));
		estateNameInput.addTextChangedListener(new RequiredTextWatcher(estateNameLayout));
		numOfHousesInput.addTextChangedListener(new RequiredTextWatcher(numOfHousesLayout));
		numOfHouseholdsInput.addTextChangedListener(new RequiredTextWatcher(numOfHouseholdsLayout));

		physicalAddress1Input.addTextChangedListener(new RequiredTextWatcher(physicalAddress1Layout));
		emergencyContactNameInput.addTextChangedListener(new RequiredTextWatcher(emergencyContactNameLayout));
		emergencyContactPhoneInput.addTextChangedListener(new PhoneErrorWatcher(emergencyContactPhoneLayout));

		dependantPhotoView = (DependantsPhotoView) findViewById(R.id.dependant_photo);
		dependantPhotoView.setPhotoViewClick(this);

		phoneComponent = (PhoneComponentView) findViewById(R.id.editPhoneContainer);
		// A profile with an active login cannot edit its email; with a verified login the phone is
		// locked too.
		emailInput.setEnabled(!profile.hasActiveLogin());
		if (profile.hasVerifiedLogin()) {
			phoneComponent.disable();
		}
	}

	/**
	 * Shows only the layout sections for the plan type; a type not listed in the switch leaves
	 * every section in its layout-default state.
	 */
	private void populateViews() {
		switch (ambulancePlan.getType()) {
			case INDIVIDUAL:
				findViewById(R.id.ll_ambulance_form_personal_fields).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_ambulance_form_address_fields).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_ambulance_form_additional_personal_fields).setVisibility(View.VISIBLE);
				break;
			case FAMILY:
				findViewById(R.id.ll_ambulance_form_personal_fields).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_ambulance_form_address_fields).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_ambulance_form_additional_personal_fields).setVisibility(View.VISIBLE);
				((ViewStub) findViewById(R.id.vs_dependans)).inflate();
				dependants = new ArrayList<>();
				addDependantView = (TextView) findViewById(R.id.tv_add_depandant);
				addDependantView.setOnClickListener(this);
				break;
			case CORPORATE:
				findViewById(R.id.ll_ambulance_form_corporates_fields).setVisibility(View.VISIBLE);
				break;
			case ELIMU_RESCUE:
			case SCHOOLS:
				findViewById(R.id.ll_ambulance_form_schools_fields).setVisibility(View.VISIBLE);
				break;
			case RESIDENTIAL_ESTATES:
				findViewById(R.id.ll_ambulance_form_residential_fields).setVisibility(View.VISIBLE);
				break;
		}

		// The second check also requires a formatted phone, so a verified profile without a number
		// still gets an editable phone field after binding.
		phoneComponent.bind(this, true, profile.getPhoneFormatted());
		if (profile.getPhoneFormatted() != null && profile.hasVerifiedLogin()) {
			phoneComponent.disable();
		}

		((TextView) findViewById(R.id.tv_ambulance_form_first_name)).setText(profile.getFirstName());
		((TextView) findViewById(R.id.tv_ambulance_form_last_name)).setText(profile.getLastName());

		emailInput.setText(profile.getEmail());
		if (profile.hasActiveLogin()) {
			emailInput.setEnabled(false);
			emailInput.setFocusable(false);
		}

		// An empty number is left unset, so the field's required watcher shows no error before any typing.
		if (!TextUtils.isEmpty(profile.getPassportNumber())) {
			passportInput.setText(profile.getPassportNumber());
		}
		allergiesInput.setText(profile.getAllergies());

		// An unspecified gender and an unknown blood group leave their rows blank; the blood group
		// tag stays null, which validation reads as not chosen.
		if (!Gender.UNSPECIFIED.equals(profile.getGender())) {
			FieldBinder genderResources = new GenderResources(profile.getGender());
			genderView.setSubtitleText((Integer) genderResources.readField(GenderResources.GenderField.LABEL));
		}
		if (profile.getDateOfBirth() != null) {
			// The stored date is converted to a local date-time in the device zone before
			// formatting, so the shown day follows the device's calendar.
			dobView.setSubtitleText(DateFormatUtils.formatDateTimeLong(this, new LocalDateTime(profile.getDateOfBirth(), DateTimeZone.getDefault()).toDate()));
		}

		if (!BloodGroup.UNKNOWN.equals(profile.getBloodGroup())) {
			FieldBinder bloodGroupResources = new BloodGroupResources(profile.getBloodGroup());
			bloodGroupView.setSubtitleText((Integer) bloodGroupResources.readField(BloodGroupResources.BloodGroupField.LABEL_RES));
			bloodGroupView.setTag(profile.getBloodGroup());
		}
	}

	/**
	 * Validation fills membershipRequest and the profile; nothing is uploaded when any check
	 * fails.
	 */
	private void submitIfValid() {
		if (!validateForm()) return;
		submitWithProgress();
	}

	private void submitWithProgress() {
		// Input fields are locked during the upload and unlocked on upload failure here, or later
		// through the presenter's showFieldsEnabled.
		setFieldsEnabled(false);
		if (submitSubscription != null) {
			submitSubscription.dispose();
		}
		fileUploadTask.setProfile(profile);
		// The profile is uploaded first; on success submitForm sends the membership request, on
		// failure a retry action reruns this whole method without validating again.
		submitSubscription = fileUploadTask.execute(this::submitForm, error -> {
				setFieldsEnabled(true);

				ErrorDispatcher.getInstance(this).reportError(
					423, error.getMessage(),
					new ActionItem(getString(R.string.retry), v -> submitWithProgress()));
			});
	}

	private boolean validateForm() {
		boolean isValid = true;
		// The trimmed email is written to the profile before checking, so the profile holds it
		// even when the check fails.
		profile.setEmail(emailInput.getText().toString().trim());
		if (!profile.hasActiveLogin() && !StringUtils.isValidEmail(profile.getEmail())) {
			emailInput.requestFocus();
			emailLayout.setError(getString(R.string.invalid_email));
			ErrorDispatcher.getInstance(this).showMessage(R.string.invalid_email);
			return false;
		}

		if (!phoneComponent.isValid()) {
			phoneComponent.showError(getString(R.string.please_enter_a_valid_phone_number));
			return false;
		}

		// A new request object is made on each attempt, so values from an earlier failed attempt
		// are not carried into this one.
		membershipRequest = new ProfileDetails();
		FieldBinder planResources = new MembershipPlanResources(ambulancePlan.getType());
		membershipRequest.id = (String) planResources.readField(MembershipPlanResources.MembershipPlanField.ID);

		switch (ambulancePlan.getType()) {
			case INDIVIDUAL:
				isValid = validateIndividual();
				break;
			case FAMILY:
				isValid = validateFamily();
				break;
			case CORPORATE:
				isValid = validateCorporate();
				break;
			case ELIMU_RESCUE:
			case SCHOOLS:
				isValid = validateSchool();
				break;
			case RESIDENTIAL_ESTATES:
				isValid = validateResidential();
				break;
			// A plan type without a validator never passes, so such plans cannot be submitted.
			default:
				isValid = false;
				break;
		}

		return isValid;
	}

	/**
	 * Checks run in order address, contact name, contact phone and stop at the first failure,
	 * clearing each layout's error as it passes. Only after all three pass are six values copied
	 * into the request; second address line, insurance provider and policy number are copied even
	 * when empty.
	 */
	private boolean validateAddressAndContact() {
		if (StringUtils.isEmpty2(physicalAddress1Input.getText().toString().trim())) {
			physicalAddress1Input.requestFocus();
			physicalAddress1Layout.setError(getString(R.string.field_cannot_be_empty));
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_your_physical_address);
			return false;
		}
		physicalAddress1Layout.setErrorEnabled(false);

		if (StringUtils.isEmpty2(emergencyContactNameInput.getText().toString().trim())) {
			emergencyContactNameInput.requestFocus();
			emergencyContactNameLayout.setError(getString(R.string.field_cannot_be_empty));
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_your_emergency_contact_name);
			return false;
		}
		emergencyContactNameLayout.setErrorEnabled(false);

		if (!StringUtils.isValidPhone(emergencyContactPhoneInput.getText().toString().trim())) {
			emergencyContactPhoneInput.requestFocus();
			emergencyContactPhoneLayout.setError(getString(R.string.field_cannot_be_empty));
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_your_emergency_contact_phone);
			return false;
		}
		emergencyContactPhoneLayout.setErrorEnabled(false);


		membershipRequest.setPhysicalAddress1(physicalAddress1Input.getText().toString().trim());
		membershipRequest.setPhysicalAddress2(physicalAddress2Input.getText().toString().trim());
		membershipRequest.setEmergencyContactName(emergencyContactNameInput.getText().toString().trim());
		membershipRequest.setEmergencyContactPhone(emergencyContactPhoneInput.getText().toString().trim());
		membershipRequest.setMedicalInsuranceProvider(medicalInsuranceInput.getText().toString().trim());
		membershipRequest.setPolicyNumber(policyNoInput.getText().toString().trim());

		return true;
	}

	/**
	 * Validators stop at the first missing value, focus that field and show a message; values read
	 * before the failure have already been stored in the request.
	 */
	private boolean validateResidential() {
		membershipRequest.setEstateName(estateNameInput.getText().toString().trim());
		if (TextUtils.isEmpty(membershipRequest.getEstateName())) {
			// When the field held only spaces, the trimmed value is empty; clearing the text fires
			// the required watcher so the layout shows its empty-field error.
			estateNameInput.setText("");
			estateNameInput.requestFocus();
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_estate_name);
			return false;
		}

		String numOfHouses = numOfHousesInput.getText().toString().trim();
		if (TextUtils.isEmpty(numOfHouses)) {
			numOfHousesInput.setText("");
			numOfHousesInput.requestFocus();
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_number_of_houses);
			return false;
		}
		// Only emptiness is checked before the text is handed to TimeUtils.parseInt.
		membershipRequest.setHouseCount(TimeUtils.parseInt(numOfHouses));

		String numOfHouseholds = numOfHouseholdsInput.getText().toString().trim();
		if (TextUtils.isEmpty(numOfHouseholds)) {
			numOfHouseholdsInput.setText("");
			numOfHouseholdsInput.requestFocus();
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_number_of_households);
			return false;
		}
		membershipRequest.setHouseHoldersCount(TimeUtils.parseInt(numOfHouseholds));

		return true;
	}

	private boolean validateSchool() {
		membershipRequest.setSchoolName(schoolNameInput.getText().toString().trim());
		if (TextUtils.isEmpty(membershipRequest.getSchoolName())) {
			schoolNameInput.setText("");
			schoolNameInput.requestFocus();
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_school_name);
			return false;
		}

		String numOfStudents = numOfStudentsInput.getText().toString().trim();
		if (TextUtils.isEmpty(numOfStudents)) {
			numOfStudentsInput.setText("");
			numOfStudentsInput.requestFocus();
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_number_of_students);
			return false;
		}
		membershipRequest.setStudentsCount(TimeUtils.parseInt(numOfStudents));

		return true;
	}

	private boolean validateCorporate() {
		membershipRequest.setCompanyName(companyNameInput.getText().toString().trim());
		if (TextUtils.isEmpty(membershipRequest.getCompanyName())) {
			companyNameInput.setText("");
			companyNameInput.requestFocus();
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_company_name);
			return false;
		}

		String numOfPeople = companyNumOfPeopleInput.getText().toString().trim();
		if (TextUtils.isEmpty(numOfPeople)) {
			companyNumOfPeopleInput.setText("");
			companyNumOfPeopleInput.requestFocus();
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_number_of_people);
			return false;
		}
		membershipRequest.setPeopleCount(TimeUtils.parseInt(numOfPeople));


		return true;
	}

	/**
	 * Same checks as validateIndividual, plus at least one dependant; passport and allergies go on
	 * the profile, which is uploaded, while the photo link and dependants go on the request.
	 */
	private boolean validateFamily() {
		if (!validateAddressAndContact()) return false;

		profile.setPassportNumber(passportInput.getText().toString().trim());
		if (TextUtils.isEmpty(profile.getPassportNumber())) {
			passportInput.setText("");
			passportInput.requestFocus();
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_passport_number);

			return false;
		}

		profile.setAllergies(allergiesInput.getText().toString().trim());

		if (profile.getDateOfBirth() == null) {
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_your_dob);
			return false;
		}

		if (Gender.UNSPECIFIED.equals(profile.getGender())) {
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_your_gender);
			return false;
		}

		// getImageUrl is set after a picked photo's upload completes and cleared by
		// onPhotoRemoved, so an empty value means no uploaded photo.
		if (StringUtils.isEmpty2(getImageUrl())) {
			dependantPhotoView.setError(getString(R.string.please_add_photo));
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_add_photo);
			return false;
		} else {
			membershipRequest.setPhotoLink(getImageUrl());
			dependantPhotoView.clearError();
		}
		// The tag is set only when a blood group is known or picked, so a null tag means none has
		// been chosen.
		if (bloodGroupView.getTag() == null) {
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_your_blood_group);

			return false;
		}

		if (dependants.size() < 1) {
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_add_dependant);

			return false;
		}
		// The list is copied into an array together with its size, so later list edits do not
		// change this request.
		membershipRequest.setDependants(dependants.toArray(new PersonProfile[dependants.size()]));
		membershipRequest.setDependentsCount(dependants.size());

		return true;
	}

	/**
	 * Runs the shared address and contact checks first, then passport, date of birth, gender,
	 * photo and blood group, in that order.
	 */
	private boolean validateIndividual() {
		if (!validateAddressAndContact()) return false;

		profile.setPassportNumber(passportInput.getText().toString().trim());
		if (TextUtils.isEmpty(profile.getPassportNumber())) {
			passportInput.setText("");
			passportInput.requestFocus();
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_passport_number);

			return false;
		}

		profile.setAllergies(allergiesInput.getText().toString().trim());

		if (profile.getDateOfBirth() == null) {
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_your_dob);
			return false;
		}

		if (Gender.UNSPECIFIED.equals(profile.getGender())) {
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_your_gender);
			return false;
		}

		if (StringUtils.isEmpty2(getImageUrl())) {
			dependantPhotoView.setError(getString(R.string.please_add_photo));
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_add_photo);
			return false;
		} else {
			membershipRequest.setPhotoLink(getImageUrl());
			dependantPhotoView.clearError();
		}
		if (bloodGroupView.getTag() == null) {
			ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_your_blood_group);

			return false;
		}

		return true;
	}

	private void updateAddDependantState(boolean isEnabled) {
		// Disabling drops the click listener and switches to the disabled colour, so the view
		// looks and acts inert; for example, after a fifth dependant is added canAddDependant
		// returns false.
		addDependantView.setOnClickListener(isEnabled ? this : null);
		addDependantView.setTextColor(ThemeAttrUtils.getThemeColorList(
			this, isEnabled ? R.attr.colorPrimary : R.attr.colorPrimaryDisabled));
	}

	// at most five dependants per family membership
	private boolean canAddDependant() {
		return dependants.size() < 5;
	}

	/**
	 * The three selector rows are looked up by id; the list includes fields of every plan type
	 * whether shown or not, so hidden fields are toggled too.
	 */
	private void setFieldsEnabled(boolean enabled) {
		View[] fields = new View[]{
			findViewById(R.id.tv_ambulance_form_dob),
			findViewById(R.id.tv_ambulance_form_gender),
			findViewById(R.id.tv_ambulance_form_blood_group),
			passportInput,
			allergiesInput,
			schoolNameInput,
			numOfStudentsInput,
			companyNameInput,
			companyNumOfPeopleInput,
			estateNameInput,
			numOfHousesInput,
			numOfHouseholdsInput
		};

		for (View field : fields) {
			field.setEnabled(enabled);
		}
	}

	/**
	 * Sends the request built by the last successful validation; it is called after the upload
	 * succeeds and by the retry action in showError.
	 */
	private void submitForm() {
		presenter.submit(membershipRequest);
	}

	@Override
	public void showFieldsEnabled() {
		setFieldsEnabled(true);
	}

	@Override
	public void showError(int errorCode, String errorMessage) {
		// An empty server message gets a generic text with no retry; otherwise the code and
		// message are reported with a retry that resends the same request.
		if (TextUtils.isEmpty(errorMessage)) {
			ErrorDispatcher.getInstance(this)
				.showMessage(getResources().getString(R.string.something_went_wrong));
		} else {
			ErrorDispatcher.getInstance(this).reportError(
				errorCode, errorMessage,
				new ActionItem(getString(R.string.retry), v -> submitForm()));
		}
	}

	@Override
	public void onSubmitConfirmed() {
		onSubmitSuccess();
	}

	/**
	 * Individual and family plans go on to payment with the plan and request, and this screen
	 * closes at once. Other types show a message built with the profile's phone number and stay
	 * open until OK starts the main screen with an EPlusFlow.
	 */
	private void onSubmitSuccess() {
		switch (ambulancePlan.getType()) {
			case INDIVIDUAL:
			case FAMILY:
				startActivity(IntentFactory.ambulanceMembershipPaymentIntent(this, ambulancePlan, membershipRequest));
				finish();
				break;
			default:
				//exit current flow and start eplus flow
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setMessage(getString(R.string.ambulance_payment_corporate_message, profile.getPhoneNumber()));
				dialogBuilder.setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> {
					startActivity(IntentFactory.mainScreenFlowIntent(this, new EPlusFlow()));
					finish();
				});
				dialogBuilder.create().show();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_add_depandant:
				// The request codes used here and below are matched in onActivityResult to tell
				// new, edited and removed dependants apart.
				startActivityForResult(IntentFactory.dependantsIntent(this), 4249);
				break;
			case R.id.tv_ambulance_form_dob: {
				// The picker opens on the stored birth date, or on today when none is set.
				AbstractDateTime dateTime = profile.getDateOfBirth() == null ? DateTime.now() : profile.getDateOfBirth();
				DatePickerDialog dialog = new DatePickerDialog(this,
					(view, year, month, day) -> {
						// DatePicker months count from 0 and Joda months from 1, so picking March
						// gives month 2, stored as 3. The time is set to midday, so a shift of
						// less than twelve hours between zones keeps the same calendar day.
						profile.setDateOfBirth(new DateTime(year, month + 1, day, 12, 0));
						dobView.setSubtitleText(DateFormatUtils.formatDateTimeLong(
							AmbulanceMembershipFormActivity.this,
							new LocalDateTime(profile.getDateOfBirth(), DateTimeZone.getDefault()).toDate()));
					},
					dateTime.getYear(),
					dateTime.getMonthOfYear() - 1,
					dateTime.getDayOfMonth());
				// Dates after the current moment cannot be chosen.
				dialog.getDatePicker().setMaxDate(System.currentTimeMillis());

				dialog.getDatePicker().setSpinnersShown(true);
				dialog.show();
				break;
			}
			case R.id.tv_ambulance_form_gender: {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle(R.string.gender);
				dialogBuilder.setItems(getResources().getStringArray(R.array.gender_values),
					(dialog1, which) -> {
						// the list skips the first gender value
						profile.setGender(Gender.values()[which + 1]);
						FieldBinder genderResources = new GenderResources(profile.getGender());
						genderView.setSubtitleText((Integer) genderResources.readField(GenderResources.GenderField.LABEL));
					});
				dialogBuilder.show();
				break;
			}
			case R.id.tv_ambulance_form_blood_group: {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle(R.string.blood_group);
				dialogBuilder.setItems(getResources().getStringArray(R.array.blood_group_values),
					(dialog, which) -> {
						// The item position indexes the enum directly, so the blood group array
						// must list labels in the enum's declaration order.
						profile.setBloodGroup(BloodGroup.values()[which]);
						FieldBinder bloodGroupResources = new BloodGroupResources(profile.getBloodGroup());
						bloodGroupView.setSubtitleText((Integer) bloodGroupResources.readField(BloodGroupResources.BloodGroupField.LABEL_RES));
						bloodGroupView.setTag(profile.getBloodGroup());
					});
				dialogBuilder.show();
				break;
			}
			case R.id.ll_dependant_item:
				// Each dependant row carries its dependant's id as its tag, set in addDependant,
				// which is used to find the entry to edit.
				startActivityForResult(IntentFactory.dependantIntent(this, findDependantById((String) v.getTag())), 4250);
				break;
			default:
				break;
		}
	}

	/**
	 * Expects the id to be present in the list; with no match, get() on the empty result throws.
	 */
	private PersonProfile findDependantById(final String id) {
		return Stream.of(dependants)
			.filter((Predicate<PersonProfile>) dependant -> dependant.id.equals(id))
			.findFirst()
			.get();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped without reaching the superclass.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					case 4249:
						// The add-dependant control is re-evaluated after every add, edit or
						// removal, so it re-enables once a removal brings the count under the
						// limit.
						PersonProfile dependant = (PersonProfile) data.getSerializableExtra("com.sarcs.members.EXTRA_DEPENDANT");
						addDependant(dependant);
						updateAddDependantState(canAddDependant());
						break;
					case 4250:
						dependant = (PersonProfile) data.getSerializableExtra("com.sarcs.members.EXTRA_DEPENDANT");
						if (data.hasExtra("com.sarcs.members.EXTRA_REMOVE_DEPENDANT")) {
							removeDependant(dependant);
						} else {
							updateDependant(dependant);
						}
						updateAddDependantState(canAddDependant());
						break;
					case 8827:
						// The country picker result is applied only when data came back with it.
						if (data != null) {
							CountryCodeItem countryCode = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
							phoneComponent.setCountry(countryCode);
						}
						break;
					default:
						super.onActivityResult(requestCode, resultCode, data);
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * A null result, a full list or a dependant already in the list (by PersonProfile equality)
	 * adds nothing.
	 */
	private void addDependant(PersonProfile dependant) {
		if (dependant == null) return;

		if (canAddDependant()) {
			if (dependants.contains(dependant)) return;

			dependants.add(dependant);
			// From here the local ViewGroup named dependants hides the list field of the same
			// name.
			ViewGroup dependants = (ViewGroup) findViewById(R.id.ll_dependants_container);

			View dependantView = getLayoutInflater().inflate(R.layout.layout_dependant_item, dependants, false);
			((TextView) dependantView.findViewById(R.id.tv_dependant_title)).setText(dependant.getName());
			dependants.addView(dependantView);
			// The id tag lets removeDependant and updateDependant find this row with
			// findViewWithTag.
			dependantView.setTag(dependant.id);
			dependantView.setOnClickListener(this);
		}
	}

	private void removeDependant(PersonProfile dependant) {
		// The stored instance is looked up by id because the returned object may be a different
		// instance from the one in the list.
		PersonProfile actualDependant = findDependantById(dependant.id);
		dependants.remove(actualDependant);

		ViewGroup dependantsViewGroup = (ViewGroup) findViewById(R.id.ll_dependants_container);
		dependantsViewGroup.removeView(dependantsViewGroup.findViewWithTag(dependant.id));
	}

	private void updateDependant(PersonProfile dependant) {
		// The edited entry is removed and re-appended, so it moves to the end of the list while
		// its row keeps its place on screen.
		dependants.remove(findDependantById(dependant.id));
		dependants.add(dependant);

		ViewGroup dependantsViewGroup = (ViewGroup) findViewById(R.id.ll_dependants_container);
		View dependantView = dependantsViewGroup.findViewWithTag(dependant.id);
		if (dependantView != null) {
			((TextView) dependantView.findViewById(R.id.tv_dependant_title)).setText(dependant.getName());
		}
	}

	@Override
	public void onRootClicked() {
		// Starts the superclass permission check and image pick; the picked file comes back
		// through onFileReady.
		dependantPhotoView.requestFocus();
		checkPermissionAndPick();
	}

	@Override
	public void onPhotoRemoved() {
		// Clearing the URL makes the photo check in validation fail until a new photo is uploaded.
		setImageUrl(null);
	}

	@Override
	public void onFileReady(File imageFile) {
		// The photo view is updated first, then the superclass continues handling the file, which
		// leads to uploadFile.
		dependantPhotoView.clearError();
		dependantPhotoView.showAttachedPhoto();
		dependantPhotoView.setName(profile.getFullName());
		super.onFileReady(imageFile);
	}

	@Override
	protected void uploadFile(final File file, final ResultConsumer<CropResult> consumer) {
		// The result goes to the caller's consumer first, then the photo is loaded through
		// runOnUiThread, since view calls must happen on the main thread.
		cropUploadRequest.setFile(file).execute(new ResultConsumer<CropResult>() {
			@Override
			public void onNext(final CropResult result) {
				consumer.onNext(result);

				runOnUiThread(() -> dependantPhotoView.loadPhoto(result.getUrl()));
			}

			@Override
			public void onError(Throwable error) {
				consumer.onError(error);
			}
		});
	}

	@Override
	public void showOffer(CountryCodeItem countryCode) {
		// Called by the phone component when the country is to be changed; the chosen code returns
		// through onActivityResult and is applied with setCountry.
		startActivityForResult(PickCountryCodeActivity.createIntent(this, countryCode), 8827);
	}

	/**
	 * Marks its layout with an empty-field error while the text has length 0 and removes the error
	 * area otherwise; text of only spaces counts as filled.
	 */
	private static class RequiredTextWatcher implements TextWatcher {
		private TextInputLayout layout;

		RequiredTextWatcher(TextInputLayout layout) {
			this.layout = layout;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			boolean isEmpty = s.length() == 0;
			layout.setError(isEmpty ? layout.getContext().getString(R.string.field_cannot_be_empty) : null);
			layout.setErrorEnabled(isEmpty);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * Checks the whole text on every edit with StringUtils.isValidPhone and shows an invalid-phone
	 * error until it passes.
	 */
	private static class PhoneErrorWatcher implements TextWatcher {
		private TextInputLayout layout;

		PhoneErrorWatcher(TextInputLayout layout) {
			this.layout = layout;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			boolean isValid = StringUtils.isValidPhone(s.toString());
			layout.setError(isValid ? null : layout.getContext().getString(R.string.invalid_phone));
			layout.setErrorEnabled(!isValid);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
