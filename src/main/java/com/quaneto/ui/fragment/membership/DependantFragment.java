/*
 * Edits or creates one dependant profile in a form and hands it back to the host activity as its
 * result. If the arguments carry a PersonProfile under EXTRA_DEPENDANT, the fields are filled from
 * it and a remove row appears; otherwise a fresh profile with a random UUID is made. The gender,
 * blood group and birth date pickers write straight into the shared dependant object. The photo
 * goes through a camera permission check, then the media picker, then onActivityResult forwarding,
 * then an upload whose returned URL becomes the photo link. Saving checks the fields in a fixed
 * order and finishes with RESULT_OK; cancelling finishes with RESULT_CANCELED.
 */
package com.quaneto.ui.fragment.membership;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.MediaPickerFactory;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.descriptor.BloodGroupResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.GenderResources;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.members.di.MemberFragmentComponent;
import com.quaneto.ui.view.DependantsPhotoView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.donation.BloodGroup;
import com.quaneto.usecase.model.membership.PersonProfile;
import com.quaneto.profile.enums.Gender;
import com.quaneto.upload2.CropResult;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.utils.TextBlankUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;

public class DependantFragment extends BaseFragment implements View.OnClickListener, DependantsPhotoView.PhotoClickListener, MediaPickerFactory.MediaPicker.MediaPickerCallback {

    /**
     * Key used both for reading the dependant from the fragment arguments and for returning it in
     * the result intent.
     */
    private static final String EXTRA_DEPENDANT = "com.sarcs.members.EXTRA_DEPENDANT";
    /**
     * Boolean result extra set to true only when the user asks to remove the dependant; a plain
     * save leaves it absent.
     */
    private static final String EXTRA_REMOVE_DEPENDANT = "com.sarcs.members.EXTRA_REMOVE_DEPENDANT";

    /**
     * The profile under edit; the pickers and the photo upload change it in place, and it is the
     * object put into the result intent.
     */
    PersonProfile dependant;
    DependantsPhotoView photoView;
    TextView bloodView;
    TextInputEditText allergiesField;
    TextView genderView;
    TextView dobView;
    TextInputEditText nameField;
    TextInputEditText passportField;
    /**
     * Assigned by DependantInjector.injectPhotoUploadRequest, and it must be set before
     * onFileReady uses it to upload the picked image.
     */
    CropUploadRequest photoUploadRequest;
    View removeButton;
    private MediaPickerFactory.MediaPicker imagePicker;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.DEPENDANT;
    }

    @Override
    public void onImageError(String error) {
        ErrorDispatcher.getInstance(getActivity()).showMessage(error);
    }

    @Override
    public void onPhotoRemoved() {
        // Clearing the link makes saveDependant reject the form until a new photo has been
        // uploaded.
        dependant.setPhotoLink(null);
    }

    @Override
    public void onRootClicked() {
        // A name is required before a photo can be picked, and it is stored now so that
        // onFileReady can label the uploaded photo with it.
        dependant.setName(nameField.getText().toString().trim());
        if (TextBlankUtils.isBlank(dependant.getName())) {
            nameField.setError(getString(R.string.name_cannot_be_empty));
            nameField.requestFocus();
        } else {
            nameField.setError(null);
            pickPhoto();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to the media picker, whatever its request code.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs on attach, so the injected fields are in place before onViewCreated or
        // any upload callback runs.
        MemberFragmentComponent.builder().setComponent(getComponent())
                .setModule(getDataAdapter())
                .build().inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_gender:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.gender);
                builder.setItems(getResources().getStringArray(R.array.gender_values), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog list is offset by one against the enum: list position 0
                        // selects Gender.values()[1], so the first enum constant is never offered.
                        dependant.setGender(Gender.values()[(which + 1)]);
                        FieldBinder genderBinder = new GenderResources(dependant.getGender());
                        genderView.setText((Integer) genderBinder.readField(GenderResources.GenderField.LABEL));
                        // Switches the label to the secondary theme colour once a real value has
                        // been chosen.
                        genderView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
                    }
                });
                builder.show();
                break;
            case R.id.ll_blood:
                builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.blood_group);
                builder.setItems(getResources().getStringArray(R.array.blood_group_values), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Here list positions map directly onto BloodGroup.values(), so the array
                        // resource has to keep the enum's order.
                        dependant.setBloodType(BloodGroup.values()[which]);
                        FieldBinder bloodBinder = new BloodGroupResources(dependant.getBloodType());
                        bloodView.setText((Integer) bloodBinder.readField(BloodGroupResources.BloodGroupField.LABEL_RES));
                    }
                });
                builder.show();
                break;
            case R.id.ll_dob:
                DateTime dateTime;
                // With no birth date yet, the picker opens on today.
                if (dependant.getDateOfBirth() == null) {
                    dateTime = DateTime.now();
                } else {
                    dateTime = new DateTime(dependant.getDateOfBirth().getTime());
                }
                DatePickerDialog dialog = new DatePickerDialog(
                        getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months are 0-based and Joda months are 1-based, hence
                                // +1 here and -1 when the dialog opens. For example, 2010, 0, 15
                                // becomes 15 January 2010 at 12:00 in the default zone.
                                dependant.setDateOfBirth(new DateTime(year, monthOfYear + 1, dayOfMonth, 12, 0).toDate());
                                dobView.setText(DateFormatUtils.formatDateTimeLong(getActivity(), new LocalDateTime(dependant.getDateOfBirth(), DateTimeZone.getDefault()).toDate()));
                                dobView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
                                // A new date can change adulthood, so the passport field is either
                                // shown, or hidden with its stored value cleared.
                                if (isAdult()) {
                                    passportField.setVisibility(View.VISIBLE);
                                } else {
                                    dependant.setPassportNumber(null);
                                    passportField.setVisibility(View.GONE);
                                }
                            }
                        },
                        dateTime.getYear(),
                        dateTime.getMonthOfYear() - 1,
                        dateTime.getDayOfMonth()
                );
                // Birth dates in the future cannot be chosen.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.getDatePicker().setSpinnersShown(true);
                dialog.show();
                break;
            case R.id.ll_remove_dependant:
                Intent data = new Intent();
                data.putExtra(EXTRA_REMOVE_DEPENDANT, true);
                // The removal result carries the whole dependant alongside the removal flag.
                data.putExtra(EXTRA_DEPENDANT, dependant);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_simple_apply, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called, so that the apply action appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_dependants, root, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // imagePicker is created in onViewCreated and released here, so it exists only while the
        // view does.
        imagePicker.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home discards the edits: the activity finishes with RESULT_CANCELED and no data.
            case R.id.home:
                cancelEditing();
                return true;
            case R.id.menu_apply:
                saveDependant();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        photoView = root.findViewById(R.id.dependant_photo);
        nameField = root.findViewById(R.id.et_name);
        genderView = root.findViewById(R.id.tv_gender_subtitle);
        dobView = root.findViewById(R.id.tv_date_of_birth);
        allergiesField = root.findViewById(R.id.et_allergies);
        bloodView = root.findViewById(R.id.tv_blood_group);
        passportField = root.findViewById(R.id.et_id_passport);

        // The remove row gets its listener further down, only when an existing dependant is being
        // edited.
        root.findViewById(R.id.ll_gender).setOnClickListener(this);
        root.findViewById(R.id.ll_dob).setOnClickListener(this);
        root.findViewById(R.id.ll_blood).setOnClickListener(this);
        photoView.setPhotoViewClick(this);

        Bundle args = getArguments();
        if (args != null && args.containsKey(EXTRA_DEPENDANT)) {
            // Editing mode: the passed profile is the one that gets changed and returned.
            dependant = (PersonProfile) args.getSerializable(EXTRA_DEPENDANT);
            if (dependant != null) {
                removeButton = root.findViewById(R.id.ll_remove_dependant);
                removeButton.setOnClickListener(this);
                removeButton.setVisibility(View.VISIBLE);
                getActivity().setTitle(dependant.getName());
                nameField.setText(dependant.getName());

                FieldBinder genderBinder = new GenderResources(dependant.getGender());
                genderView.setText((Integer) genderBinder.readField(GenderResources.GenderField.LABEL));
                dobView.setText(DateFormatUtils.formatDateTimeLong(getActivity(), new LocalDateTime(dependant.getDateOfBirth(), DateTimeZone.getDefault()).toDate()));
                if (dependant.getPassportNumber() != null) {
                    passportField.setText(dependant.getPassportNumber());
                }
                dobView.setText(DateFormatUtils.formatDate(getActivity(), new LocalDateTime(dependant.getDateOfBirth(), DateTimeZone.getDefault()).toDate()));
                if (dependant.getBloodType() != null) {
                    FieldBinder bloodBinder = new BloodGroupResources(dependant.getBloodType());
                    bloodView.setText((Integer) bloodBinder.readField(BloodGroupResources.BloodGroupField.LABEL_RES));
                }
                if (!TextBlankUtils.isBlank(dependant.getAllergies())) {
                    allergiesField.setText(dependant.getAllergies());
                }
                // The photo view is bound only when a link exists.
                if (!TextBlankUtils.isBlank(dependant.getPhotoLink())) {
                    photoView.bindPhoto(dependant);
                }
                // Reached only for an existing dependant; isAdult reads its birth date.
                if (isAdult()) {
                    passportField.setVisibility(View.VISIBLE);
                } else {
                    passportField.setVisibility(View.GONE);
                }
            }
        } else {
            // A new dependant is identified by a random UUID string.
            dependant = new PersonProfile(UUID.randomUUID().toString());
        }
        // The fragment is passed as both host and callback, so its MediaPickerCallback methods
        // receive the picker's errors and files.
        imagePicker = MediaPickerFactory.createFragmentPicker(this, this);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.add_a_dependant);
    }

    private void saveDependant() {
        // Errors from an earlier attempt are cleared first, so only the current failure is shown.
        genderView.setError(null);
        nameField.setError(null);
        dobView.setError(null);
        bloodView.setError(null);
        passportField.setError(null);
        photoView.setError(null);

        dependant.setName(nameField.getText().toString().trim());

        // The passport text is stored before validation, even when the field is hidden.
        dependant.setPassportNumber(passportField.getText().toString().trim());
        // Checks run in a fixed order (name, gender, birth date, passport for adults, photo, blood
        // group) and stop at the first failure, so at most one error shows at a time.
        if (TextBlankUtils.isBlank(dependant.getName())) {
            nameField.setError(getString(R.string.name_cannot_be_empty));
            return;
        }

        if (dependant.getGender() == null) {
            genderView.setError(getString(R.string.please_enter_your_gender));
            genderView.requestFocus();
            return;
        }

        if (dependant.getDateOfBirth() == null) {
            dobView.setError(getString(R.string.please_enter_your_dob));
            dobView.requestFocus();
            return;
        }
        // Only adults need a passport number, and a blank one blocks saving.
        if (isAdult()) {
            if (TextBlankUtils.isBlank(dependant.getPassportNumber())) {
                passportField.setError(getString(R.string.please_enter_passport_number));
                passportField.requestFocus();
                return;
            }
        }
        // A photo is mandatory; the link is set only after a successful upload in onFileReady.
        if (TextBlankUtils.isBlank(dependant.getPhotoLink())) {
            photoView.setError(getString(R.string.please_add_photo));
            photoView.requestFocus();
            return;
        }
        if (dependant.getBloodType() == null) {
            bloodView.setError(getString(R.string.please_enter_your_blood_group));
            bloodView.requestFocus();
            return;
        }

        // A blank allergies field leaves any allergies value already on the dependant unchanged.
        if (!TextBlankUtils.isBlank(allergiesField.getText().toString().trim())) {
            dependant.setAllergies(allergiesField.getText().toString().trim());
        }

        // Success returns the edited dependant with RESULT_OK and closes the screen.
        Intent data = new Intent();
        data.putExtra(EXTRA_DEPENDANT, dependant);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private void cancelEditing() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    private void pickPhoto() {
        // Below the runtime-permission level the menu opens directly; otherwise camera permission
        // has to be granted first.
        if (!PermissionHelper.requiresRuntimePermissions()) {
            imagePicker.showMenu();
        } else {
            boolean hasCameraPermission = PermissionHelper.hasCameraPermission(getContext());
            if (!hasCameraPermission) {
                // After this request, the menu can open only through handlePermissionResult.
                PermissionHelper.requestCameraPermission(DependantFragment.this);
            } else {
                imagePicker.showMenu();
            }
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked; requestCode and permissions are not examined,
        // and a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imagePicker.showMenu();
        }
    }

    // A passport number is only asked for dependants older than 18.
    private boolean isAdult() {
        long currentDateTime = DateTime.now().getMillis();
        // Age is counted in full years between the birth date and now, and it must exceed 18.
        // Someone 18 years and 11 months old gives getYears() of 18 and is not adult; 19 full
        // years gives true. The birth date must be non-null.
        Period age = new Period(dependant.getDateOfBirth().getTime(), currentDateTime);
        return age.getYears() > 18;
    }

    @Override
    public void onCropped(@Nullable CropImage.ActivityResult cropResult) {

    }

    @Override
    public void onFileReady(File file) {
        // The attached-photo state shows at once, before the upload finishes.
        photoView.clearError();
        photoView.showAttachedPhoto();
        // A successful upload sets the photo link that saveDependant requires. A failure reaches
        // onImageError with the throwable's message and leaves the link as it was.
        photoUploadRequest.setFile(file)
                .subscribe(new ResultConsumer<CropResult>() {
                    @Override
                    public void onNext(CropResult response) {
                        dependant.setPhotoLink(response.getUrl());
                        photoView.setName(dependant.getName());
                        photoView.loadPhoto(response.getUrl());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onImageError(throwable.getMessage());
                    }
                });
    }
}
