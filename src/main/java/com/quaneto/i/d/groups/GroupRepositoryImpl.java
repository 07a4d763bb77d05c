package com.quaneto.i.d.groups;

import c.b.a.b_2;
import c.b.a.j_2;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.ChatRoomList;
import com.quaneto.model.chat.ChatRoomSource;

import g.b.z;

import java.util.List;

public class GroupRepositoryImpl implements ChatRoomSource {
    GroupMapper mapper;
    ApiServiceProvider restApi;

    /**
     * mapper and restApi stay null until GroupRepositoryImplInjector sets them, so any fetch
     * before injection throws NullPointerException.
     */
    GroupRepositoryImpl() {
    }

    @Override
    public z<ChatRoomList> fetchMoreRooms(String userId, int skip, int length) {
        // Subscription rooms are tagged FOLLOWING. The total is the server count, not the page
        // length.
        return restApi.getService(GroupApi.class)
                .getSubscriptions(userId, skip, length)
                .d(response -> new ChatRoomList(mapper.toDomainList(response.getData()), response.getCount()))
                .d(FollowingMapper.INSTANCE);
    }


    @Override
    public z<ChatRoomList> fetchRooms(String name, int skip, int length) {
        return restApi.getService(GroupApi.class)
                .searchGroups(name, skip, length)
                .d(response -> {
                    // Search results are tagged ALL_MEMBER instead.
                    List<ChatRoom> types = j_2.a(mapper.toDomainList(response.getData())).a(AllMemberMapper.INSTANCE).d().a(b_2.c());
                    return new ChatRoomList(types, response.getCount());
                });
    }
}
