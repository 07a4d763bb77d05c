// Stand-in for SuperRecyclerView's OnMoreListener (com.malinskiy:superrecyclerview, whose served
// build needs the pre-AndroidX support library and so cannot be used).
package com.malinskiy.superrecyclerview;

public interface OnMoreListener {
    /** Called when the list is scrolled to within the threshold of its last item. */
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
