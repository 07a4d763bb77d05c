package com.quaneto.ui.activity;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.member.profile.MemberProfileUseCase;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.ReportMessagesCount;
import com.quaneto.messages.usecase.SendMessage;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private use case fields of ChatActivity; each inject method names the type it sets.
 */
public final class ChatActivityInjector implements MembersInjector<ChatActivity> {
  private final Provider<CleverTapEventLogger> eventPosterProvider;
  private final Provider<ProfileLoadTask> communityRepositoryProvider;
  private final Provider<MemberProfileUseCase> userRepositoryProvider;
  private final Provider<SendMessage> messageSenderProvider;
  private final Provider<PollMessages> chatListenerProvider;
  private final Provider<GetMessageIds> presenceListenerProvider;
  private final Provider<ReportMessagesCount> userServiceProvider;
  private final Provider<GetMessages> typingListenerProvider;

  public ChatActivityInjector(Provider<CleverTapEventLogger> eventPosterProvider, Provider<ProfileLoadTask> communityRepositoryProvider, Provider<MemberProfileUseCase> userRepositoryProvider, Provider<SendMessage> messageSenderProvider, Provider<PollMessages> chatListenerProvider, Provider<GetMessageIds> presenceListenerProvider, Provider<ReportMessagesCount> userServiceProvider, Provider<GetMessages> typingListenerProvider) {
    this.eventPosterProvider = eventPosterProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.chatListenerProvider = chatListenerProvider;
    this.presenceListenerProvider = presenceListenerProvider;
    this.userServiceProvider = userServiceProvider;
    this.typingListenerProvider = typingListenerProvider;
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    injectEventLogger(instance, eventPosterProvider.get());
    injectProfileLoadTask(instance, communityRepositoryProvider.get());
    injectMemberProfileUseCase(instance, userRepositoryProvider.get());
    injectSendMessage(instance, messageSenderProvider.get());
    injectPollMessages(instance, chatListenerProvider.get());
    injectGetMessageIds(instance, presenceListenerProvider.get());
    injectReportMessagesCount(instance, userServiceProvider.get());
    injectGetMessages(instance, typingListenerProvider.get());
  }

  public static void injectEventLogger(ChatActivity instance, CleverTapEventLogger eventPoster) {
    instance.eventPoster = eventPoster;
  }

  public static void injectProfileLoadTask(ChatActivity instance, ProfileLoadTask communityRepository) {
    instance.communityRepository = communityRepository;
  }

  public static void injectMemberProfileUseCase(ChatActivity instance, MemberProfileUseCase userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSendMessage(ChatActivity instance, SendMessage messageSender) {
    instance.messageSender = messageSender;
  }

  public static void injectPollMessages(ChatActivity instance, PollMessages chatListener) {
    instance.chatListener = chatListener;
  }

  public static void injectGetMessageIds(ChatActivity instance, GetMessageIds presenceListener) {
    instance.presenceListener = presenceListener;
  }

  public static void injectReportMessagesCount(ChatActivity instance, ReportMessagesCount userService) {
    instance.userService = userService;
  }

  public static void injectGetMessages(ChatActivity instance, GetMessages typingListener) {
    instance.typingListener = typingListener;
  }
}
