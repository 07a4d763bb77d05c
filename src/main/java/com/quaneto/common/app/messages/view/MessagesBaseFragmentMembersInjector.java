package com.quaneto.common.app.messages.view;

import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;

import dagger.MembersInjector;

/**
 * Writes the three use cases into package-visible fields. MessagesBaseFragment.onResume passes all
 * three to the message cache, so all must be set first.
 */
public final class MessagesBaseFragmentMembersInjector implements MembersInjector<MessagesBaseFragment> {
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
