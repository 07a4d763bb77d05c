/*
 * A LinearLayoutManager that measures every adapter item itself to size the RecyclerView. Along
 * the scroll orientation it adds up the items' sizes, and across it takes the first item's size.
 * An EXACTLY measure spec then overrides the computed size.
 */
package com.quaneto.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * A two-slot buffer, width then height, that every measureChild call overwrites. If a call
     * returns early, the previous child's values stay in it and are counted again.
     */
    private int[] childSizes = new int[2];

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Example, vertical with item heights of 40, 50 and 60 and an item 0 width of 100: height
        // = 150 and width = 100, before the spec modes are applied.
        for (int i = 0; i < getItemCount(); i++) {
            int[] measuredDimensions;

            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), heightSpec, childSizes);
                measuredDimensions = childSizes;
                width += measuredDimensions[0];
                if (i == 0) {
                    height = measuredDimensions[1];
                }
            } else {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
                measuredDimensions = childSizes;
                height += measuredDimensions[1];
                if (i == 0) {
                    width = measuredDimensions[0];
                }
            }
        }
        // EXACTLY uses the spec size. It falls through into empty cases, so AT_MOST and
        // UNSPECIFIED keep the computed width even when it is larger than the AT_MOST size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        // Works as the width switch does: only EXACTLY replaces the summed height.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Gets and binds the view for the position, measures it against the parent spec minus this
     * layout manager's padding and the child's layout params, and adds its margins. The view is
     * then recycled so that normal layout can reuse it.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        View view;
        try {
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException ex) {
            return;
        }
        recycler.bindViewToPosition(view, position);

        if (view == null) {
            return;
        } else {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

            int widthPadding = getPaddingLeft()
                    + getPaddingRight();
            int heightPadding = getPaddingBottom()
                    + getPaddingTop();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, widthPadding, p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, heightPadding, p.height);

            view.measure(childWidthSpec, childHeightSpec);

            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        }
    }
}
