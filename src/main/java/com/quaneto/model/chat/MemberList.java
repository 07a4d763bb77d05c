/*
 * Holds members copied into a new ArrayList, alongside a total given separately.
 */
package com.quaneto.model.chat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MemberList {

  public List<Member> members;
  public int total;

  public MemberList(Collection<Member> members, int total) {
    this.members = new ArrayList<Member>(members);
    this.total = total;
  }
}
