/*
 * Fixed, in-memory ChatRoomSource that serves three hard-coded rooms. The rooms are built once in
 * a static initializer and shared by all instances.
 */
package com.quaneto.i.d.groups;

import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.ChatRoomList;
import com.quaneto.model.chat.ChatRoomSource;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FakeGroupRepository implements ChatRoomSource {
    /**
     * Static and mutable, so every instance hands this same list object to ChatRoomList.
     */
    private static List<ChatRoom> result = new ArrayList<>();

    static {
        result.add(new ChatRoom("1", "name", "avatar"));
        result.add(new ChatRoom("2", "name2", "avatar2"));
        result.add(new ChatRoom("3", "name3", "avatar3"));
    }

    @Override
    public Single<ChatRoomList> fetchMoreRooms(String userId, int skip, int length) {
        // userId, skip and length are ignored; the second ChatRoomList argument is always 0 here,
        // even though three rooms are returned.
        return Single.just(new ChatRoomList(result, 0));
    }

    @Override
    public Single<ChatRoomList> fetchRooms(String name, int skip, int length) {
        return null;
    }
}
