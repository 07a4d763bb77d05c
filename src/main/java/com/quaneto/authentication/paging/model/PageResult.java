/*
 * Serializable value handed to the view when a row is selected: the chosen search item and a flag
 * the presenter fills from its showAll setting.
 */
package com.quaneto.authentication.paging.model;

import com.quaneto.search2.SearchItem;

import java.io.Serializable;

public class PageResult implements Serializable
{
  private SearchItem item;
  private boolean selected;

  public SearchItem getItem()
  {
    return item;
  }

  public boolean isSelected()
  {
    return selected;
  }

  public PageResult(SearchItem item, boolean selected)
  {
    this.item = item;
    this.selected = selected;
  }

  /**
   * Leaves item null and selected false.
   */
  public PageResult()
  {
  }
}
