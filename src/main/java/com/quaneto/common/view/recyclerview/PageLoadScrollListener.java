/*
 * Fires a load-more callback when a downward scroll brings the list within ten items of its end.
 * After each callback it stays blocked until the adapter reports more items than it has seen
 * before, or until resetLoadingFlag unblocks it.
 */
package com.quaneto.common.view.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class PageLoadScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;
    private int maxItemCount = 0;
    /**
     * Starts blocked; the first downward scroll that sees any items unblocks it, since the highest
     * item count seen starts at 0.
     */
    private boolean loading = true;
    private EmptyRecyclerView.ScrollStatusListener callback;
    private int currentPage = 0;

    PageLoadScrollListener(LinearLayoutManager layoutManager, EmptyRecyclerView.ScrollStatusListener callback) {
        this.layoutManager = layoutManager;
        this.callback = callback;
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) return;
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            if (totalItemCount > maxItemCount) {
                loading = false;
                maxItemCount = totalItemCount;
            }
        }
        // Lists with fewer than ten items, or whose items are all on screen, never ask for more.
        if (totalItemCount < 10) return;
        if (totalItemCount - visibleItemCount == 0) return;

        // With 20 items, 5 visible and item 6 first visible, 5 + 6 + 10 = 21 is at least 20, so
        // the page count rises and onLoadMore gets the new page.
        if (!loading &&
                firstVisibleItem >= 0 &&
                (visibleItemCount + firstVisibleItem) + 10 >= totalItemCount) {
            // End has been reached
            currentPage++;
            if (this.callback != null) this.callback.onLoadMore(currentPage);
            loading = true;
        }
    }

    void resetLoadingFlag() {
        this.loading = false;
    }
}
