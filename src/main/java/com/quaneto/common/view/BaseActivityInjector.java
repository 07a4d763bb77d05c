/*
 * A Dagger members injector for BaseActivity. It fetches a value from each of its three message
 * use-case providers and writes them into the activity's package-private fields, which the chat
 * broadcast receiver then uses.
 */
package com.quaneto.common.view;

import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityInjector implements MembersInjector<BaseActivity> {
  private final Provider<PollMessages> pollMessagesProvider;
  private final Provider<GetMessageIds> getMessageIdsProvider;
  private final Provider<GetMessages> getMessagesProvider;

  public BaseActivityInjector(Provider<PollMessages> pollMessagesProvider, Provider<GetMessageIds> getMessageIdsProvider, Provider<GetMessages> getMessagesProvider) {
    this.pollMessagesProvider = pollMessagesProvider;
    this.getMessageIdsProvider = getMessageIdsProvider;
    this.getMessagesProvider = getMessagesProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The order is pollMessages, then getMessageIds, then getMessages. Each call to get() may or
    // may not return a fresh instance, depending on the provider's scope.
    injectPollMessages(instance, pollMessagesProvider.get());
    injectGetMessageIds(instance, getMessageIdsProvider.get());
    injectGetMessages(instance, getMessagesProvider.get());
  }

  /**
   * The static setters allow a single field to be injected. They have to stay in BaseActivity's
   * package, because the fields are package-private.
   */
  public static void injectPollMessages(BaseActivity instance, PollMessages pollMessages) {
    instance.pollMessages = pollMessages;
  }

  public static void injectGetMessageIds(BaseActivity instance, GetMessageIds getMessageIds) {
    instance.getMessageIds = getMessageIds;
  }

  public static void injectGetMessages(BaseActivity instance, GetMessages getMessages) {
    instance.getMessages = getMessages;
  }
}
