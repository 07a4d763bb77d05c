package com.quaneto.authentication.paging.model;

import java.io.Serializable;

/**
 * Holds only hasMore, which ContactListPresenter.loadInitial reads.
 */
public class LoadState implements Serializable
{
  /**
   * When set, the initial load checks the location status first.
   */
  private boolean hasMore;

  public LoadState(boolean hasMore, ContactItem item)
  {
    this.hasMore = hasMore;
  }

  public boolean isHasMore()
  {
    return hasMore;
  }

  public LoadState(boolean hasMore)
  {
    this.hasMore = hasMore;
  }
}
