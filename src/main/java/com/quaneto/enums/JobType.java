/*
 * Job kinds without @SerializedName codes, so any Gson mapping uses the constant names.
 */
package com.quaneto.enums;

public enum JobType {
    FULL_TIME,
    PART_TIME,
    CONTRACT,
    INTERNSHIP,
    TEMPORARY
}
