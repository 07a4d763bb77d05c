/*
 * Holds a player's or staff member's personal, contract and club details. Strings, Joda dates,
 * attachments and Organization clubs are stored as given. Division, marital status, identity type
 * and blood group are stored as int ordinals and converted to and from their enums in the getters
 * and setters, with a null setter argument stored as UNKNOWN. Club names go through Organization
 * objects that the name setters and getCurrentClub create on demand. The name getters turn a
 * missing club or name into an empty string.
 */
package com.quaneto.orm.model;

import com.google.gson.annotations.SerializedName;
import com.quaneto.attachment.Attachment;
import com.quaneto.k.z.donation.BloodGroup;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.orm.feed.Organization;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Player/Staff Sportsman profile
 */
public class PlayerProfile implements Serializable {
    private String firstName;
    private String lastName;
    private DateTime contractEndDate;
    private DateTime contractStartDate;
    private String email;
    private PhoneNumber phoneFormatted;
    private String phone;
    private String sportType;
    /**
     * Read from the JSON key dob.
     */
    @SerializedName("dob")
    private DateTime dateOfBirth;
    /**
     * Read from the JSON key postalAddress, so it can bring coordinates as well as address text.
     */
    @SerializedName("postalAddress")
    private Address2 location;
    private String placeOfBirth;
    private String nationality;
    private String motherName;
    private String fatherName;

    private Attachment avatar;
    private Attachment mriAttachment;
    private Attachment nationalIDImage;
    private Attachment signatureImage;
    private Attachment contractAttachment;
    private Attachment nidaAttachment;
    private Organization currentClub;
    private Organization favoriteClub;
    private Organization formerClub;

    private String spouseFirstName;
    private String spouseLastName;

    private String nationalIDNumber;
    /**
     * Each enum is kept as its ordinal, starting at that enum's UNKNOWN ordinal, so the stored and
     * serialized value is a number. Reordering or inserting constants in Division, MaritalStatus,
     * IdentityType or BloodGroup changes what stored numbers mean. A number past the last constant
     * makes the Division, MaritalStatus and IdentityType getters throw
     * ArrayIndexOutOfBoundsException.
     */
    private int division = com.quaneto.profile.enums.Division.UNKNOWN.ordinal();
    private int maritalStatus = com.quaneto.profile.enums.MaritalStatus.UNKNOWN.ordinal();
    private int nationalIDType = com.quaneto.profile.enums.IdentityType.UNKNOWN.ordinal();
    private int bloodGroup = BloodGroup.UNKNOWN.ordinal();

    private String institution;

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public Attachment getSignatureImage() {
        return signatureImage;
    }

    public String getSportType() {
        return sportType;
    }

    public String getSpouseFirstName() {
        return spouseFirstName;
    }

    public String getSpouseLastName() {
        return spouseLastName;
    }

    public void setCurrentClub(Organization currentClub) {
        this.currentClub = currentClub;
    }

    public Attachment getAvatar() {
        return avatar;
    }

    /**
     * Creates an empty Organization on first use so the name has an object to live in. An existing
     * club keeps the same object and receives the new name.
     */
    public void setFavoriteClubName(String clubName) {
        if (favoriteClub == null) {
            favoriteClub = new Organization();
        }

        favoriteClub.setName(clubName);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Same lazy creation as setFavoriteClubName, with setName called on either branch.
     */
    public void setFormerClubName(String clubName) {
        if (formerClub == null) {
            formerClub = new Organization();
            formerClub.setName(clubName);
        } else {
            formerClub.setName(clubName);
        }
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    /**
     * Never returns null. A missing club is replaced by a new Organization that stays in the
     * field, so merely reading it leaves an empty club set on the profile.
     */
    public Organization getCurrentClub() {
        if (currentClub == null) {
            currentClub = new Organization();
        }

        return currentClub;
    }

    public DateTime getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Indexes Division.values() by the stored ordinal; with division 2 it returns the third
     * constant declared in Division.
     */
    public com.quaneto.profile.enums.Division getDivision() {
        return com.quaneto.profile.enums.Division.values()[division];
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getFatherName() {
        return fatherName;
    }

    /**
     * Returns "" rather than null when no club or no name is set; getFormerClubName applies the
     * same rule.
     */
    public String getFavoriteClubName() {
        if (favoriteClub != null && favoriteClub.getName() != null) {
            return favoriteClub.getName();
        }

        return "";
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFormerClubName() {
        if (formerClub != null && formerClub.getName() != null) {
            return formerClub.getName();
        }

        return "";
    }

    public String getInstitution() {
        return institution;
    }

    public String getLastName() {
        return lastName;
    }

    public Address2 getLocation() {
        return location;
    }

    /**
     * Same ordinal lookup as getDivision, against MaritalStatus.values().
     */
    public com.quaneto.profile.enums.MaritalStatus getMaritalStatus() {
        return com.quaneto.profile.enums.MaritalStatus.values()[maritalStatus];
    }

    public String getMotherName() {
        return motherName;
    }

    public Attachment getMriAttachment() {
        return mriAttachment;
    }

    public Attachment getNationalIDImage() {
        return nationalIDImage;
    }

    public String getNationalIDNumber() {
        return nationalIDNumber;
    }

    /**
     * Same ordinal lookup as getDivision, against IdentityType.values().
     */
    public com.quaneto.profile.enums.IdentityType getNationalIDType() {
        return com.quaneto.profile.enums.IdentityType.values()[nationalIDType];
    }

    public String getNationality() {
        return nationality;
    }

    public Attachment getNidaAttachment() {
        return nidaAttachment;
    }

    public PhoneNumber getPhoneFormatted() {
        return phoneFormatted;
    }

    public void setAvatar(Attachment avatar) {
        this.avatar = avatar;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setNationalIDImage(Attachment nationalIDImage) {
        this.nationalIDImage = nationalIDImage;
    }

    public void setSignatureImage(Attachment signatureImage) {
        this.signatureImage = signatureImage;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setNationalIDNumber(String nationalIDNumber) {
        this.nationalIDNumber = nationalIDNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setPhone(String phoneNumber) {
        this.phone = phoneNumber;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setSpouseLastName(String spouseLastName) {
        this.spouseLastName = spouseLastName;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    public void setContractStartDate(DateTime contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public Attachment getContractAttachment() {
        return contractAttachment;
    }

    public DateTime getContractStartDate() {
        return contractStartDate;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setSpouseFirstName(String spouseFirstName) {
        this.spouseFirstName = spouseFirstName;
    }

    /**
     * Stores the ordinal and maps null to UNKNOWN; setDivision, setMaritalStatus and
     * setNationalIDType follow the same rule.
     */
    public void setBloodGroup(BloodGroup bloodGroup) {
        if (bloodGroup != null) {
            this.bloodGroup = bloodGroup.ordinal();
        } else {
            this.bloodGroup = BloodGroup.UNKNOWN.ordinal();
        }
    }

    public void setContractAttachment(Attachment contractAttachment) {
        this.contractAttachment = contractAttachment;
    }

    public void setDateOfBirth(DateTime dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Converts the stored ordinal back through BloodGroup.getGroup rather than indexing values()
     * directly.
     */
    public BloodGroup getBloodGroup() {
        return BloodGroup.getGroup(bloodGroup);
    }

    public DateTime getContractEndDate() {
        return contractEndDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMriAttachment(Attachment mriAttachment) {
        this.mriAttachment = mriAttachment;
    }

    public void setNidaAttachment(Attachment nidaAttachment) {
        this.nidaAttachment = nidaAttachment;
    }

    public void setDivision(com.quaneto.profile.enums.Division division) {
        if (division != null) {
            this.division = division.ordinal();
        } else {
            this.division = com.quaneto.profile.enums.Division.UNKNOWN.ordinal();
        }
    }

    public void setMaritalStatus(com.quaneto.profile.enums.MaritalStatus maritalStatus) {
        if (maritalStatus != null) {
            this.maritalStatus = maritalStatus.ordinal();
        } else {
            this.maritalStatus = com.quaneto.profile.enums.MaritalStatus.UNKNOWN.ordinal();
        }
    }

    public void setNationalIDType(com.quaneto.profile.enums.IdentityType nationalIDType) {
        if (nationalIDType != null) {
            this.nationalIDType = nationalIDType.ordinal();
        } else {
            this.nationalIDType = com.quaneto.profile.enums.IdentityType.UNKNOWN.ordinal();
        }
    }

    public void setContractEndDate(DateTime contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public void setPhoneFormatted(PhoneNumber phoneFormatted) {
        this.phoneFormatted = phoneFormatted;
    }
}
