/*
 * Entity that carries only an enrollment type, set through the constructor.
 */
package com.quaneto.model.entities;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model.Entity;
import com.quaneto.orm.model.EntityType;

import java.io.Serializable;

public class EnrollmentDetails extends Entity<EnrollmentDetails> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Written and read under the JSON name "type" rather than the field name.
     */
    @SerializedName("type")
    private EntityType enrollmentsType;

    public EnrollmentDetails(EntityType enrollmentsType) {
        this.enrollmentsType = enrollmentsType;
    }
}
