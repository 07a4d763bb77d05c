package com.quaneto.model.chat;

import g.b.z;

public interface ChatRoomSource {

  /**
   * Both calls page with the same owner, skip and limit arguments.
   */
  z<ChatRoomList> fetchRooms(String owner, int skip, int limit);

  z<ChatRoomList> fetchMoreRooms(String owner, int skip, int limit);

}
