/*
 * Three training flags read from the JSON keys "0" (basic), "1" (advanced) and "2" (first aid); a
 * missing key leaves its flag false.
 */
package com.quaneto.orm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TrainingLevels implements Serializable {
    @SerializedName("1") private boolean advancedTraining;
    @SerializedName("0") private boolean basicTraining;
    @SerializedName("2") private boolean firstAid;

    public boolean isAdvancedTraining() {
        return advancedTraining;
    }

    public boolean isBasicTraining() {
        return basicTraining;
    }

    public boolean isFirstAid() {
        return firstAid;
    }
}
