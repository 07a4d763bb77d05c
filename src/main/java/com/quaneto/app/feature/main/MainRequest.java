/*
 * Input to MainStateMapper: all tabs plus an optional selected tab, where null means the first
 * tab.
 */
package com.quaneto.app.feature.main;

import com.quaneto.k.z.auth.UserLists;

import java.util.List;

public class MainRequest {
    public List<UserLists> tabs;
    public UserLists selectedTab;
}
