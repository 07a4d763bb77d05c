/*
 * Network-backed ChatRoomSource: each call fetches one page of groups through GroupApi, converts
 * the DTOs with GroupMapper and wraps them, together with the server's count, in a ChatRoomList.
 * Subscriptions are tagged as following rooms; search results are tagged as all-member rooms and
 * then sorted. Both fields must be injected before any fetch runs.
 */
package com.quaneto.i.d.groups;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.ChatRoomList;
import com.quaneto.model.chat.ChatRoomSource;

import io.reactivex.Single;

import java.util.List;

public class GroupRepositoryImpl implements ChatRoomSource {
    /**
     * Set by GroupRepositoryImplInjector after construction; both fetch methods dereference it.
     */
    GroupMapper mapper;
    ApiServiceProvider restApi;

    GroupRepositoryImpl() {
    }

    @Override
    public Single<ChatRoomList> fetchMoreRooms(String userId, int skip, int length) {
        // FollowingMapper runs only after the ChatRoomList is built, so the count it carries comes
        // from the response, not from the page size.
        return restApi.getService(GroupApi.class)
                .getSubscriptions(userId, skip, length)
                .map(response -> new ChatRoomList(mapper.toDomainList(response.getData()), response.getCount()))
                .map(FollowingMapper.INSTANCE);
    }


    @Override
    public Single<ChatRoomList> fetchRooms(String name, int skip, int length) {
        return restApi.getService(GroupApi.class)
                .searchGroups(name, skip, length)
                .map(response -> {
                    // Each room is tagged before sorting; sorted() uses ChatRoom's natural order,
                    // so ChatRoom must be Comparable or the stream throws ClassCastException.
                    List<ChatRoom> types = (List<ChatRoom>) Stream.of(mapper.toDomainList(response.getData())).map(AllMemberMapper.INSTANCE).sorted().collect(Collectors.toList());
                    return new ChatRoomList(types, response.getCount());
                });
    }
}
