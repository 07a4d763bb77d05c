/*
 * Mutable holder for optional profile details: several counts, organisation and estate names,
 * emergency contact, insurance and address text, plus an array of dependant profiles. Values are
 * set one at a time with no checks and no link between them, so a count and the dependants array
 * can disagree. Several fields have only a setter here, so they can be written but not read back
 * through this class.
 */
package com.quaneto.usecase.model.membership;

import com.quaneto.model.Entity;

public class ProfileDetails extends Entity<ProfileDetails> {

    private static final long serialVersionUID = 1L;

    /**
     * Counts are boxed Integers, so null stays distinct from 0; unboxing a null count, for example
     * assigning getDependentsCount() to an int, throws NullPointerException.
     */
    private Integer dependentsCount;

    private String companyName;

    private Integer houseHoldersCount;

    private String emergencyContactName;

    private String emergencyContactPhone;

    private Integer houseCount;

    private String estateName;

    private String medicalInsuranceProvider;

    private Integer peopleCount;

    /**
     * Primitive boolean, so it reads false until setStubField(true) runs, and unlike the boxed
     * counts it can never be null.
     */
    private boolean stubField;

    /**
     * The setter stores the caller's array itself, so later changes to its elements show through
     * this object.
     */
    private PersonProfile[] dependants;

    private Integer studentsCount;

    private String photoLink;

    private String physicalAddress1;

    private String physicalAddress2;

    private String policyNumber;

    private String schoolName;

    public void setDependants(PersonProfile[] dependants) {
        this.dependants = dependants;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setHouseHoldersCount(Integer houseHoldersCount) {
        this.houseHoldersCount = houseHoldersCount;
    }

    public void setPeopleCount(Integer peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public void setMedicalInsuranceProvider(String medicalInsuranceProvider) {
        this.medicalInsuranceProvider = medicalInsuranceProvider;
    }

    public void setPhotoLink(String photoLink) {
        this.photoLink = photoLink;
    }

    public void setPhysicalAddress1(String physicalAddress1) {
        this.physicalAddress1 = physicalAddress1;
    }

    public void setPhysicalAddress2(String physicalAddress2) {
        this.physicalAddress2 = physicalAddress2;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns the stored Integer as is: null when setDependentsCount was never called or was given
     * null.
     */
    public Integer getDependentsCount() {
        return dependentsCount;
    }

    public String getEstateName() {
        return estateName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public boolean getStubField() {
        return stubField;
    }

    public void setDependentsCount(Integer dependentsCount) {
        this.dependentsCount = dependentsCount;
    }

    public void setHouseCount(Integer houseCount) {
        this.houseCount = houseCount;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public void setStudentsCount(Integer studentsCount) {
        this.studentsCount = studentsCount;
    }

    public void setStubField(boolean stubField) {
        this.stubField = stubField;
    }

}
