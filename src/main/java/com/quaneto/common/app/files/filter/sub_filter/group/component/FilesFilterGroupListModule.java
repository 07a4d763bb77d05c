/*
 * Supplies the group picker's view, its preselected groups and the recipes for the request task
 * and presenter. The view and list come in through the constructor and are passed unchanged to
 * every presenter it creates, while the task is built from a request factory and two threading
 * objects.
 */
package com.quaneto.common.app.files.filter.sub_filter.group.component;

import com.quaneto.common.app.files.filter.sub_filter.group.FilesFilterGroupListPresenter;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.owners.Member;
import com.quaneto.k.z.service.RequestFactory;
import com.quaneto.k.z.service.request.FetchItemsTask;
import com.quaneto.files.filter.FilterView;

import dagger.Module;
import dagger.Provides;

import java.util.List;

@Module
public class FilesFilterGroupListModule {

    private final FilterView<Member> view;
    private final List<Member> groups;

    public FilesFilterGroupListModule(FilterView<Member> view, List<Member> groups) {
        this.view = view;
        this.groups = groups;
    }

    @Provides
    FilesFilterGroupListPresenter providePresenter(FetchItemsTask repository) {
        return new FilesFilterGroupListPresenter(view, groups, repository);
    }

    @Provides
    FetchItemsTask provideDataSource(RequestFactory repository, ThreadExecutor accountProvider, PostExecutionThread settingsProvider) {
        return new FetchItemsTask(repository, accountProvider, settingsProvider);
    }
}
