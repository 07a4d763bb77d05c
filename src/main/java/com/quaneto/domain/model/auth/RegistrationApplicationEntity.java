/*
 * Holds the six values of a registration application, fixed at construction. The constructor
 * stores each argument without checks, so null or blank values pass through to the getters
 * unchanged, and no setters can alter them afterwards.
 */
package com.quaneto.domain.model.auth;

/**
 * A company registration application as entered: the applicant and the organization.
 */
public class RegistrationApplicationEntity {

    private final String coc;

    private final String email;

    private final String firstName;

    private final String lastName;

    private final String organizationName;

    private final String jobTitle;

    /**
     * All six parameters are Strings, so swapping two of them compiles but stores each value in
     * the wrong field; the order is coc, email, first name, last name, organization name, job
     * title.
     */
    public RegistrationApplicationEntity(String coc, String email, String firstName, String lastName,
                                         String organizationName, String jobTitle) {
        this.coc = coc;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.organizationName = organizationName;
        this.jobTitle = jobTitle;
    }

    public String getCoc() {
        return coc;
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

    public String getOrganizationName() {
        return organizationName;
    }

    public String getJobTitle() {
        return jobTitle;
    }
}
