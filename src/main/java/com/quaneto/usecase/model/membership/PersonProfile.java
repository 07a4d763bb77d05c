/*
 * Mutable profile of one person, identified by the id handed to Entity in the constructor. Every
 * field has a plain getter and setter with no checks, so null is stored and returned as given, and
 * nothing keeps the fields consistent with each other.
 */
package com.quaneto.usecase.model.membership;

import com.quaneto.k.z.donation.BloodGroup;
import com.quaneto.model.Entity;
import com.quaneto.profile.enums.Gender;

import java.util.Date;

public class PersonProfile extends Entity<PersonProfile> {

    private static final long serialVersionUID = 1L;

    /**
     * The setter and getter pass the same Date reference through, so changing that Date object
     * afterwards also changes the stored birth date.
     */
    private Date dateOfBirth;

    private BloodGroup bloodType;

    private String allergies;

    private Gender gender;

    private String name;

    private String photoLink;

    private String passportNumber;

    /**
     * The id is the only constructor argument; every other field starts null until its setter
     * runs.
     */
    public PersonProfile(String id) {
        super(id);
    }

    public void setBloodType(BloodGroup bloodType) {
        this.bloodType = bloodType;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPhotoLink(String photoLink) {
        this.photoLink = photoLink;
    }

    public String getName() {
        return name;
    }

    public String getAllergies() {
        return allergies;
    }

    public BloodGroup getBloodType() {
        return bloodType;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public Gender getGender() {
        return gender;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPhotoLink() {
        return photoLink;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

}
