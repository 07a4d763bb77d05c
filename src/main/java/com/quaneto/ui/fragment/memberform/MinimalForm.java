/*
 * FormFactory uses this form when the plan or its type is null. After BaseForm registers every
 * rule, it enables the avatar, names, birth date and place, nationality, school, address, sport
 * type and blood group fields, with no hint setters.
 */
package com.quaneto.ui.fragment.memberform;

import com.sarcs.members.R;

public class MinimalForm extends BaseForm {
    @Override
    public void configure() {
        super.configure();
        getRule(R.id.avatarImageWidget).enabled = true;
        getRule(R.id.etFirstName).enabled = true;
        getRule(R.id.etLastName).enabled = true;
        getRule(R.id.tvDateOfBirth).enabled = true;
        getRule(R.id.etPlaceOfBirth).enabled = true;
        getRule(R.id.etNationality).enabled = true;
        getRule(R.id.etSchoolName).enabled = true;
        getRule(R.id.tilAddress).enabled = true;
        getRule(R.id.tilSportType).enabled = true;
        getRule(R.id.tvBloodGroup).enabled = true;
    }
}
