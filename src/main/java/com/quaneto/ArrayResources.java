/*
 * Gives the app's array resource IDs a home in com.quaneto, with each constant holding the same
 * int as its R.array field. getConfig in PositionInApplication hands this class itself, not an
 * instance, to AppConfig alongside StringResources.
 */
package com.quaneto;

import com.sarcs.members.R;

/**
 * Holds only static constants and is never instantiated in the shown code. Adding an entry here
 * means adding the matching array resource first, or R.array has no such field and the build
 * fails.
 */
public final class ArrayResources {
    public static final int blood_group_values = R.array.blood_group_values;
    public static final int community_list_tabs_titles = R.array.community_list_tabs_titles;
    public static final int community_volunteers = R.array.community_volunteers;
    public static final int countries = R.array.countries;
    public static final int country_codes = R.array.country_codes;
    /**
     * The key and value lists for countries, currencies and market categories are separate
     * resources. Nothing here ties their lengths or order together, so any code that pairs them by
     * index depends on the resource files.
     */
    public static final int country_key_array = R.array.country_key_array;
    public static final int country_value_array = R.array.country_value_array;
    public static final int currency_key_array = R.array.currency_key_array;
    public static final int currency_value_array = R.array.currency_value_array;
    public static final int division_values = R.array.division_values;
    public static final int dummy = R.array.dummy;
    public static final int education_level_values = R.array.education_level_values;
    public static final int events_tabs_titles = R.array.events_tabs_titles;
    public static final int explore_tab_titles = R.array.explore_tab_titles;
    public static final int gender_values = R.array.gender_values;
    public static final int id_number_values = R.array.id_number_values;
    public static final int job_employment = R.array.job_employment;
    public static final int marital_status_values = R.array.marital_status_values;
    public static final int market_product_categories = R.array.market_product_categories;
    public static final int market_product_categories_keys = R.array.market_product_categories_keys;
    public static final int market_service_categories = R.array.market_service_categories;
    public static final int market_service_categories_keys = R.array.market_service_categories_keys;
    public static final int news_tabs = R.array.news_tabs;
    public static final int people_tabs_titles = R.array.people_tabs_titles;
    public static final int purchases_my_donations = R.array.purchases_my_donations;
    public static final int sport_list = R.array.sport_list;
    public static final int volunteer_list_tabs_titles = R.array.volunteer_list_tabs_titles;
}
