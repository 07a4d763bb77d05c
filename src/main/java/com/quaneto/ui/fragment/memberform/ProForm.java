/*
 * Builds the pro-plan rules and enables more fields than any other form here. On top of BaseForm's
 * registration, it turns on division, club, parents' names, marital status, ID, contact, former
 * club, contract dates, attachments, passport upload and signature. Five rules carry a
 * ProHintSetter, and each one writes required hints to seven text layouts.
 */
package com.quaneto.ui.fragment.memberform;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.sarcs.members.R;

public class ProForm extends BaseForm {
    @Override
    public void configure() {
        // Must come before the getRule calls, which would otherwise return null and throw on
        // assignment.
        super.configure();
        getRule(R.id.avatarImageWidget).enabled = true;

        getRule(R.id.tvDivision).enabled = true;
        getRule(R.id.etCurrentClub).enabled = true;
        getRule(R.id.etFirstName).enabled = true;
        getRule(R.id.etLastName).enabled = true;
        getRule(R.id.etFathersName).enabled = true;
        getRule(R.id.etFathersName).hintEnabled = true;
        // Each of the five rules gets its own ProHintSetter, yet every instance writes all seven
        // hints, so the outcome does not depend on which one runs.
        getRule(R.id.etFathersName).hintSetter = new ProHintSetter();

        getRule(R.id.etMothersName).enabled = true;
        getRule(R.id.etMothersName).hintEnabled = true;
        getRule(R.id.etMothersName).hintSetter = new ProHintSetter();

        getRule(R.id.tvDateOfBirth).enabled = true;
        getRule(R.id.tvMaritalStatus).enabled = true;

        getRule(R.id.etPlaceOfBirth).enabled = true;
        getRule(R.id.etPlaceOfBirth).hintEnabled = true;
        getRule(R.id.etPlaceOfBirth).hintSetter = new ProHintSetter();

        getRule(R.id.etNationality).enabled = true;
        getRule(R.id.etNationality).hintEnabled = true;
        getRule(R.id.etNationality).hintSetter = new ProHintSetter();

        getRule(R.id.tvIDNumber).enabled = true;
        getRule(R.id.etIDNumberText).enabled = true;

        getRule(R.id.editPhoneContainer).enabled = true;
        // Phone keeps hint display on but has no hint setter.
        getRule(R.id.editPhoneContainer).hintEnabled = true;

        getRule(R.id.etEmail).enabled = true;
        getRule(R.id.etEmail).hintEnabled = true;
        getRule(R.id.etEmail).hintSetter = new ProHintSetter();

        getRule(R.id.etFormerClub).enabled = true;

        getRule(R.id.tvBloodGroup).enabled = true;
        getRule(R.id.tvContractStartDate).enabled = true;
        getRule(R.id.tvContractEndDate).enabled = true;
        getRule(R.id.llAttachmentWidget).enabled = true;
        getRule(R.id.llAttachmentWidgetMRI).enabled = true;
        getRule(R.id.llAttachmentWidgetNIDA).enabled = true;
        getRule(R.id.uploadImagePassport).enabled = true;
        getRule(R.id.signaturePadImageWidget).enabled = true;
        // Former club was enabled above and has hint display turned off here, as in AcademyForm.
        getRule(R.id.etFormerClub).hintEnabled = false;

        getRule(R.id.tv_club_title).enabled = true;
    }

    private static class ProHintSetter implements HintSetter {
        @Override
        public void applyHint(View view) {
            // If any of these layouts is missing from the view, findViewById gives null and the
            // matching setHint below throws.
            TextInputLayout tilFathersName = view.findViewById(R.id.tilFathersName);
            TextInputLayout tilMothersName = view.findViewById(R.id.tilMothersName);
            TextInputLayout tilPlaceOfBirth = view.findViewById(R.id.tilPlaceOfBirth);
            TextInputLayout tilNationality = view.findViewById(R.id.tilNationality);
            TextInputLayout tilEmail = view.findViewById(R.id.tilEmail);
            // BaseForm gives the spouse layouts no rule, and their hints are set here along with
            // the others.
            TextInputLayout tilSpouseFirstName = view.findViewById(R.id.tilSpouseFirstName);
            TextInputLayout tilSpouseLastName = view.findViewById(R.id.tilSpouseLastName);

            String required = view.getResources().getString(R.string.required);
            // Each hint is the label string followed by the required string in parentheses; for
            // example, labels "Email" and "Required" give "Email (Required)".
            tilFathersName.setHint(view.getResources().getString(R.string.father_name) + " (" + required + ")");
            tilMothersName.setHint(view.getResources().getString(R.string.mother_name) + " (" + required + ")");
            tilPlaceOfBirth.setHint(view.getResources().getString(R.string.place_of_birth) + " (" + required + ")");
            tilNationality.setHint(view.getResources().getString(R.string.nationality) + " (" + required + ")");
            tilEmail.setHint(view.getResources().getString(R.string.email) + " (" + required + ")");
            tilSpouseFirstName.setHint(view.getResources().getString(R.string.spouse_first_name) + " (" + required + ")");
            tilSpouseLastName.setHint(view.getResources().getString(R.string.spouse_last_name) + " (" + required + ")");
        }
    }
}
