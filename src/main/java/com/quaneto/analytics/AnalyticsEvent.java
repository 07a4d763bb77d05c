/*
 * Holds the fields of one analytics hit: screen name, category, action, label, an optional numeric
 * value and a map of custom dimensions. Subclasses fix the screen and category, and the tracker
 * reads everything through the getters.
 */
package com.quaneto.analytics;

import java.util.HashMap;
import java.util.Map;

public abstract class AnalyticsEvent {

    private String category;
    private String screenName;
    private String action;
    private String label;
    /**
     * Starts empty in both constructors; only code in this package can reach it through the
     * package-private getter, and the tracker merges its entries into the hit.
     */
    private final Map<String, String> customDimensions;

    private Long value;

    /**
     * Leaves value null, which the tracker treats as no value at all.
     */
    public AnalyticsEvent(String screenName, String category, String action, String label) {
        customDimensions = new HashMap<>();
        this.screenName = screenName;
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = null;
    }

    public AnalyticsEvent(String screenName, String category, String action, String label, Long value) {
        customDimensions = new HashMap<>();
        this.screenName = screenName;
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    Map<String, String> getCustomDimensions() {
        return customDimensions;
    }

    public String getScreenName() {
        return screenName;
    }

    public Long getValue() {
        return value;
    }

    /**
     * Category and action only; for example an AboutEvent with action Open gives "About - Open".
     */
    @Override
    public String toString() {
        return getCategory() + " - " + getAction();
    }
}
