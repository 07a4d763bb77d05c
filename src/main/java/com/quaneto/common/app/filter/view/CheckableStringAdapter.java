/*
 * Binds a list of strings to checkbox rows and keeps one checked flag per row in a boolean array
 * that runs parallel to the list. The constructor and getCheckedStates both copy the array, so
 * callers never share it. Each bind installs a listener that stores the new value at the holder's
 * current position and then notifies the optional selection listener. clearAll swaps in an
 * all-false array.
 */
package com.quaneto.common.app.filter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

import java.util.Arrays;
import java.util.List;

/**
 * Adapter that manages the checked states of a list of items.
 */
public class CheckableStringAdapter extends RecyclerView.Adapter<CheckableStringAdapter.CheckableViewHolder> {

    private List<String> items;

    /**
     * Index i is the state of item i. Its length comes from checkStates, while bind reads
     * checked[position] for each position below items.size().
     */
    private boolean[] checked;

    private OnSelectionChangedListener listener;

    CheckableStringAdapter(List<String> items, boolean[] checkStates) {
        this.items = items;
        this.checked = Arrays.copyOf(checkStates, checkStates.length);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public boolean[] getCheckedStates() {
        return Arrays.copyOf(checked, checked.length);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CheckableViewHolder holder, int position) {
        holder.bind(items.get(position), checked[position]);
        holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            // The holder's current adapter position is read when the box changes, because holders
            // are reused for other rows.
            checked[holder.getAdapterPosition()] = b;
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });
    }

    @Override
    public CheckableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_filter, parent, false);
        return new CheckableViewHolder(view);
    }

    public void clearAll() {
        // A fresh array of the same length has every entry false, and notifyDataSetChanged rebinds
        // the visible rows so their boxes untick.
        checked = new boolean[checked.length];
        notifyDataSetChanged();
    }

    static class CheckableViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        CheckableViewHolder(View itemView) {
            super(itemView);
            ThemeProvider container = ((PositionInApplication) itemView.getContext().getApplicationContext())
                    .getThemeProvider();
            new LightViewStyler(container.getTheme()).styleChildren((ViewGroup) itemView);
            checkBox = itemView.findViewById(R.id.cb_name);
        }

        void bind(String item, boolean checked) {
            checkBox.setText(item);
            checkBox.setChecked(checked);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
