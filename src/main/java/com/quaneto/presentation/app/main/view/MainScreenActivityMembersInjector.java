package com.quaneto.presentation.app.main.view;

import com.quaneto.helpers.UserStateSaver;
import com.quaneto.auth.tasks.ProfileSyncTask;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTask;

import dagger.MembersInjector;

/**
 * Fills the package-private fields of MainScreenActivity. All five must be set during injection in
 * onCreate, because registerPushToken, syncOrganizations and attachView use them right after.
 */
public final class MainScreenActivityMembersInjector implements MembersInjector<MainScreenActivity> {
    public static void injectPresenter(MainScreenActivity instance, MainScreenPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPushRegistry(MainScreenActivity instance, DeviceRegistrationTask pushRegistry) {
        instance.pushRegistry = pushRegistry;
    }

    public static void injectGroupsLoader(MainScreenActivity instance, SearchCommunitiesTask groupsLoader) {
        instance.groupsLoader = groupsLoader;
    }

    public static void injectProfileLoader(MainScreenActivity instance, ProfileSyncTask profileLoader) {
        instance.profileLoader = profileLoader;
    }

    public static void injectProfileStore(MainScreenActivity instance, UserStateSaver profileStore) {
        instance.profileStore = profileStore;
    }
}
