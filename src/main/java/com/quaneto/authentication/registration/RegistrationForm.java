/*
 * Mutable, serializable holder for sign-up inputs gathered across screens: email, name values,
 * country phone data, chosen organization and sign-up type. The sign-up type decides both
 * emailSignUp and the screen title, by comparing its option with "sign_up_email".
 */
package com.quaneto.authentication.registration;

import com.quaneto.authentication.connect.ConnectOption;
import com.quaneto.authentication.paging.model.PageResult;
import com.quaneto.model3.PhoneNumber;
import com.sarcs.members.R;

import java.io.Serializable;

public class RegistrationForm implements Serializable {
    private String email;
    private String password;
    private String phone;
    private PhoneNumber country;
    /**
     * A derived value that stays in step with signUpType only through setSignUpType.
     */
    private boolean emailSignUp;
    private ConnectOption signUpType;
    private PageResult organization;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        // The first name is stored in the field named password, and getFirstName reads that same
        // field back.
        this.password = firstName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return password;
    }

    public String getLastName() {
        // Returns the field named phone, which setLastName writes.
        return phone;
    }

    public String getOrganizationId() {
        // Returns null when no organization is chosen or it has no item.
        if (organization != null && organization.getItem() != null) {
            return organization.getItem().getId();
        }
        return null;
    }

    public PhoneNumber getCountry() {
        return country;
    }

    public int getSignUpTitleResId() {
        int titleResId;
        // An option of "sign_up_email" gives sign_up_with_email; a null type or any other option
        // gives sign_up_with_phone.
        if (signUpType != null && signUpType.getOption().equals("sign_up_email")) {
            titleResId = R.string.sign_up_with_email;
        } else {
            titleResId = R.string.sign_up_with_phone;
        }
        return titleResId;
    }

    public boolean isEmailSignUp() {
        return emailSignUp;
    }

    /**
     * Returns this for chaining. A null type makes emailSignUp false.
     */
    public RegistrationForm setSignUpType(ConnectOption signUpType) {
        this.signUpType = signUpType;
        emailSignUp = this.signUpType != null && signUpType.getOption().equals("sign_up_email");
        return this;
    }

    public PageResult getOrganization() {
        return organization;
    }

    public void setLastName(String lastName) {
        this.phone = lastName;
    }

    public void setCountry(PhoneNumber country) {
        this.country = country;
    }

    public void setOrganization(PageResult organization) {
        this.organization = organization;
    }
}
