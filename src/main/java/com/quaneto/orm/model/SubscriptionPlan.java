/*
 * Entity subtype describing a plan by name, title, description, benefit list, icon, image, integer
 * price, duration in days, season, PlanType, and featured and lifetime flags. Plans compare by
 * price.
 */
package com.quaneto.orm.model;

import com.quaneto.model.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Subscription model
 */
public class SubscriptionPlan extends Entity<SubscriptionPlan> implements Serializable, Comparable<SubscriptionPlan> {
    private static final long serialVersionUID = 1L;

    private List<String> benefits;
    private String description;
    private int durationDays;
    private boolean featured;
    private String icon;
    private String image;
    private boolean lifetime;
    private String name;
    private int price;
    private PlanType planType;
    private String season;
    private String title;

    /**
     * Orders by ascending integer price: 500 against 1200 gives -1. Two different plans with the
     * same price give 0, so a stable sort such as Collections.sort keeps their original order.
     */
    @Override
    public int compareTo(SubscriptionPlan other) {
        if (price < other.price) {
            return -1;
        } else if (price == other.price) {
            return 0;
        } else {
            return 1;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public List<String> getBenefits() {
        return benefits;
    }

    public String getIcon() {
        return icon;
    }

    public PlanType getPlanType() {
        return planType;
    }

    public int getPrice() {
        return price;
    }

    public String getSeason() {
        return season;
    }

    /**
     * Type of license plan
     */
    public enum PlanType {
        FAN,
        PRO,
        AMATEUR,
        ACADEMY
    }
}
