/*
 * Serializable selection record built around an attachment. The value and a position of 0 are
 * fixed at construction, while the selected sort item and the visibility flag, true by default,
 * can change afterward.
 */
package com.quaneto.utils;

import com.quaneto.attachment.Attachment;
import com.quaneto.orm.feed.FeedItem2;

import java.io.Serializable;

public class SelectionState implements Serializable {

  private FeedItem2 selectedSort;
  private boolean visible = true;
  private Object value;
  private int position;

  public SelectionState(Attachment value) {
    this.selectedSort = null;
    this.value = value;
    this.position = 0;
  }

  public FeedItem2 getSelectedSort() {
    return selectedSort;
  }

  public Object getValue() {
    return value;
  }

  public int getPosition() {
    return position;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setSelectedSort(FeedItem2 selectedSort) {
    this.selectedSort = selectedSort;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
