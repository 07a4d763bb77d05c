/*
 * Mutable holder for course search criteria: text, coordinates, paging, type and category lists,
 * owner and sort options. Boxed fields stay null until set, so a null getter result means the
 * criterion was never given. Several setters are aliases that write the same field, and whichever
 * runs last wins.
 */
package com.quaneto.model4;

import com.quaneto.enums.ShopCategory;
import com.quaneto.orm.model.Address2;

import java.util.Date;

public class CourseFilter {
    /**
     * Written by both setName and setQuery.
     */
    private String name;
    /**
     * Filled by setLocation or by setLat and setLon; null until one of them runs.
     */
    private Double lat;
    private Double lon;
    private Integer radius;
    private PriceRange price;
    private DateRange time;
    /**
     * take is written by setTake and setLimit, skip by setSkip and setOffset.
     */
    private Integer take;
    private Integer skip;
    /**
     * Written by setType, setTypes and setTypeIds.
     */
    private int[] type;
    /**
     * Written by setUsers and setProfileIds. Array setters store the caller's array itself, so
     * later edits to that array show through the filter.
     */
    private String[] users;
    /**
     * Written by setOrganizationID and setOrganizationId, which differ only in case.
     */
    private String organizationID;
    private int[] trainingTypes;
    private ShopCategory[] categories;
    private String[] communities;
    private Boolean featured;
    private int[] trainingCategories;
    private String sortDir;
    private String sortBy;

    /**
     * Index 0 becomes lat and index 1 lon: coordinates {51.5, -0.1} give lat 51.5 and lon -0.1. A
     * null location leaves both values as they were, and an array shorter than two throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setLocation(Address2 location) {
        if (location != null) {
            lat = location.getCoordinates()[0];
            lon = location.getCoordinates()[1];
        }
    }

    /**
     * Accepts null to clear the page size, which setLimit, taking an int, cannot do.
     */
    public void setTake(Integer take) {
        this.take = take;
    }

    public void setType(int[] type) {
        this.type = type;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public PriceRange getPrice() {
        return price;
    }

    public Integer getRadius() {
        return radius;
    }

    public Integer getSkip() {
        return skip;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortDir() {
        return sortDir;
    }

    public Integer getTake() {
        return take;
    }

    public DateRange getTime() {
        return time;
    }

    public int[] getTrainingCategories() {
        return trainingCategories;
    }

    public int[] getTrainingTypes() {
        return trainingTypes;
    }

    public int[] getType() {
        return type;
    }

    public String[] getUsers() {
        return users;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public void setSortDir(String sortDir) {
        this.sortDir = sortDir;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsers(String[] users) {
        this.users = users;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Accepts null to clear the offset, which setOffset cannot do.
     */
    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public String[] getCommunities() {
        return communities;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }

    public void setCommunities(String[] communities) {
        this.communities = communities;
    }

    public void setTrainingTypes(int[] trainingTypes) {
        this.trainingTypes = trainingTypes;
    }

    public ShopCategory[] getCategories() {
        return categories;
    }

    /**
     * Boxed, so null leaves the featured criterion unset, while false asks for non-featured.
     */
    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public void setTrainingCategories(int[] trainingCategories) {
        this.trainingCategories = trainingCategories;
    }

    /**
     * Both bounds are primitive floats and read 0 until assigned.
     */
    public static class PriceRange {
        public float from, to;
    }

    /**
     * Both bounds are null until assigned.
     */
    public static class DateRange {
        public Date from, to;
    }

    /**
     * setLimit, setOffset, setOrganizationId, setQuery and setTypes set the same fields as
     * setTake, setSkip, setOrganizationID, setName and setType.
     */
    public void setLimit(int limit) {
        this.take = limit;
    }

    public void setOffset(int offset) {
        this.skip = offset;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationID = organizationId;
    }

    public void setQuery(String query) {
        this.name = query;
    }

    public void setTypes(int[] types) {
        this.type = types;
    }

    /**
     * setTypeIds and setProfileIds set the same fields as setType and setUsers.
     */
    public void setTypeIds(int[] typeIds) {
        this.type = typeIds;
    }

    public void setProfileIds(String[] profileIds) {
        this.users = profileIds;
    }
}
