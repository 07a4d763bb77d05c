/*
 * Builds the main navigation state on each run. The selected item and the primary, secondary and
 * footer lists from the navigation menu are converted through the tab item provider. The offer
 * groups factory groups them, and the result is wrapped in a MainState. The three injected fields
 * must be set before execution.
 */
package com.quaneto.messages.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.navigation.NavigationMenu;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.offer.model.OfferGroups;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.tabs.factory.TabItemProvider;
import com.quaneto.tabs.model.TabItem;

import io.reactivex.Single;

import java.util.Collections;

import javax.inject.Inject;

public class MessageListProvider extends SingleUseCase<MainState> {
    @Inject TabItemProvider cache;
    @Inject OfferGroupsFactory repository;
    @Inject NavigationMenu settings;

    public MessageListProvider(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override protected Single<MainState> buildUseCaseSingle() {
        TabItem selectedItem = cache.toData(settings.getSelectedItem());
        OfferGroups groups = repository.create(
                cache.toDataList(settings.getPrimaryItems()),
                cache.toDataList(settings.getSecondaryItems()),
                cache.toDataList(settings.getFooterItems()), selectedItem);

        // The one built group is both the only entry of the group list and the current group.
        return Single.just(new MainState(Collections.singletonList(groups), groups, selectedItem));
    }
}
