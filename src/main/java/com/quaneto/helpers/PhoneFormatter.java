/*
 * Parses, validates and formats phone numbers with libphonenumber, and maps region codes to
 * display names and calling codes. Most parsers first prepend a '+' to the input, so bare digits
 * are read as an international number that starts with its calling code. The default locale's
 * country serves only as a fallback region. On a parse error the parsing helpers return false or
 * an empty string. buildPhoneNumber and parsePhoneNumber combine the others: they split a number
 * into calling code, region and national number, and keep it only if formatE164 accepts it.
 */
package com.quaneto.helpers;

import android.content.Context;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import com.quaneto.model3.PhoneNumber;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import java.util.Locale;
import java.util.regex.Pattern;

public class PhoneFormatter {

    public static boolean isValidNumber(boolean mandatory, String regionCode, String phone){
        boolean isValid = false;

        // Blank input counts as valid exactly when the number is optional.
        if (TextBlankUtils.isBlank(phone)) return !mandatory;
        try {
            // Example: 447700900123 becomes +447700900123, which is parsed with calling code 44.
            phone = phone.startsWith("+") ? phone : "+" + phone;
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

            if(!TextBlankUtils.isBlank(regionCode)) {
                Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phone, regionCode);
                phoneNumber.setItalianLeadingZero(false);
                // With a region given, the number must also belong to that region, not just be
                // valid somewhere.
                isValid = phoneUtil.isValidNumberForRegion(phoneNumber, regionCode);
            } else {
                Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phone, Locale.getDefault().getCountry());
                phoneNumber.setItalianLeadingZero(false);
                isValid = phoneUtil.isValidNumber(phoneNumber);
            }

        } catch (NumberParseException e) {
            e.printStackTrace();
        }

        return isValid;
    }

    public static String getCountryCode(String phone){
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String countryCode = "";
        if(TextBlankUtils.isBlank(phone)) return "";

        try {
            Phonenumber.PhoneNumber phoneNumber;

            phone = phone.startsWith("+") ? phone : "+" + phone;
            phoneNumber = phoneUtil.parse(phone, Locale.getDefault().getCountry());
            phoneNumber.setItalianLeadingZero(false);

            // Example: +447700900123 gives 44; blank or unparseable input gives an empty string.
            countryCode = String.valueOf(phoneNumber.getCountryCode());
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return countryCode;

    }

    /**
     * Returns the calling code for a region without a '+', e.g. "US" gives "1".
     */
    public static String getCallingCode(String regionCode){
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // For a region the library does not know, this returns 0, so the result is "0".
        int callingCode = phoneUtil.getCountryCodeForRegion(regionCode);
        return callingCode + "";
    }

    public static String getNationalNumber(String phone){
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String nationalNumber = "";
        if(TextBlankUtils.isBlank(phone)) return "";

        try {
            Phonenumber.PhoneNumber phoneNumber;

            phone = phone.startsWith("+") ? phone : "+" + phone;
            phoneNumber = phoneUtil.parse(phone, Locale.getDefault().getCountry());
            phoneNumber.setItalianLeadingZero(false);
            // The national number is held as a number, so this string has digits only; for
            // example, +447700900123 gives 7700900123.
            nationalNumber = String.valueOf(phoneNumber.getNationalNumber());
        } catch (NumberParseException e) {
            e.printStackTrace();
        }

        return  nationalNumber;
    }

    public static String getNumberRegion(String phone){
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String numberRegion = "";
        if(TextBlankUtils.isBlank(phone)) return "";

        try {
            Phonenumber.PhoneNumber phoneNumber;

            phone = phone.startsWith("+") ? phone : "+" + phone;
            phoneNumber = phoneUtil.parse(phone, Locale.getDefault().getCountry());
            phoneNumber.setItalianLeadingZero(false);
            numberRegion = phoneUtil.getRegionCodeForNumber(phoneNumber);
        } catch (NumberParseException e) {
            e.printStackTrace();
        }

        return numberRegion;
    }

    public static String getCountryName(String regionCode){
        Locale locale;
        String country;

        locale = Locale.getDefault();
        country = "";

        if (regionCode != null){
            // The name is in the device's default language; for example, US gives United States
            // under an English locale.
            country = new Locale("", regionCode).getDisplayCountry(locale);
        }

        return country;
    }

    public static String digitsOnly(String input){
        // Drops every non-digit, so +1 (415) 555 gives 1415555.
        return input.replaceAll("[^\\d]", "");
    }

    public static String formatInternational(String countryCode, String regionCode, String phone){
        String formattedNumber = "";

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        if (StringUtils.isEmpty2(phone)) return "";

        if (!StringUtils.isEmpty2(countryCode)) {
            if (!countryCode.startsWith("+")) countryCode = "+" + countryCode;
            // The country code is prepended as it stands, so phone should hold only the national
            // part.
            phone = countryCode + phone;
        }

        try {
            Phonenumber.PhoneNumber phoneNumber;
            String country = Locale.getDefault().getCountry();
            phoneNumber = phoneUtil.parse(phone, TextBlankUtils.isBlank(regionCode) ? country : regionCode);
            phoneNumber.setItalianLeadingZero(false);
            if (phoneUtil.isValidNumber(phoneNumber)){
                formattedNumber = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
                // Inserts a space after the calling code, so +442071234567 becomes +44 2071234567.
                // Invalid or unparseable numbers give an empty string.
                if (!StringUtils.isEmpty2(countryCode)) formattedNumber = formattedNumber.replace(countryCode, countryCode + " ");
            }
        }catch (NumberParseException e){
            e.printStackTrace();
        }
        return formattedNumber;
    }

    public static String formatE164(String code, String mCCode, String phone) {
        String formatted = "";
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        if (StringUtils.isEmpty2(phone)) return "";

        if (!StringUtils.isEmpty2(code)) {
            // A given code is put in front with a '+'; otherwise phone itself must start with its
            // calling code.
            phone = (code.startsWith("+") ? code : "+" + code) + phone;
        } else {
            if (!phone.startsWith("+")) phone = "+" + phone;
        }


        try {
            Phonenumber.PhoneNumber phoneNumber;

            String country = Locale.getDefault().getCountry();
            // mCCode is the region passed to parse, falling back to the device locale's country
            // when blank.
            phoneNumber = phoneUtil.parse(phone, !TextBlankUtils.isBlank(mCCode) ? mCCode : country);
            phoneNumber.setItalianLeadingZero(false);
            if (phoneUtil.isValidNumber(phoneNumber)) {
                formatted = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
        }


        return formatted;
    }

    public static String getCountryFromCode(Context context, String countryCode) {
        if (TextBlankUtils.isBlank(countryCode))
            return "";

        String country = "";
        // The two arrays are parallel. Each country_codes entry is split on commas and matched by
        // its second field, ignoring case, and the first match wins.
        String[] countriesCodes = context.getResources().getStringArray(R.array.country_codes);
        String[] countries = context.getResources().getStringArray(R.array.countries);
        for (int i = 0; i < countriesCodes.length; i++) {
            String[] code = countriesCodes[i].split(",");
            if (code.length > 1) {
                if (countryCode.equalsIgnoreCase(code[1])) {
                    country = countries[i];
                    break;
                }
            }
        }
        return country;
    }

    public static PhoneNumber buildPhoneNumber(String countryCode, String regionCode, String nationalNumber) {
        // If the national part repeats the country code and the number is not valid as given, the
        // first copy is removed. Example: code 44 and national 447700900123 give +44447700900123,
        // which is not valid, so 7700900123 is used.
        if (!StringUtils.isEmpty2(countryCode) && !StringUtils.isEmpty2(nationalNumber) &&
                nationalNumber.startsWith(countryCode) &&
                TextBlankUtils.isBlank(PhoneFormatter.formatE164(countryCode, regionCode, nationalNumber))) {
            nationalNumber = nationalNumber.replaceFirst(Pattern.quote(countryCode), "");
        }

        String validNumber = PhoneFormatter.formatE164(countryCode, regionCode, nationalNumber);

        // Null when the number still does not form a valid E.164 value.
        if (TextBlankUtils.isBlank(validNumber)) {
            return null;
        } else {
            // The region comes from the number only when none was given.
            String phoneRegion = TextBlankUtils.isBlank(regionCode) ? PhoneFormatter.getNumberRegion(validNumber) : regionCode;
            // The stored national number is the stripped one, and the country code is stored as it
            // was passed in.
            return new PhoneNumber(countryCode, phoneRegion, nationalNumber);
        }
    }

    public static PhoneNumber parsePhoneNumber(String phone) {
        String countryCode = PhoneFormatter.getCountryCode(phone);
        String regionCode = PhoneFormatter.getNumberRegion(phone);
        // The same string is parsed three times, once for each part.
        String nationalNumber = PhoneFormatter.getNationalNumber(phone);

        return PhoneFormatter.buildPhoneNumber(countryCode, regionCode, nationalNumber);
    }

    public static String getDisplayPrefix(Context context, String regionCode) {
        if (TextBlankUtils.isBlank(regionCode)) {
            return "";
        }
        String name = getCountryName(regionCode);
        String code = getCallingCode(regionCode);
        if (!code.startsWith("+")) {
            code = "+" + code;
        }
        if (TextBlankUtils.isBlank(name)) {
            if (!TextBlankUtils.isBlank(code)) {
                return code;
            } else {
                return "";
            }
        } else {
            // Example: US gives United States (+1) under an English locale.
            return name + " (" + code + ")";
        }
    }

}
