/*
 * Data holder for the six text fields of a registration application.
 */
package com.quaneto.auth.remote;

/**
 * Only setters are defined. Every field starts null and is filled one by one by
 * RegistrationApplicationMapper.toData.
 */
public class RegistrationApplication {
    private String organizationName;
    private String coc;
    private String jobTitle;
    private String firstName;
    private String lastName;
    private String email;

    /**
     * The setters do no validation: null or empty strings are stored exactly as given, so any
     * checks must happen before the mapper copies values in.
     */
    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setCoc(String coc) {
        this.coc = coc;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
