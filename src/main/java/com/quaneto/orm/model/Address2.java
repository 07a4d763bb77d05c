/*
 * Holds a postal address with an optional latitude/longitude pair and turns it into text.
 * Instances come from a Places result, a device Location, a raw coordinate pair or a plain string,
 * or are filled through setters. Gson annotations map the JSON keys to fields. getDisplayAddress
 * and getFullAddress join the stored parts locally. geocodeAddress asks the Android Geocoder for
 * the first address line at the coordinates and falls back to getFullAddress. getAddressAsync runs
 * that geocoding on the RxJava io scheduler; the other geocoding entry points run it on the
 * caller's thread.
 */
package com.quaneto.orm.model;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.libraries.places.api.model.Place;
import com.google.gson.annotations.SerializedName;
import com.quaneto.utils.ArrayUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Address2 implements Serializable {

    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    /**
     * Transient, so Java serialization skips it, and Gson skips it under default settings; it
     * still takes part in equals and hashCode.
     */
    private transient String id;
    @SerializedName("state")
    private String state;
    private String street1;
    @SerializedName("street2")
    private String street2;
    @SerializedName("zip")
    private String zip;
    @SerializedName("formattedAddress")
    private String formattedAddress;
    /**
     * Latitude sits at index 0 and longitude at index 1. Most helpers treat any array whose length
     * is not exactly 2 as absent, while geocodeAddress accepts a length of 2 or more.
     */
    @SerializedName("coordinates")
    private double[] coordinates;

    /**
     * Instantiates a new entity.
     */
    public Address2() {

    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Also overwrites formattedAddress. After setStreet1("1 Main St"), both getStreet1 and
     * getAddress return "1 Main St". setStreet goes through this method too.
     */
    public void setStreet1(String street) {
        street1 = street;
        formattedAddress = street;
    }

    /**
     * Compares zip, id, street1, street2, country, state, city and the coordinate array by
     * content. formattedAddress is not compared, so two addresses that differ only there are
     * equal. Keep this in step with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Address2.class != o.getClass()) return false;

        Address2 address2 = (Address2) o;

        if (zip != null ? !zip.equals(address2.zip) : address2.zip != null) return false;
        if (id != null ? !id.equals(address2.id) : address2.id != null) return false;
        if (street1 != null ? !street1.equals(address2.street1) : address2.street1 != null)
            return false;
        if (street2 != null ? !street2.equals(address2.street2) : address2.street2 != null)
            return false;
        if (country != null ? !country.equals(address2.country) : address2.country != null)
            return false;
        if (state != null ? !state.equals(address2.state) : address2.state != null) return false;
        if (city != null ? !city.equals(address2.city) : address2.city != null) return false;
        return Arrays.equals(coordinates, address2.coordinates);
    }

    public String getStreet1() {
        return street1;
    }

    public String getStreet2() {
        return street2;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Combines the same fields as equals with the 31-multiplier pattern. A null field counts as 0,
     * and the coordinates are hashed by content through Arrays.hashCode.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (street1 != null ? street1.hashCode() : 0);
        result = 31 * result + (street2 != null ? street2.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (zip != null ? zip.hashCode() : 0);
        result = 31 * result + (coordinates != null ? Arrays.hashCode(coordinates) : 0);
        return result;
    }

    /**
     * True when ArrayUtils2.sizeOf reports two coordinates; hasCoordinates checks the same length
     * directly, with its own null check.
     */
    public boolean isPreciseLocation() {
        return ArrayUtils2.sizeOf(getCoordinates()) == 2;
    }

    public boolean hasCoordinates() {
        return coordinates != null && coordinates.length == 2;
    }

    /**
     * Copies the place's address text into both street1 and formattedAddress and its LatLng into
     * coordinates. The place must carry both an address and a LatLng, since both are dereferenced.
     */
    public Address2(Place place) {
        street1 = place.getAddress().toString();
        formattedAddress = place.getAddress().toString();
        coordinates = new double[]{place.getLatLng().latitude, place.getLatLng().longitude};
    }

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }

    public double[] getCoordinates() {
        return coordinates;
    }

    // Resolves the address on a background scheduler and delivers it on the main thread
    public io.reactivex.Single<String> getAddressAsync(Context context) {
        // Nothing runs until subscription, and each subscription geocodes again. The isDisposed
        // check skips emitting once the subscriber has gone.
        return io.reactivex.Single.create((io.reactivex.SingleOnSubscribe<String>) s -> {
            String address = geocodeAddress(context);
            if (!s.isDisposed()) {
                s.onSuccess(address);    // address should never be null
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns 0 when the coordinates are missing or not exactly two long, so use hasCoordinates to
     * tell that apart from a real latitude of 0.
     */
    public double getLatitude() {
        return (coordinates != null && coordinates.length == 2) ? coordinates[0] : 0;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @Deprecated
    public String getGeocodedAddress(Context context) {
        return geocodeAddress(context);
    }

    public double getLongitude() {
        return (coordinates != null && coordinates.length == 2) ? coordinates[1] : 0;
    }

    /**
     * Joins state, city and street1 with ", ", skipping empty parts and a city equal to the state.
     * Example: state "CA", city "CA" and street1 "1 Main St" give "CA, 1 Main St".
     * formattedAddress is used only when all three are empty, then the raw coordinates, so {1.5,
     * 2.0} gives "1.5 2.0". With nothing set the result is an empty string.
     */
    public String getDisplayAddress(Context context) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(state)) {
            sb.append(state);
        }
        if (!TextUtils.isEmpty(city) && !city.equals(state)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(city);
        }
        if (!TextUtils.isEmpty(street1)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(street1);
        }
        if (sb.length() == 0 && !TextUtils.isEmpty(formattedAddress)) {
            sb.append(formattedAddress);
        }
        if (sb.length() == 0 && hasCoordinates()) {
            return coordinates[0] + " " + coordinates[1];
        }
        return sb.toString();
    }

    /**
     * Asks the Geocoder for one result at the coordinates and takes its first address line,
     * blocking the calling thread meanwhile. An empty or null result list, or any Geocoder
     * failure, is caught and printed. An empty outcome then falls back to getFullAddress, so the
     * return value is never null.
     */
    private String geocodeAddress(Context context) {

        String addr = "";
        if (coordinates != null && coordinates.length >= 2) {
            try {
                Geocoder gc = new Geocoder(context, Locale.getDefault());
                List<Address> address = gc.getFromLocation(coordinates[0], coordinates[1], 1);
                String foundAddress = address.get(0).getAddressLine(0);
                if (foundAddress != null) {
                    addr += foundAddress;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (addr.isEmpty()) {
            return getFullAddress(context);
        }
        return addr;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    // The names the list, detail and form screens read the address by.
    public String getAddress() {
        return formattedAddress;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street1;
    }

    public void setStreet(String street) {
        setStreet1(street);
    }

    /**
     * Same as getStreet1().
     */
    public String getAddressText() {
        return street1;
    }

    public String getAddressText(Context context) {
        return getDisplayAddress(context);
    }

    /**
     * Blocks like getGeocodedAddress.
     */
    public String resolveAddress(Context context) {
        return geocodeAddress(context);
    }

    public String buildAddress(Context context) {
        return geocodeAddress(context);
    }

    /**
     * Null without both coordinates.
     */
    public com.google.android.gms.maps.model.LatLng getLatLng() {
        return hasCoordinates() ? new com.google.android.gms.maps.model.LatLng(coordinates[0], coordinates[1]) : null;
    }

    /**
     * Puts the same text into street1 and formattedAddress and leaves coordinates null.
     */
    public Address2(String authorAddress) {
        street1 = authorAddress;
        formattedAddress = authorAddress;
    }

    /**
     * Joins street1, city, state, country and zip in that order with ", ", skipping empty parts.
     * Example: street1 "1 Main St", state "CA", zip "90001" and nothing else give "1 Main St, CA,
     * 90001". Unlike getDisplayAddress it never reads formattedAddress. With every part empty it
     * returns the coordinates as "lat lng", or an empty string if there are none.
     */
    public String getFullAddress(Context context) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(street1)) {
            sb.append(street1);
        }
        if (!TextUtils.isEmpty(city)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(city);
        }
        if (!TextUtils.isEmpty(state)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(state);
        }
        if (!TextUtils.isEmpty(country)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(country);
        }
        if (!TextUtils.isEmpty(zip)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(zip);
        }
        if (sb.length() == 0 && hasCoordinates()) {
            return coordinates[0] + " " + coordinates[1];
        }
        return sb.toString();
    }

    /**
     * Sets coordinates only and leaves every text field null, so text comes from geocoding or the
     * coordinate fallback.
     */
    public Address2(Location location) {
        coordinates = new double[]{location.getLatitude(), location.getLongitude()};
    }

    public Address2(double latitude, double longitude) {
        coordinates = new double[]{latitude, longitude};
    }
}
