package com.quaneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.model.Entity;

import java.util.List;

/**
 * Recycler adapter with support for header view.
 * Extend this adapter insure your header will be scrolled with content.
 * There is no need to implement {@link #getItemViewType(int)} in this adapter,
 * implement {@link #getContentViewType(int)} instead.
 */
public abstract class HeaderAdapter<T extends Entity<T>> extends BaseRecyclerAdapter<T, HeaderAdapter.HeaderViewHolder> {

    /**
     * The header is chosen by position, but onCreateHeaderViewHolder matches this value. Content
     * view types must differ from it, or content rows get header holders.
     */
    private static final int ITEM_TYPE_HEADER = 8238;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private View headerView;

    /**
     * Create adapter with custom header.
     * After updating header you should call {@link #notifyDataSetChanged()}
     * to apply changes.
     *
     * @param header {@link View} You can change this header only on UI thread.
     */
    public HeaderAdapter(View header, View.OnClickListener clickListener) {
        super(clickListener);
        headerView = header;
    }

    /**
     * Set new header. Be careful: this method must by invoked only on UI thread.
     *
     * @param header {@link View}
     */
    public void setHeaderView(View header) {
        headerView = header;
    }

    /**
     * @return current header view.
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * Check if we are have specific position.
     *
     * @param position int
     * @return boolean
     */
    protected boolean isHeaderPosition(int position) {
        // The header takes position 0 only while one is set. Content positions are then shifted by
        // one.
        return headerView != null && position == 0;
    }

    /**
     * Get content item count plus header.
     */
    @Override
    public final int getItemCount() {
        // For example, 5 items with a header give 6, and 5 without a header give 5.
        return super.getItemCount() + (headerView == null ? 0 : 1);
    }

    /**
     * Get view type of content. This method describes custom content.
     * Returns {@link #ITEM_TYPE_HEADER} if content view of 0 index position.
     *
     * @param position int
     * @return header type or content view type
     */
    @Override
    public final int getItemViewType(int position) {
        return isHeaderPosition(position)
                ? ITEM_TYPE_HEADER
                : getContentViewType(position);
    }

    /**
     * Method for override in custom adapters.
     *
     * @param position int
     * @return int in overridden adapter.
     */
    protected abstract int getContentViewType(int position);

    /**
     * Creates the holder for the header view type, null for any other type.
     */
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Every header holder wraps the same View instance. Other types return null, so subclasses
        // must create their own content holders.
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        } else return null;
    }

    /**
     * Get content item from position.
     */
    @Override
    public final T getItem(int position) {
        // With a header, position 0 returns null and position 3 returns content index 2. Without a
        // header, positions map directly.
        T result = null;
        if (headerView == null)
            return super.getItem(position);
        if (position == 0) return result;
        else result = super.getItem(position - 1);
        return result;
    }

    @Override
    public void replaceAt(T newItem, int position) {
        // position is a content index. The stored object is kept and updated through copyIdFrom,
        // and only the notified position is shifted past the header.
        items.get(position).copyIdFrom(newItem);
        notifyItemChanged(getHeaderView() != null ? position + 1 : position);
    }

    @Override
    public void removeItem(T item) {
        List<T> items = this.items;
        // An item not in the list is ignored. The first element equal to it is removed.
        if (items != null && items.contains(item)) {
            int itemPosition = this.items.indexOf(item);
            this.items.remove(itemPosition);
            // For example, content index 2 with a header notifies adapter position 3.
            notifyItemRemoved(itemPosition + (headerView == null ? 0 : 1));
        }
    }
}
