/*
 * Carries whether a list has no items; the adapter constructor counts a null adapter as empty.
 */
package com.quaneto.ui.view.offline;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyState {

  private final boolean empty;

  public EmptyState(boolean empty) {
    this.empty = empty;
  }

  public boolean isEmpty() {
    return empty;
  }

  public <T extends RecyclerView.Adapter> EmptyState(T adapter) {
    empty = adapter == null || adapter.getItemCount() == 0;
  }
}
