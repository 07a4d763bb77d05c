/*
 * Builds a ChatRoomSource on request. It fetches the fake and the real group repository from their
 * providers and gives both to AppModule.provideChatRoomSource, which returns the source to use.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.groups.FakeGroupRepository;
import com.quaneto.i.d.groups.GroupRepositoryImpl;
import com.quaneto.model.chat.ChatRoomSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the module the fake and the remote group repository; the module picks the one to use.
 */
public final class ChatRoomSourceFactory implements Factory<ChatRoomSource> {
    /**
     * The module is kept for the factory's lifetime, and each get() calls the same instance.
     */
    private final AppModule module;
    private final Provider<FakeGroupRepository> fakeGroupRepositoryProvider;
    private final Provider<GroupRepositoryImpl> groupRepositoryProvider;

    public ChatRoomSourceFactory(AppModule module, Provider<FakeGroupRepository> fakeGroupRepositoryProvider, Provider<GroupRepositoryImpl> groupRepositoryProvider) {
        this.module = module;
        this.fakeGroupRepositoryProvider = fakeGroupRepositoryProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
    }

    public static ChatRoomSourceFactory create(AppModule module, Provider<FakeGroupRepository> fakeGroupRepositoryProvider, Provider<GroupRepositoryImpl> groupRepositoryProvider) {
        return new ChatRoomSourceFactory(module, fakeGroupRepositoryProvider, groupRepositoryProvider);
    }

    /**
     * Static path for callers that already hold both repositories. A null from the module makes
     * Preconditions.checkNotNull throw NullPointerException with the given message.
     */
    public static ChatRoomSource proxyProvide(AppModule module, FakeGroupRepository fakeGroupRepository, GroupRepositoryImpl groupRepository) {
        return Preconditions.checkNotNull(module.provideChatRoomSource(fakeGroupRepository, groupRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChatRoomSource get() {
        // Both repositories are requested on every get() and built in argument order, fake first,
        // whichever one the module ends up returning.
        return proxyProvide(module, fakeGroupRepositoryProvider.get(), groupRepositoryProvider.get());
    }
}
