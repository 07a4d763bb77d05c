/*
 * A RecyclerView with a fixed one-column grid layout that swaps between itself and an optional
 * empty view whenever its adapter's item count changes. The view it hides can be the list itself
 * or an ancestor some levels up. It can also keep a scroll position and offset in a caller's
 * Bundle, under keys suffixed with the view tag. Restoring needs calls in order: saveState, then
 * markNeedRestore, then restoreState, which applies the values once and clears the flag. A
 * PageLoadScrollListener, rebuilt whenever a status listener is set or pagination is reset,
 * reports when the next page should load.
 */
package com.quaneto.common.view.recyclerview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    private GridLayoutManager layoutManager;
    private ScrollStatusListener scrollStatusListener;
    /**
     * Package-private; replaced with a new instance rather than reset by setIScrollStatusListener
     * and resetPagination.
     */
    PageLoadScrollListener scrollListener;
    /**
     * Filled by restoreState and zeroed by clearScrollState and resetPagination;
     * restoreScrollState scrolls to these values.
     */
    private int savedScrollPosition = 0;
    private int savedScrollOffset = 0;

    private boolean emptyViewEnabled = true;

    private View emptyView;
    //ancestor level hidden instead of the recyclerview when empty (0 hides the recyclerview itself)
    private int emptyViewParentLevel = 0;
    //flag if need to check for empty
    private boolean needCheckForEmpty = true;

    public EmptyRecyclerView(Context context) {
        super(context);
        initLayout(context, null);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context, attrs);
    }

    /**
     * Only inserts, removals and full changes are observed, since range changes and moves leave
     * the item count as it was.
     */
    private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };


    /**
     * Top of the first attached child less the top padding, so a row scrolled 30 px above an
     * unpadded list gives -30; with no children it is 0.
     */
    private int getScrollOffset() {
        final View topView = getChildAt(0);
        return topView != null ? topView.getTop() - getPaddingTop() : 0;
    }

    private int getScrollPosition() {
        return layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
    }

    /**
     * Empty means the empty view is enabled and there is no adapter or it has zero items; while
     * empty checks are switched off, visibility is left as it was.
     */
    private void updateEmptyState() {
        if (!isNeedCheckForEmpty()) return;
        boolean emptyViewShown = emptyViewEnabled && (getAdapter() == null || getAdapter().getItemCount() == 0);

        if (emptyView != null)
            emptyView.setVisibility(emptyViewShown ? VISIBLE : GONE);
        if (emptyViewParentLevel == 0) {
            setVisibility(emptyViewShown ? GONE : VISIBLE);
        } else {
            // For depth n the loop climbs n-1 more parents above the direct parent, so depth 2
            // hides the grandparent; that ancestor must exist and be a ViewGroup for the cast.
            ViewParent parentOfEmptyView = getParent();
            for (int i = 0; i < emptyViewParentLevel - 1; i++) {
                parentOfEmptyView = parentOfEmptyView.getParent();
            }
            ((ViewGroup) parentOfEmptyView).setVisibility(emptyViewShown ? GONE : VISIBLE);
        }
    }

    public void restoreScrollState() {
        // The layout manager is created in initLayout, which every constructor calls, so it is set
        // before this runs.
        layoutManager.scrollToPositionWithOffset(savedScrollPosition, savedScrollOffset);
    }

    public void resetLoadingState() {
        if (this.scrollListener != null) this.scrollListener.resetLoadingFlag();
    }

    /**
     * Writes zeros into the bundle so a later restore reads position 0 and offset 0; the
     * need-restore flag is left untouched.
     */
    public void clearScrollState(Bundle in) {
        if (in == null) return;
        savedScrollPosition = 0;
        savedScrollOffset = 0;
        in.putInt("EMPTY_RECYCLERVIEW_SCROLL_OFFSET" + this.getTag(), savedScrollOffset);
        in.putInt("EMPTY_RECYCLERVIEW_SCROLL_POSITION" + this.getTag(), savedScrollPosition);
    }

    public void restoreState(Bundle in) {
        if (in == null) return;
        // The keys end with the tag, and string concatenation turns a null tag into "null", so two
        // untagged lists would share the same keys.
        boolean needRestore = in.getBoolean("EMPTY_RECYCLERVIEW_NEED_RESTORE" + this.getTag(), false);
        if (!needRestore) return;
        savedScrollPosition = in.getInt("EMPTY_RECYCLERVIEW_SCROLL_POSITION" + this.getTag());
        savedScrollOffset = in.getInt("EMPTY_RECYCLERVIEW_SCROLL_OFFSET" + this.getTag());
        restoreScrollState();
        // Clearing the flag makes a second call with the same bundle do nothing until
        // markNeedRestore sets it again.
        in.putBoolean("EMPTY_RECYCLERVIEW_NEED_RESTORE" + this.getTag(), false);
    }


    /**
     * Does not set the need-restore flag; restoreState ignores these values until markNeedRestore
     * has been called.
     */
    public void saveState(Bundle out) {
        if (out == null) return;
        out.putInt("EMPTY_RECYCLERVIEW_SCROLL_POSITION" + this.getTag(), getScrollPosition());
        out.putInt("EMPTY_RECYCLERVIEW_SCROLL_OFFSET" + this.getTag(), getScrollOffset());
    }

    public View getEmptyView() {
        return this.emptyView;
    }

    @Override
    public void setAdapter(Adapter newAdapter) {
        // The old adapter is unregistered first so that its later changes no longer toggle this
        // view's empty state.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(newAdapter);
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(adapterDataObserver);
        }

        updateEmptyState();
    }

    public void setCurrentPageNumber(int pageNumber) {
        if (this.scrollListener != null) {
            this.scrollListener.setCurrentPage(pageNumber);
        }
    }

    /**
     * The previous empty view is hidden before it is replaced, so it does not stay visible once
     * the list stops managing it.
     */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        emptyView = view;
        updateEmptyState();
    }

    public void setEmptyViewEnabled(boolean enabled) {
        emptyViewEnabled = enabled;
        updateEmptyState();
    }

    /**
     * Sets visibility directly, outside the empty rules; the next data change or setter that runs
     * updateEmptyState overrides it.
     */
    public void setEmptyViewVisibility(int visibility) {
        if (emptyView != null) {
            emptyView.setVisibility(visibility);
        }
    }

    /**
     * A non-null listener replaces the scroll listener with a new one whose page counter starts at
     * 0; null only removes the scroll listener from the view, and the scrollListener field still
     * refers to it.
     */
    public void setIScrollStatusListener(ScrollStatusListener statusLister) {
        this.scrollStatusListener = statusLister;
        if (statusLister != null) {
            if (this.scrollListener != null) this.removeOnScrollListener(this.scrollListener);
            // GridLayoutManager extends LinearLayoutManager, so the grid manager can be handed to
            // the paging listener.
            this.scrollListener = new PageLoadScrollListener(layoutManager, statusLister);
            this.addOnScrollListener(this.scrollListener);
        } else if (this.scrollListener != null) {
            this.removeOnScrollListener(this.scrollListener);
        }
    }
    
    /**
     * When turned off, visibility stays frozen; turning it back on does not re-check until the
     * next data change or setter call.
     */
    public void setNeedCheckForEmpty(boolean need) {
        this.needCheckForEmpty = need;
    }

    /**
     * Scrolls back to the first item and swaps in a fresh paging listener, so page counting and
     * the highest seen item count both start again from zero.
     */
    public void resetPagination() {
        savedScrollPosition = 0;
        savedScrollOffset = 0;
        this.restoreScrollState();
        this.removeOnScrollListener(this.scrollListener);
        this.scrollListener = new PageLoadScrollListener(layoutManager, this.scrollStatusListener);
        this.addOnScrollListener(this.scrollListener);
    }

    public boolean isNeedCheckForEmpty() {
        return needCheckForEmpty;
    }

    private void initLayout(Context context, AttributeSet attrs) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth}).recycle();
        }
        // The one-column grid is kept in a field because scroll position lookups and each paging
        // listener use it.
        this.layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(this.layoutManager);
    }

    public void setEmptyViewWithDepth(View view, int depth) {
        // The depth is stored before updateEmptyState runs, so the first visibility update already
        // targets the chosen ancestor.
        emptyViewParentLevel = depth;
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        emptyView = view;
        updateEmptyState();
    }

    /**
     * Call after saveState; only with this flag set will restoreState apply the saved values.
     */
    public void markNeedRestore(Bundle in) {
        if (in == null) return;
        in.putBoolean("EMPTY_RECYCLERVIEW_NEED_RESTORE" + getTag(), true);
    }

    /**
     * onLoadMore receives the page number the paging listener has just moved to.
     */
    public interface ScrollStatusListener {
        void onPageChanged(int page);

        void onLoadMore(int page);
    }
}
