/*
 * Supplies MessagesBaseFragment with its three message use cases by writing provider values into
 * the fragment's package-visible fields. injectMembers sets them in a fixed order: poll, ids,
 * messages. The fields must all be set before onResume, which passes them to the message cache
 * subscription. The static setters can also set a single field.
 */
package com.quaneto.common.app.messages.view;

import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessagesBaseFragmentMembersInjector implements MembersInjector<MessagesBaseFragment> {
    private final Provider<PollMessages> recentPresenterProvider;
    private final Provider<GetMessageIds> memberPresenterProvider;
    private final Provider<GetMessages> groupPresenterProvider;

    public MessagesBaseFragmentMembersInjector(Provider<PollMessages> recentPresenterProvider, Provider<GetMessageIds> memberPresenterProvider, Provider<GetMessages> groupPresenterProvider) {
        this.recentPresenterProvider = recentPresenterProvider;
        this.memberPresenterProvider = memberPresenterProvider;
        this.groupPresenterProvider = groupPresenterProvider;
    }

    /**
     * Asks each provider for a value on every call, so a new injection may bring new instances,
     * depending on the provider's scope.
     */
    @Override
    public void injectMembers(MessagesBaseFragment instance) {
        injectRecentPresenter(instance, recentPresenterProvider.get());
        injectMemberPresenter(instance, memberPresenterProvider.get());
        injectGroupPresenter(instance, groupPresenterProvider.get());
    }

    public static void injectRecentPresenter(MessagesBaseFragment instance,
            PollMessages recentPresenter) {
        instance.recentPresenter = recentPresenter;
    }

    public static void injectMemberPresenter(MessagesBaseFragment instance,
            GetMessageIds memberPresenter) {
        instance.memberPresenter = memberPresenter;
    }

    public static void injectGroupPresenter(MessagesBaseFragment instance,
            GetMessages groupPresenter) {
        instance.groupPresenter = groupPresenter;
    }
}
