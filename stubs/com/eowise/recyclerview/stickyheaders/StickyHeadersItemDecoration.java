// Stand-in for recyclerview-stickyheaders' StickyHeadersItemDecoration (com.eowise:recyclerview-stickyheaders;
// only a pre-AndroidX build is served). Leaves room above the first row of each section and draws
// that section's header there; the header of the topmost section stays at the top of the list
// until the next section's header pushes it out.
package com.eowise.recyclerview.stickyheaders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyHeadersItemDecoration extends RecyclerView.ItemDecoration {
    @SuppressWarnings("rawtypes")
    private final StickyHeadersAdapter headersAdapter;
    private final RecyclerView recyclerView;
    private final Map<Long, View> headers = new HashMap<>();

    StickyHeadersItemDecoration(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView,
                                StickyHeadersAdapter<?> headersAdapter) {
        this.headersAdapter = headersAdapter;
        this.recyclerView = recyclerView;
        // Rows changed: the headers are made again from the new data.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headers.clear();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                headers.clear();
            }
        });
    }

    private boolean startsSection(int position) {
        return position == 0 || headersAdapter.getHeaderId(position) != headersAdapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View header(int position) {
        long id = headersAdapter.getHeaderId(position);
        View view = headers.get(id);
        if (view == null) {
            RecyclerView.ViewHolder holder = headersAdapter.onCreateViewHolder(recyclerView);
            headersAdapter.onBindViewHolder(holder, position);
            view = holder.itemView;
            int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, view);
        }
        return view;
    }

    private static int height(View header) {
        return header.getVisibility() == View.GONE ? 0 : header.getMeasuredHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position != RecyclerView.NO_POSITION && startsSection(position) ? height(header(position)) : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsSection(position))) {
                continue;
            }
            View header = header(position);
            int h = height(header);
            if (h == 0) {
                continue;
            }
            int y = child.getTop() - h;
            if (i == 0) {
                y = Math.max(top, y);
                // The next section's header pushes this one up.
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && startsSection(nextPosition)) {
                        int nextHeaderTop = next.getTop() - height(header(nextPosition));
                        y = Math.min(y, nextHeaderTop - h);
                        break;
                    }
                }
            }
            c.save();
            c.translate(parent.getPaddingLeft(), y);
            header.draw(c);
            c.restore();
        }
    }
}
