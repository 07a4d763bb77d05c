/*
 * Holds a list of rooms and a separate total; the constructor copies the collection into a new
 * ArrayList.
 */
package com.quaneto.model.chat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChatRoomList {

  public List<ChatRoom> rooms;
  public int total;

  public ChatRoomList(Collection<ChatRoom> rooms, int total) {
    this.rooms = new ArrayList<ChatRoom>(rooms);
    this.total = total;
  }
}
