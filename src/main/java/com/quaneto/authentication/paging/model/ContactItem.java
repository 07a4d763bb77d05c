/*
 * Serializable contact list row; an optional marker, set by the presenter on a page's first row,
 * records whether that row is checked.
 */
package com.quaneto.authentication.paging.model;

import java.io.Serializable;

public class ContactItem implements Serializable
{
  public String id;

  public String title;
  public String subtitle;
  public String description;

  public Marker marker;

  public static class Marker implements Serializable
  {
    public boolean checked;

    public Marker(boolean checked)
    {
      this.checked = checked;
    }
  }
}
