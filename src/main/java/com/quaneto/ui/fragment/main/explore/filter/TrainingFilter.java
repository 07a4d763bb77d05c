/*
 * Holds the search options chosen on the training filter screen: six category flags, an attached
 * flag, and a sort mode that is either newest-first by publish date or nearest to a stored
 * location. sortByPublishDate, setDescending and setLocation each set sortBy, sortOrder and the
 * location together rather than one field at a time. The class is Serializable, so a whole filter
 * can travel as an Intent extra, and copy produces a separate instance to edit.
 */
package com.quaneto.ui.fragment.main.explore.filter;

import com.google.android.gms.common.util.ArrayUtils;
import com.quaneto.enums.TrainingLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainingFilter implements Serializable {

    private boolean basic;
    private boolean advanced;
    private boolean firstAid;
    private boolean inApp;
    private boolean classTraining;
    private boolean online;

    /**
     * Neither getTrainingTypeIds nor the activity's collectSelections touches this flag; the
     * presenter reads it only to toggle a section's visibility.
     */
    private boolean attached;

    /**
     * setLocation turns this flag off and sortByPublishDate turns it on, so after either call only
     * one sort mode is active.
     */
    private boolean byPublishDate;
    /**
     * The location counts as set only when both latitude and longitude are non-null, as
     * hasLocation checks.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Set to publishDate by setDescending or to distance by setLocation, and null in a default
     * filter.
     */
    private String sortBy;
    /**
     * Holds asc or desc and is written only by setDescending; setLocation leaves it unchanged.
     */
    private String sortOrder;

    /**
     * Every flag is false and every sort or location field is null. This is the baseline that
     * resetFilter restores and isSameAs compares against.
     */
    public static TrainingFilter createDefault() {

        TrainingFilter filter = new TrainingFilter();

        filter.basic = false;
        filter.advanced = false;
        filter.firstAid = false;
        filter.inApp = false;
        filter.classTraining = false;
        filter.online = false;
        filter.attached = false;

        filter.byPublishDate = false;
        filter.latitude = null;
        filter.longitude = null;
        filter.sortBy = null;
        filter.sortOrder = null;

        return filter;
    }

    public void setSortBy(String sortBy) {

        this.sortBy = sortBy;
    }

    public void setAdvanced(boolean advanced) {

        this.advanced = advanced;
    }

    public void setBasic(boolean basic) {

        this.basic = basic;
    }

    public void setClassTraining(boolean classTraining) {

        this.classTraining = classTraining;
    }

    public void setFirstAid(boolean firstAid) {

        this.firstAid = firstAid;
    }

    public void setInApp(boolean inApp) {

        this.inApp = inApp;
    }

    public void setOnline(boolean online) {

        this.online = online;
    }

    public void setAttached(boolean attached) {

        this.attached = attached;
    }

    public boolean isAdvanced() {

        return advanced;
    }

    public boolean isBasic() {

        return basic;
    }

    public boolean isClassTraining() {

        return classTraining;
    }

    /**
     * Compares this filter against a fresh default. The attached flag is not among the fields
     * checked, so a filter that differs only in attached still matches.
     */
    public boolean isSameAs() {

        TrainingFilter filter = createDefault();

        boolean areEqual = true;

        areEqual = areEqual && basic == filter.basic;
        areEqual = areEqual && advanced == filter.advanced;
        areEqual = areEqual && firstAid == filter.firstAid;
        areEqual = areEqual && inApp == filter.inApp;
        areEqual = areEqual && classTraining == filter.classTraining;
        areEqual = areEqual && online == filter.online;

        areEqual = areEqual && byPublishDate == filter.byPublishDate;
        areEqual = areEqual && latitude == filter.latitude;
        areEqual = areEqual && longitude == filter.longitude;
        areEqual = areEqual && sortBy == filter.sortBy;
        areEqual = areEqual && sortOrder == filter.sortOrder;

        return areEqual;
    }

    public boolean isFirstAid() {

        return firstAid;
    }

    public boolean isInApp() {

        return inApp;
    }

    public boolean hasLocation() {

        return latitude != null && longitude != null;
    }

    public boolean isByPublishDate() {

        return byPublishDate;
    }

    public boolean isOnline() {

        return online;
    }

    public boolean isAttached() {

        return attached;
    }

    /**
     * Date sorting and distance sorting exclude each other, so the stored location is cleared. For
     * example, sortByPublishDate(true) leaves sortBy as publishDate, sortOrder as desc and both
     * coordinates null.
     */
    public void sortByPublishDate(boolean descending) {

        byPublishDate = true;

        setDescending(descending);

        clearLocation();
    }

    public void clearLocation() {

        latitude = null;
        longitude = null;
    }

    /**
     * Copies field by field; the Double and String fields are immutable, so sharing their
     * references keeps the two filters independent.
     */
    public TrainingFilter copy() {

        TrainingFilter filter = new TrainingFilter();

        filter.basic = this.basic;
        filter.advanced = this.advanced;
        filter.firstAid = this.firstAid;
        filter.inApp = this.inApp;
        filter.classTraining = this.classTraining;
        filter.online = this.online;

        filter.attached = this.attached;

        filter.byPublishDate = this.byPublishDate;
        filter.latitude = this.latitude;
        filter.longitude = this.longitude;
        filter.sortBy = this.sortBy;
        filter.sortOrder = this.sortOrder;

        return filter;
    }

    /**
     * Only basic, advanced and firstAid contribute, each as the ordinal of its TrainingLevel and
     * in that fixed order. With basic and firstAid set, the result is {BASIC.ordinal(),
     * FIRST_AID.ordinal()}; with none set, it is an empty array.
     */
    public int[] getTrainingTypeIds() {

        List<Integer> ids = new ArrayList<>();

        if (basic) {

            ids.add(TrainingLevel.BASIC.ordinal());
        }

        if (advanced) {

            ids.add(TrainingLevel.ADVANCED.ordinal());
        }

        if (firstAid) {

            ids.add(TrainingLevel.FIRST_AID.ordinal());
        }

        return ArrayUtils.toPrimitiveArray(ids);
    }

    public Double getLatitude() {

        return latitude;
    }

    public Double getLongitude() {

        return longitude;
    }

    public String getSortBy() {

        return sortBy;
    }

    public String getSortOrder() {

        return sortOrder;
    }

    /**
     * Also forces sortBy to publishDate but leaves byPublishDate and the location untouched.
     * Callers that want a complete date sort go through sortByPublishDate instead.
     */
    public void setDescending(boolean descending) {

        if (!descending) {

            sortOrder = "asc";

        } else {

            sortOrder = "desc";
        }

        setSortBy("publishDate");
    }

    /**
     * Switches to distance sorting: byPublishDate becomes false, while sortOrder keeps whatever
     * setDescending last wrote.
     */
    public void setLocation(double latitude, double longitude) {

        this.latitude = latitude;
        this.longitude = longitude;

        setSortBy("distance");

        byPublishDate = false;
    }
}
