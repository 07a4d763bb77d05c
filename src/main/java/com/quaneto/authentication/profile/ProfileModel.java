/*
 * Serializable holder for a profile being saved: names, email, phone, country code, token, contact
 * type, an optional photo file and a few extra values. ProfilePresenter reads the contact type to
 * choose the email or phone save path, and ProfileRequestMapper copies the fields into request
 * objects. The user, attachment and extra info fields have getters but no setters here. As with
 * any Serializable class, each non-null field value must itself be serializable for the object to
 * be written.
 */
package com.quaneto.authentication.profile;

import com.quaneto.app.feature.shared.ui.model.SerializableStub;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.orm.feed.Referrer;

import java.io.File;
import java.io.Serializable;

public class ProfileModel implements Serializable{
    private String firstName;
    private String lastName;
    private String token;
    /**
     * ProfilePresenter saves only when this is "phone" or "email"; any other value saves nothing,
     * and null makes its string switch throw NullPointerException.
     */
    private String contactType;
    private Referrer user;
    private String countryCode;
    /**
     * Read back through getFile and passed to either save task as the avatar or file.
     */
    private File photoFile;
    private String email;
    private PhoneNumber phoneNumber;
    private String extraInfo;
    private SerializableStub attachment;

    public File getFile() {
        return photoFile;
    }

    public void setFile(File file) {
        photoFile = file;
    }

    /**
     * Returns the extra info field, which the mapper copies into both request types.
     */
    public String getInfo() {
        return extraInfo;
    }

    public void onEmailChanged(String email) {

    }

    public void onFirstNameChanged(String name) {

    }

    public void onLastNameChanged(String name) {

    }

    public String getCountryCode() {
        return countryCode;
    }

    public SerializableStub getAttachment() {
        return attachment;
    }

    public void onPhoneChanged(String phone) {

    }

    /**
     * Stored as given; the mapper copies this value into both request types.
     */
    public void setCountryCode(String countryCodeDialog) {
        this.countryCode = countryCodeDialog;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public Referrer getUser() {
        return user;
    }
}
