/*
 * Shows Organization names in single-text rows, extending RecyclerView.Adapter directly rather
 * than the base adapter. One click listener is shared by all rows, and each row stores its
 * Organization as the view tag so that listener can tell which one was clicked. setItems appends
 * to the list, so successive calls build up a longer list, as with pages of results.
 */
package com.quaneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class TextItemAdapter extends RecyclerView.Adapter<TextItemAdapter.TextItemViewHolder> {

    private List<Organization> items = new ArrayList<>();

    private View.OnClickListener clickListener;

    public TextItemAdapter(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(TextItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Organization> items) {
        // When the list is empty, the caller's list object itself is kept, so later appends also
        // go into that object. Otherwise the items are appended; for example, setItems with 20
        // items and then with 20 more gives 40 rows.
        if (this.items.isEmpty()) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }
        // Every row is redrawn after both the first fill and each append.
        notifyDataSetChanged();
    }

    @Override
    public TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.text_layout, parent, false);
        // Attached once when the view is created; the listener finds the clicked organization
        // through the tag set in bind.
        view.setOnClickListener(clickListener);
        return new TextItemViewHolder(view);
    }

    public static class TextItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TextItemViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_default_tx);
            ThemeProvider themeProvider = ((PositionInApplication) view.getContext()
                    .getApplicationContext()).getThemeProvider();
            new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) view);
        }

        public void bind(Organization item) {
            // The tag is replaced on every bind, so a recycled row always reports the organization
            // it currently shows.
            itemView.setTag(item);
            titleView.setText(item.getName());
        }
    }
}
