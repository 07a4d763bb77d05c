/*
 * Static setters that assign the adapter and presenter into UserListFragment's package-visible
 * fields for injection, without any checks.
 */
package com.quaneto.common.app.organization.users.view;

import com.quaneto.app.feature.members.ui.presenter.OrgUsersPresenter;

public final class UserListFragment_MembersInjector {
    public static void injectAdapter(UserListFragment instance, OrganizationUserAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectPresenter(UserListFragment instance, OrgUsersPresenter presenter) {
        instance.presenter = presenter;
    }
}
