// Stand-in for recyclerview-stickyheaders' StickyHeadersAdapter (com.eowise:recyclerview-stickyheaders;
// only a pre-AndroidX build is served). Makes the section headers of a list: rows with the same
// header id share one header.
package com.eowise.recyclerview.stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeadersAdapter<HeaderViewHolder extends RecyclerView.ViewHolder> {
    HeaderViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(HeaderViewHolder headerViewHolder, int position);

    long getHeaderId(int position);
}
