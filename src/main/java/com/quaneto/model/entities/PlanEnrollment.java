/*
 * Enrollment request entity that the caller fills through setters with an entity type, a player
 * profile for the form and a plan id.
 */
package com.quaneto.model.entities;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model.Entity;
import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.PlayerProfile;

import java.io.Serializable;

public class PlanEnrollment extends Entity<PlanEnrollment> implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The two annotated fields use the JSON names "type" and "formData" instead of their field
     * names; planId keeps its own name.
     */
    @SerializedName("type")
    private EntityType enrollmentsType;
    @SerializedName("formData")
    private PlayerProfile formLicenseData;
    private String planId;

    public PlanEnrollment() {
    }

    public void setEnrollmentsType(EntityType enrollmentsType) {
        this.enrollmentsType = enrollmentsType;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setFormLicenseData(PlayerProfile formLicenseData) {
        this.formLicenseData = formLicenseData;
    }
}
