/*
 * Holds one page of UserProfile entries and a count, both read through getters.
 */
package com.quaneto.event.api;

import java.util.List;

public class UserPage {

    int count;
    private List<UserProfile> data;

    public int getCount() {
        return count;
    }

    public List<UserProfile> getData() {
        return data;
    }
}
