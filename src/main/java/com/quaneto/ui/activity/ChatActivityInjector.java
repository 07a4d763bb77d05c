/*
 * Fills eight fields of a ChatActivity: an event logger, a profile load task, a member profile use
 * case, and five message use cases for sending, polling, fetching ids, reporting the count and
 * fetching messages. The constructor keeps one provider per field. injectMembers reads each
 * provider exactly once and passes the value to the matching static setter. Since no setter reads
 * another field, the activity ends with all eight set whatever their order.
 */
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
  private final Provider<ProfileLoadTask> profileLoadTaskProvider;
  private final Provider<MemberProfileUseCase> memberProfileUseCaseProvider;
  private final Provider<SendMessage> messageSenderProvider;
  private final Provider<PollMessages> pollMessagesProvider;
  private final Provider<GetMessageIds> getMessageIdsProvider;
  private final Provider<ReportMessagesCount> reportMessagesCountProvider;
  private final Provider<GetMessages> getMessagesProvider;

  /**
   * The eight providers are kept in the order the parameters arrive. Swapping two arguments of the
   * same type is impossible, because every parameter has a different provider type.
   */
  public ChatActivityInjector(Provider<CleverTapEventLogger> eventPosterProvider, Provider<ProfileLoadTask> profileLoadTaskProvider, Provider<MemberProfileUseCase> memberProfileUseCaseProvider, Provider<SendMessage> messageSenderProvider, Provider<PollMessages> pollMessagesProvider, Provider<GetMessageIds> getMessageIdsProvider, Provider<ReportMessagesCount> reportMessagesCountProvider, Provider<GetMessages> getMessagesProvider) {
    this.eventPosterProvider = eventPosterProvider;
    this.profileLoadTaskProvider = profileLoadTaskProvider;
    this.memberProfileUseCaseProvider = memberProfileUseCaseProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.pollMessagesProvider = pollMessagesProvider;
    this.getMessageIdsProvider = getMessageIdsProvider;
    this.reportMessagesCountProvider = reportMessagesCountProvider;
    this.getMessagesProvider = getMessagesProvider;
  }

  /**
   * Eight get calls run in sequence. If a provider throws, the fields after it keep their previous
   * values, because each assignment happens only after its value is obtained.
   */
  @Override
  public void injectMembers(ChatActivity instance) {
    injectEventLogger(instance, eventPosterProvider.get());
    injectProfileLoadTask(instance, profileLoadTaskProvider.get());
    injectMemberProfileUseCase(instance, memberProfileUseCaseProvider.get());
    injectSendMessage(instance, messageSenderProvider.get());
    injectPollMessages(instance, pollMessagesProvider.get());
    injectGetMessageIds(instance, getMessageIdsProvider.get());
    injectReportMessagesCount(instance, reportMessagesCountProvider.get());
    injectGetMessages(instance, getMessagesProvider.get());
  }

  /**
   * Stores the CleverTapEventLogger in eventPoster; the method name and the field name differ.
   */
  public static void injectEventLogger(ChatActivity instance, CleverTapEventLogger eventPoster) {
    instance.eventPoster = eventPoster;
  }

  public static void injectProfileLoadTask(ChatActivity instance, ProfileLoadTask profileLoadTask) {
    instance.profileLoadTask = profileLoadTask;
  }

  public static void injectMemberProfileUseCase(ChatActivity instance, MemberProfileUseCase memberProfileUseCase) {
    instance.memberProfileUseCase = memberProfileUseCase;
  }

  /**
   * Stores the SendMessage use case in messageSender.
   */
  public static void injectSendMessage(ChatActivity instance, SendMessage messageSender) {
    instance.messageSender = messageSender;
  }

  /**
   * PollMessages, GetMessageIds, ReportMessagesCount and GetMessages each go into a field that has
   * the same name as the use case in lower camel case.
   */
  public static void injectPollMessages(ChatActivity instance, PollMessages pollMessages) {
    instance.pollMessages = pollMessages;
  }

  public static void injectGetMessageIds(ChatActivity instance, GetMessageIds getMessageIds) {
    instance.getMessageIds = getMessageIds;
  }

  public static void injectReportMessagesCount(ChatActivity instance, ReportMessagesCount reportMessagesCount) {
    instance.reportMessagesCount = reportMessagesCount;
  }

  public static void injectGetMessages(ChatActivity instance, GetMessages getMessages) {
    instance.getMessages = getMessages;
  }
}
