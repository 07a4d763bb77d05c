/*
 * Pairs one page of items with a total given separately, keeping the list reference as passed
 * without copying.
 */
package com.quaneto.model;

import java.util.List;

public class PagedList<T> {

  private List<T> items;
  private int total;

  public PagedList(List<T> result, int total) {
    this.items = result;
    this.total = total;
  }

  public List<T> getItems() {
    return items;
  }

  public int getTotal() {
    return total;
  }
}
