/*
 * Serializable bean for one work-experience entry, with Joda DateTime start and end dates, text
 * fields, and a flag for a current position. Every field is set and read through plain accessors
 * with no validation, so the dates may be null or out of order.
 */
package com.quaneto.model3;

import java.io.Serializable;

import org.joda.time.DateTime;

public class WorkExperience implements Serializable {

    private String company;
    /**
     * Defaults to false, and nothing ties it to endDate.
     */
    private boolean currentlyWorkingHere;
    private String description;
    /**
     * Joda DateTime implements Serializable, so both date fields serialize along with the rest of
     * the object.
     */
    private DateTime endDate;
    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    private String jobTitle;
    private String references;
    private DateTime startDate;

    public String getCompany() {
        return this.company;
    }

    public String getDescription() {
        return this.description;
    }

    public DateTime getEndDate() {
        return this.endDate;
    }

    public int getId() {
        return this.id;
    }

    public String getJobTitle() {
        return this.jobTitle;
    }

    public String getReferences() {
        return this.references;
    }

    public DateTime getStartDate() {
        return this.startDate;
    }

    public boolean isCurrentlyWorkingHere() {
        return this.currentlyWorkingHere;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCurrentlyWorkingHere(boolean currentlyWorkingHere) {
        this.currentlyWorkingHere = currentlyWorkingHere;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }



    public void setId(int id) {
        this.id = id;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setReferences(String references) {
        this.references = references;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }


}
