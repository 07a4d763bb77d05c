/*
 * Builds the fan-plan rules. After BaseForm registers everything, it enables the avatar, favorite
 * club, names, birth date, nationality, phone and email fields. Three of them get a hint setter
 * that labels favorite club as optional and email and nationality as required.
 */
package com.quaneto.ui.fragment.memberform;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.sarcs.members.R;

public class FanForm extends BaseForm {
    @Override
    public void configure() {
        super.configure();

        getRule(R.id.avatarImageWidget).enabled = true;

        getRule(R.id.etFavoriteClub).enabled = true;
        getRule(R.id.etFavoriteClub).hintSetter = new FanHintSetter();
        // The favorite club rule gets a setter but has hint display turned off; the setter
        // instances on nationality and email also write the favorite club hint.
        getRule(R.id.etFavoriteClub).hintEnabled = false;

        getRule(R.id.etFirstName).enabled = true;
        getRule(R.id.etLastName).enabled = true;
        getRule(R.id.tvDateOfBirth).enabled = true;
        getRule(R.id.etNationality).enabled = true;
        getRule(R.id.etNationality).hintEnabled = true;
        getRule(R.id.etNationality).hintSetter = new FanHintSetter();
        getRule(R.id.editPhoneContainer).enabled = true;
        getRule(R.id.editPhoneContainer).hintEnabled = true;
        getRule(R.id.etEmail).enabled = true;
        getRule(R.id.etEmail).hintEnabled = true;
        getRule(R.id.etEmail).hintSetter = new FanHintSetter();
    }

    private static class FanHintSetter implements FormSpec.HintSetter {
        @Override
        public void applyHint(View view) {
            TextInputLayout tilFavoriteClub = view.findViewById(R.id.tilFavoriteClub);
            // Looks up and labels each layout in turn; if a layout is missing, findViewById gives
            // null and setHint then throws.
            tilFavoriteClub.setHint(view.getResources().getString(R.string.your_favorite_club) + " (" + view.getResources().getString(R.string.optional) + ")");
            String required = view.getResources().getString(R.string.required);
            TextInputLayout tilEmail = view.findViewById(R.id.tilEmail);
            tilEmail.setHint(view.getResources().getString(R.string.email) + " (" + required + ")");
            TextInputLayout tilNationality = view.findViewById(R.id.tilNationality);
            tilNationality.setHint(view.getResources().getString(R.string.nationality) + " (" + required + ")");
        }
    }
}
