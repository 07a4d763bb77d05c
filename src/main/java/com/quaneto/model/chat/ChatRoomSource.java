/*
 * Fetches an owner's rooms asynchronously, as first or further pages, by skip and limit.
 */
package com.quaneto.model.chat;

import io.reactivex.Single;

public interface ChatRoomSource {

  Single<ChatRoomList> fetchRooms(String owner, int skip, int limit);

  Single<ChatRoomList> fetchMoreRooms(String owner, int skip, int limit);

}
