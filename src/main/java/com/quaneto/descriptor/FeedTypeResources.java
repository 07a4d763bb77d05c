/*
 * Turns a feed type into the set of resources and the path text used to present it: a title, an
 * endpoint, a map icon, a dark icon and a title for creating a new item. The constructor fills all
 * five fields through bind, and callers read one at a time with readField and a FeedTypeField key,
 * receiving the int ids boxed as Integer and the endpoint as a String. Two static helpers convert
 * between feed types and other forms: an id array for a list of types, and a feed type for an
 * activity kind.
 */
package com.quaneto.descriptor;

import com.annimon.stream.Stream;
import com.annimon.stream.function.ToIntFunction;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.model.FeedItem;
import com.sarcs.members.R;

public class FeedTypeResources extends FieldBinder<FeedType> {
    private int titleResId;
    /**
     * Path text per type; TYPE_ANNOUNCEMENT's contains a slash, and TYPE_FOREST and TYPE_WALLET
     * get an empty string rather than null.
     */
    private String endpoint;
    /**
     * Drawable id for the map icon; it is 0 for TYPE_POLL, TYPE_POSITION, TYPE_WALLET, TYPE_GAME,
     * TYPE_ANNOUNCEMENT and TYPE_ORGANIZATION.
     */
    private int mapIconResourceId;
    private int darkIconResId;
    /**
     * String resource id for the new-item title; it is 0 for TYPE_ALL, TYPE_FOREST and
     * TYPE_WALLET.
     */
    private int titleNewResId;

    public FeedTypeResources(FeedType feedType) {
        super(feedType);
    }

    @Override
    protected void bind(FeedType feedType) {
        // Each branch assigns all five fields; a type without a case leaves the ints at 0 and
        // endpoint null, and a null type throws NullPointerException from the switch.
        switch (feedType) {
            // TYPE_ALL shares its map icon with TYPE_AMBULANCE and its dark icon with TYPE_WALLET.
            case TYPE_ALL:
                titleResId = R.string.explore;
                endpoint = "search";
                mapIconResourceId = R.drawable.ic_map_pin_promotion;
                darkIconResId = R.drawable.logo_settings;
                titleNewResId = 0;
                break;
            case TYPE_POLL:
                titleResId = R.string.poll;
                endpoint = "polls";
                mapIconResourceId = 0;
                darkIconResId = R.drawable.ic_poll_icon_blue;
                titleNewResId = R.string.poll;
                break;
            case TYPE_NEWS:
                titleResId = R.string.news;
                endpoint = "news";
                mapIconResourceId = R.drawable.ic_map_pin_news_24dp;
                darkIconResId = R.drawable.ic_home_news;
                titleNewResId = R.string.new_story;
                break;
            case TYPE_TRAINING:
                titleResId = R.string.training;
                endpoint = "trainings";
                mapIconResourceId = R.drawable.ic_map_pin_training_24dp;
                darkIconResId = R.drawable.ic_home_training;
                titleNewResId = R.string.training;
                break;
            // TYPE_FOREST reuses the news dark icon and is the only type whose map drawable is not
            // an ic_map_pin resource.
            case TYPE_FOREST:
                titleResId = R.string.location;
                endpoint = "";
                mapIconResourceId = R.drawable.forest_map;
                darkIconResId = R.drawable.ic_home_news;
                titleNewResId = 0;
                break;
            case TYPE_MARKET:
                titleResId = R.string.market;
                endpoint = "products";
                mapIconResourceId = R.drawable.ic_map_pin_product_24dp;
                darkIconResId = R.drawable.ic_home_market;
                titleNewResId = R.string.product;
                break;
            case TYPE_POSITION:
                titleResId = R.string.job_title;
                endpoint = "positions";
                mapIconResourceId = 0;
                darkIconResId = R.drawable.ic_find_job;
                titleNewResId = R.string.job_title;
                break;
            case TYPE_PROJECT:
                titleResId = R.string.project;
                endpoint = "projects";
                mapIconResourceId = R.drawable.ic_map_pin_project_24dp;
                darkIconResId = R.drawable.ic_home_projects;
                titleNewResId = R.string.project;
                break;
            case TYPE_POSTS:
                titleResId = R.string.post;
                endpoint = "posts";
                mapIconResourceId = R.drawable.ic_map_pin_post_24dp;
                darkIconResId = R.drawable.ic_home_posts;
                titleNewResId = R.string.new_post;
                break;
            case TYPE_WALLET:
                titleResId = R.string.wallet;
                endpoint = "";
                mapIconResourceId = 0;
                darkIconResId = R.drawable.logo_settings;
                titleNewResId = 0;
                break;
            case TYPE_EVENTS:
                titleResId = R.string.event;
                endpoint = "events";
                mapIconResourceId = R.drawable.ic_map_pin_event_24dp;
                darkIconResId = R.drawable.ic_home_event;
                titleNewResId = R.string.add_new_event;
                break;
            case TYPE_GAME:
                titleResId = R.string.ticketing;
                endpoint = "games";
                mapIconResourceId = 0;
                darkIconResId = R.drawable.ic_ticketing_24;
                titleNewResId = R.string.ticketing;
                break;
            case TYPE_BOMA_HOTELS:
                titleResId = R.string.hotels;
                endpoint = "boma-hotels";
                mapIconResourceId = R.drawable.ic_map_pin_bome_hotels_24dp;
                darkIconResId = R.drawable.ic_home_hotel;
                titleNewResId = R.string.hotel;
                break;
            case TYPE_ANNOUNCEMENT:
                titleResId = R.string.announcement;
                endpoint = "admin/announcement";
                mapIconResourceId = 0;
                darkIconResId = R.drawable.ic_location_20dp;
                titleNewResId = R.string.announcement;
                break;
            case TYPE_AMBULANCE:
                titleResId = R.string.ambulance;
                endpoint = "ambulance";
                mapIconResourceId = R.drawable.ic_map_pin_promotion;
                darkIconResId = R.drawable.ic_home_ambulance;
                titleNewResId = R.string.ambulance;
                break;
            case TYPE_EMERGENCY:
                titleResId = R.string.emergency_alert;
                endpoint = "emergencies";
                mapIconResourceId = R.drawable.ic_map_pin_emergency_24dp;
                darkIconResId = R.drawable.ic_home_emergencies;
                titleNewResId = R.string.emergency_alert;
                break;
            case TYPE_GIVE_BLOOD:
                titleResId = R.string.give_blood;
                endpoint = "give-blood";
                mapIconResourceId = R.drawable.ic_map_pin_give_blood_24dp;
                darkIconResId = R.drawable.ic_home_blood;
                titleNewResId = R.string.give_blood;
                break;
            case TYPE_VOLUNTEER:
                titleResId = R.string.volunteer;
                endpoint = "volunteers";
                mapIconResourceId = R.drawable.ic_map_pin_volunteer_24dp;
                darkIconResId = R.drawable.ic_home_volunteer;
                titleNewResId = R.string.volunteering;
                break;
            // TYPE_COMMUNITY reuses the volunteer dark icon, and TYPE_ORGANIZATION below reuses
            // the emergencies one.
            case TYPE_COMMUNITY:
                titleResId = R.string.community;
                endpoint = "community";
                mapIconResourceId = R.drawable.ic_map_pin_community_24dp;
                darkIconResId = R.drawable.ic_home_volunteer;
                titleNewResId = R.string.community;
                break;
            case TYPE_ORGANIZATION:
                titleResId = R.string.organization;
                endpoint = "organization";
                mapIconResourceId = 0;
                darkIconResId = R.drawable.ic_home_emergencies;
                titleNewResId = R.string.organization;
                break;
        }
    }

    /**
     * Returns the getId value of each given type in argument order; no arguments give an empty
     * array, and a null element throws when getId is called on it. The cast fixes the method
     * reference to the annimon stream library's ToIntFunction so that mapToInt accepts it.
     */
    public static int[] toIdArray(FeedType... feedTypes) {
        return Stream.of(feedTypes)
                .mapToInt((ToIntFunction<FeedType>) FeedType::getId)
                .toArray();
    }

    /**
     * Only COMMUNITY and VOLUNTEER have a matching feed type; for example, VOLUNTEER gives
     * TYPE_VOLUNTEER, while every other kind gives null. Because equals is called on the argument,
     * a null kind throws NullPointerException.
     */
    public static FeedType fromActivityKind(FeedItem.FeedType activityKind) {
        if (activityKind.equals(FeedItem.FeedType.COMMUNITY)) return FeedType.TYPE_COMMUNITY;
        if (activityKind.equals(FeedItem.FeedType.VOLUNTEER)) return FeedType.TYPE_VOLUNTEER;
        return null;
    }

    /**
     * Each string names a field declared above and is matched by readField ignoring case; if a
     * name no longer matches a field, the lookup returns null instead of failing.
     */
    public enum FeedTypeField implements FieldKey {
        TITLE_RES_ID("titleResId"),
        ENDPOINT("endpoint"),
        MAP_ICON_RESOURCE_ID("mapIconResourceId"),
        DARK_ICON_RES_ID("darkIconResId"),
        TITLE_NEW_RES_ID("titleNewResId");

        private String field;

        FeedTypeField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
