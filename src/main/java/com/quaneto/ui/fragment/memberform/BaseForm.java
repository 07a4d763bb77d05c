/*
 * Registers one FieldRule for every widget any plan can show, each starting disabled with hint
 * display on, so subclasses only switch on what their plan needs. Each rule pairs a view id with a
 * TextInputLayout id (0 when there is none) and a message string id, and some also carry an
 * enclosing container id. Rules are keyed by view id, so a second add for the same id would
 * replace the first.
 */
package com.quaneto.ui.fragment.memberform;

import com.sarcs.members.R;

public class BaseForm extends FormSpec {
    @Override
    public void configure() {
        // Layout id 0 keeps this rule out of getRequiredRules, which returns only rules with a
        // nonzero layout id; the same holds for every rule below that is built with 0 as its
        // second argument.
        rules.add(new FieldRule(R.id.avatarImageWidget, 0, R.string.please_select_an_image));
        // Message id 0, so this favorite-club rule carries no message string.
        rules.add(new FieldRule(R.id.etFavoriteClub, R.id.tilFavoriteClub, 0));
        rules.add(new FieldRule(R.id.etCurrentClub, R.id.tilCurrentClub, R.string.require_club));

        // Father's and Mother's name
        rules.add(new FieldRule(R.id.etFathersName, R.id.tilFathersName, R.string.required));
        rules.add(new FieldRule(R.id.etMothersName, R.id.tilMothersName, R.string.required));

        // phone
        rules.add(new FieldRule(R.id.editPhoneContainer, 0, R.string.required));

        // email field
        rules.add(new FieldRule(R.id.etEmail, R.id.tilEmail, R.string.required));

        // etFormerClub
        rules.add(new FieldRule(R.id.etFormerClub, R.id.tilFormerClub, R.string.required));
        // The four-argument constructor adds a container id; here the passport upload sits inside
        // llPassportContainer.
        rules.add(new FieldRule(R.id.uploadImagePassport, 0, R.string.please_select_national_id_or_passport_photo, R.id.llPassportContainer));
        rules.add(new FieldRule(R.id.signaturePadImageWidget, 0, R.string.please_add_your_signature, R.id.llSignaturePadContainer));

        rules.add(new FieldRule(R.id.etFirstName, R.id.tilFirstName, R.string.required));
        rules.add(new FieldRule(R.id.etLastName, R.id.tilLastName, R.string.required));

        rules.add(new FieldRule(R.id.tvDateOfBirth, 0, R.string.please_enter_your_dob));
        rules.add(new FieldRule(R.id.etPlaceOfBirth, R.id.tilPlaceOfBirth, R.string.required));
        rules.add(new FieldRule(R.id.etNationality, R.id.tilNationality, R.string.required));
        rules.add(new FieldRule(R.id.etSchoolName, R.id.tilSchoolName, R.string.required));
        rules.add(new FieldRule(R.id.tilAddress, 0, R.string.invalid_address_line));
        rules.add(new FieldRule(R.id.tilSportType, 0, R.string.please_select_sport_type));
        rules.add(new FieldRule(R.id.tvBloodGroup, 0, R.string.blood_group_select_message));
        rules.add(new FieldRule(R.id.tvDivision, 0, R.string.division_select_message));
        rules.add(new FieldRule(R.id.tvMaritalStatus, 0, R.string.please_select_marital_status, R.id.llMaritalStatusContainer));

        // Both ID number rules share llIDNumberContainer, just as the MRI and NIDA attachment
        // rules below share llAttachmentWidgetContainerD2.
        rules.add(new FieldRule(R.id.tvIDNumber, 0, R.string.division_select_number_id, R.id.llIDNumberContainer));
        rules.add(new FieldRule(R.id.etIDNumberText, R.id.tilIDNumberText, R.string.required, R.id.llIDNumberContainer));
        rules.add(new FieldRule(R.id.tvContractStartDate, 0, R.string.please_enter_contract_start_date));
        rules.add(new FieldRule(R.id.tvContractEndDate, 0, R.string.please_enter_contract_end_date));

        rules.add(new FieldRule(R.id.llAttachmentWidget, 0, R.string.please_attache_current_valid_contract, R.id.llAttachmentWidgetContainer));

        rules.add(new FieldRule(R.id.llAttachmentWidgetMRI, 0, R.string.mri_scan, R.id.llAttachmentWidgetContainerD2));
        rules.add(new FieldRule(R.id.llAttachmentWidgetNIDA, 0, R.string.national_identification_agency, R.id.llAttachmentWidgetContainerD2));
        // The club title rule uses tilCurrentClub as its container id, not as its layout id, so
        // getRequiredRules does not return it.
        rules.add(new FieldRule(R.id.tv_club_title, 0, R.string.current_club, R.id.tilCurrentClub));
    }
}
