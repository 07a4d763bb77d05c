/*
 * Builds the academy-plan field rules by running BaseForm's registration and then switching on the
 * fields this plan shows, attaching a hint setter to three text fields. Rules not touched here
 * stay disabled, as BaseForm created them.
 */
package com.quaneto.ui.fragment.memberform;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.sarcs.members.R;

public class AcademyForm extends BaseForm {
    @Override
    public void configure() {
        // Must run first, because getRule returns null for an id that has not been registered yet,
        // and the assignments below would then throw a NullPointerException.
        super.configure();

        getRule(R.id.avatarImageWidget).enabled = true;
        getRule(R.id.etCurrentClub).enabled = true;
        getRule(R.id.etFirstName).enabled = true;
        getRule(R.id.etLastName).enabled = true;

        getRule(R.id.tvDateOfBirth).enabled = true;

        getRule(R.id.etPlaceOfBirth).enabled = true;
        getRule(R.id.etPlaceOfBirth).hintEnabled = true;
        // Each rule gets its own AcademyHintSetter instance, but every instance rewrites the same
        // four hints, so the result is the same whichever one runs.
        getRule(R.id.etPlaceOfBirth).hintSetter = new AcademyHintSetter();

        getRule(R.id.etNationality).enabled = true;
        getRule(R.id.etNationality).hintEnabled = true;
        getRule(R.id.etNationality).hintSetter = new AcademyHintSetter();

        getRule(R.id.tvIDNumber).enabled = true;
        getRule(R.id.etIDNumberText).enabled = true;

        getRule(R.id.editPhoneContainer).enabled = true;
        getRule(R.id.editPhoneContainer).hintEnabled = true;

        getRule(R.id.etEmail).enabled = true;
        getRule(R.id.etEmail).hintEnabled = true;
        getRule(R.id.etEmail).hintSetter = new AcademyHintSetter();

        getRule(R.id.etFormerClub).enabled = true;

        getRule(R.id.tvBloodGroup).enabled = true;

        getRule(R.id.llAttachmentWidgetMRI).enabled = true;
        getRule(R.id.llAttachmentWidgetNIDA).enabled = true;

        getRule(R.id.signaturePadImageWidget).enabled = true;

        // Former club was enabled above and now has hint display turned off; AcademyHintSetter
        // still writes a hint to tilFormerClub whenever it runs.
        getRule(R.id.etFormerClub).hintEnabled = false;

        getRule(R.id.tv_club_title).enabled = true;
        // Both ID number rules stay enabled but lose hint display, whereas AmateurForm keeps it
        // on.
        getRule(R.id.tvIDNumber).hintEnabled = false;
        getRule(R.id.etIDNumberText).hintEnabled = false;
    }

    private static class AcademyHintSetter implements HintSetter {
        @Override
        public void applyHint(View view) {
            TextInputLayout tilPlaceOfBirth = view.findViewById(R.id.tilPlaceOfBirth);
            TextInputLayout tilNationality = view.findViewById(R.id.tilNationality);
            TextInputLayout tilEmail = view.findViewById(R.id.tilEmail);
            TextInputLayout tilFormerClub = view.findViewById(R.id.tilFormerClub);
            String required = view.getResources().getString(R.string.required);
            String optional = view.getResources().getString(R.string.optional);
            // Each hint is the label, a space and the required or optional word in parentheses;
            // for example, labels "Email" and "Required" give "Email (Required)".
            tilPlaceOfBirth.setHint(view.getResources().getString(R.string.place_of_birth) + " (" + required + ")");
            tilNationality.setHint(view.getResources().getString(R.string.nationality) + " (" + required + ")");
            tilEmail.setHint(view.getResources().getString(R.string.email) + " (" + required + ")");
            tilFormerClub.setHint(view.getResources().getString(R.string.former_club) + " (" + optional + ")");
        }
    }
}
