/*
 * Serializable phone number held as country code, region code and national number strings, with
 * Gson keys that match the field names.
 */
package com.quaneto.model3;

import com.google.gson.annotations.SerializedName;
import com.quaneto.utils.StringUtils;

import java.io.Serializable;

public class PhoneNumber implements Serializable {

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("regionCode")
    private String regionCode;

    @SerializedName("nationalNumber")
    private String nationalNumber;

    /**
     * Leaves all three fields null until they are assigned.
     */
    public PhoneNumber(){

    }

    public String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Passes the string from getE164Number through StringUtils.formatPhoneNumber.
     */
    public String getFormattedNumber() {
        return StringUtils.formatPhoneNumber(getE164Number());
    }

    /**
     * Joins the parts with no separators; for example, countryCode "44" and nationalNumber
     * "2079460000" give "+442079460000". The region code is not used.
     */
    public String getE164Number() {
        return "+" + this.countryCode + this.nationalNumber;
    }

    public String getNationalNumber() {
        return this.nationalNumber;
    }

    public String getRegionCode() {
        return this.regionCode;
    }


    public PhoneNumber(String countryCode,
                       String regionCode,
                       String nationalNumber) {
        this.countryCode = countryCode;
        this.regionCode = regionCode;
        this.nationalNumber = nationalNumber;
    }
}
