/*
 * Holds a current NavigationItem and three lists. The fields have no setters and are
 * package-visible, and the getters return the stored references as they are.
 */
package com.quaneto.k.z.auth;

import com.quaneto.navigation.NavigationItem;

import java.util.List;

public class UserLists {

  NavigationItem current;
  List<NavigationItem> pending;
  List<NavigationItem> archived;
  List<NavigationItem> recent;

  public List<NavigationItem> getRecent() {
    return recent;
  }

  public NavigationItem getCurrent() {
    return current;
  }

  public List<NavigationItem> getPending() {
    return pending;
  }

  public List<NavigationItem> getArchived() {
    return archived;
  }
}
