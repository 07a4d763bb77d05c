/*
 * Builds the amateur-plan rules on top of BaseForm's full set. It enables the personal, contact,
 * ID, marital status, blood group and signature fields, and gives three text fields a hint setter
 * that also labels the spouse name layouts.
 */
package com.quaneto.ui.fragment.memberform;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.sarcs.members.R;

public class AmateurForm extends BaseForm {
    @Override
    public void configure() {
        // Registers every rule first; without it, each getRule below returns null and the
        // assignment throws.
        super.configure();

        getRule(R.id.avatarImageWidget).enabled = true;
        getRule(R.id.etCurrentClub).enabled = true;
        getRule(R.id.etFirstName).enabled = true;
        getRule(R.id.etLastName).enabled = true;

        getRule(R.id.tvDateOfBirth).enabled = true;
        // Marital status is enabled here, and the spouse name layouts that AmateurHintSetter
        // labels have no rule of their own in BaseForm.
        getRule(R.id.tvMaritalStatus).enabled = true;

        getRule(R.id.etPlaceOfBirth).enabled = true;
        getRule(R.id.etPlaceOfBirth).hintEnabled = true;
        getRule(R.id.etPlaceOfBirth).hintSetter = new AmateurHintSetter();

        getRule(R.id.etNationality).enabled = true;
        getRule(R.id.etNationality).hintEnabled = true;
        getRule(R.id.etNationality).hintSetter = new AmateurHintSetter();

        getRule(R.id.tvIDNumber).enabled = true;
        // Keeps hint display on for both ID number rules, where AcademyForm turns it off.
        getRule(R.id.tvIDNumber).hintEnabled = true;
        getRule(R.id.etIDNumberText).hintEnabled = true;
        getRule(R.id.etIDNumberText).enabled = true;

        getRule(R.id.editPhoneContainer).enabled = true;
        getRule(R.id.editPhoneContainer).hintEnabled = true;

        getRule(R.id.etEmail).enabled = true;
        getRule(R.id.etEmail).hintEnabled = true;
        getRule(R.id.etEmail).hintSetter = new AmateurHintSetter();

        getRule(R.id.tvBloodGroup).enabled = true;

        getRule(R.id.signaturePadImageWidget).enabled = true;
    }

    private static class AmateurHintSetter implements HintSetter {
        @Override
        public void applyHint(View view) {
            TextInputLayout tilPlaceOfBirth = view.findViewById(R.id.tilPlaceOfBirth);
            TextInputLayout tilNationality = view.findViewById(R.id.tilNationality);
            TextInputLayout tilEmail = view.findViewById(R.id.tilEmail);
            // The spouse layouts are looked up like the others; if the fragment view lacks either
            // one, findViewById gives null and its setHint throws.
            TextInputLayout tilSpouseFirstName = view.findViewById(R.id.tilSpouseFirstName);
            TextInputLayout tilSpouseLastName = view.findViewById(R.id.tilSpouseLastName);
            String required = view.getResources().getString(R.string.required);
            // Every hint here is marked required: the label, a space, then the required string in
            // parentheses.
            tilPlaceOfBirth.setHint(view.getResources().getString(R.string.place_of_birth) + " (" + required + ")");
            tilNationality.setHint(view.getResources().getString(R.string.nationality) + " (" + required + ")");
            tilEmail.setHint(view.getResources().getString(R.string.email) + " (" + required + ")");
            tilSpouseFirstName.setHint(view.getResources().getString(R.string.spouse_first_name) + " (" + required + ")");
            tilSpouseLastName.setHint(view.getResources().getString(R.string.spouse_last_name) + " (" + required + ")");
        }
    }
}
