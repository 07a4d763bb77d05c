/*
 * Fills MainScreenActivity's five package-private dependency fields from Dagger providers.
 * injectMembers calls get() on each provider once per injection, and each static helper assigns a
 * single field. Whether repeated injections receive the same instances depends on each provider's
 * scope.
 */
package com.quaneto.presentation.app.main.view;

import com.quaneto.helpers.UserStateSaver;
import com.quaneto.auth.tasks.ProfileSyncTask;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainScreenActivityMembersInjector implements MembersInjector<MainScreenActivity> {
    /**
     * Providers are stored rather than resolved here, so get() runs at injection time, not at
     * construction.
     */
    private final Provider<MainScreenPresenter> presenterProvider;
    private final Provider<DeviceRegistrationTask> pushRegistryProvider;
    private final Provider<SearchCommunitiesTask> groupsLoaderProvider;
    private final Provider<ProfileSyncTask> profileLoaderProvider;
    private final Provider<UserStateSaver> profileStoreProvider;

    public MainScreenActivityMembersInjector(Provider<MainScreenPresenter> presenterProvider, Provider<DeviceRegistrationTask> pushRegistryProvider, Provider<SearchCommunitiesTask> groupsLoaderProvider, Provider<ProfileSyncTask> profileLoaderProvider, Provider<UserStateSaver> profileStoreProvider) {
        this.presenterProvider = presenterProvider;
        this.pushRegistryProvider = pushRegistryProvider;
        this.groupsLoaderProvider = groupsLoaderProvider;
        this.profileLoaderProvider = profileLoaderProvider;
        this.profileStoreProvider = profileStoreProvider;
    }

    @Override
    public void injectMembers(MainScreenActivity instance) {
        // Each call fetches fresh values from the providers. MainScreenActivity.onCreate relies on
        // all five fields being set before it uses them.
        injectPresenter(instance, presenterProvider.get());
        injectPushRegistry(instance, pushRegistryProvider.get());
        injectGroupsLoader(instance, groupsLoaderProvider.get());
        injectProfileLoader(instance, profileLoaderProvider.get());
        injectProfileStore(instance, profileStoreProvider.get());
    }

    /**
     * Static, so a component can inject this one field directly without building an injector.
     */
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
