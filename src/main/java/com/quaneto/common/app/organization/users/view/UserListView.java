/*
 * Callback through which the attached presenter delivers member profiles for display;
 * UserListFragment implements it.
 */
package com.quaneto.common.app.organization.users.view;

import com.quaneto.common.view.ViewHost;
import com.quaneto.app.feature.members.ui.model.MemberProfile;

import java.util.List;

public interface UserListView extends ViewHost {
    void showUsers(List<MemberProfile> users);
}
