/*
 * Fills a group-list activity's presenter field. injectMembers pulls one presenter from the
 * supplied provider and passes it to the static injectPresenter, which the component also calls
 * directly with a presenter it has already resolved.
 */
package com.quaneto.common.app.files.filter.sub_filter.group;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesFilterGroupListActivityMembersInjector implements MembersInjector<FilesFilterGroupListActivity> {
    private final Provider<FilesFilterGroupListPresenter> presenterProvider;

    public FilesFilterGroupListActivityMembersInjector(Provider<FilesFilterGroupListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(FilesFilterGroupListActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(FilesFilterGroupListActivity instance, FilesFilterGroupListPresenter presenter) {
        instance.presenter = presenter;
    }
}
