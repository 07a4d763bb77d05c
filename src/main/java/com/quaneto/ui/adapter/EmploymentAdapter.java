/*
 * Shows a list of strings as check boxes and keeps the ticked rows in a map from adapter position
 * to row text. On each bind it asks IdCacheManager whether the text is checked. It uses the
 * secondary store once setEmploymentOptions has switched to checkable mode, and the primary store
 * before that. A true answer adds the row to the map. User ticks reach the same map through
 * CheckChangeListener, and getSelectedItems copies its values out.
 */
package com.quaneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.organization.Category;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.IdCacheManager;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmploymentAdapter extends RecyclerView.Adapter<EmploymentAdapter.EmploymentViewHolder> {

    private List<String> items;
    /**
     * Snapshot taken by the first getItems call while it is empty. When setItems gets a null or
     * empty list it restores this snapshot, then clears it so the next getItems can take a new
     * one.
     */
    private List<String> originalItems;
    private Map<Integer, String> selectedPositions;
    private boolean checkable = false;

    public EmploymentAdapter(List<String> initialItems) {
        this.items = initialItems;
        selectedPositions = new HashMap<>();
        originalItems = new ArrayList<>();
    }

    public List<String> getItems() {
        if(originalItems.isEmpty() == true) {
            originalItems = new ArrayList<>(items);
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindCheckBox(EmploymentViewHolder holder, int position) {
        // Detached first so that setChecked on a recycled holder does not fire the listener of the
        // position it last showed, which would add or drop that position in the selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (selectedPositions.containsKey(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(position));
    }

    @Override
    public void onBindViewHolder(EmploymentViewHolder holder, int position) {
        holder.checkBox.setText(items.get(position));
        if (checkable) {
            // A false answer leaves any earlier selection entry for this position in place; only a
            // true answer changes the map.
            boolean isCheckedFromCache = IdCacheManager.getInstance().takeFromSecondary(items.get(position), true);
            if(isCheckedFromCache) {
                selectedPositions.put(position, items.get(position));
            }
            bindCheckBox(holder, position);

        } else {
            boolean isCheckedFromCache = IdCacheManager.getInstance().takeFromPrimary(items.get(position), true);
            if(isCheckedFromCache) {
                selectedPositions.put(position, items.get(position));
            }
            bindCheckBox(holder, position);
        }

    }

    @Override
    public EmploymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.find_job_employment_item, parent, false);
        return new EmploymentViewHolder(itemView);
    }


    public List<String> getSelectedItems() {
        return new ArrayList<>(selectedPositions.values());
    }

    public void setItems(List<String> items) {
        // Example: after getItems saved three items and a filter set one, setItems(null) brings
        // back the three saved items. With no snapshot, a null or empty list is ignored and the
        // current items stay.
        if(originalItems.isEmpty() == false && (items==null || items.isEmpty())) {
            this.items = new ArrayList<>(originalItems);
            originalItems.clear();
            notifyDataSetChanged();
        } else if (items != null && !items.isEmpty()) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void setEmploymentOptions(List<Category> options) {
        checkable = true;
        if (options != null && !options.isEmpty()) {
            // Clears and refills the list object currently held, so a list passed to the
            // constructor or to setItems is changed in place. A null or empty options list still
            // switches to checkable mode but keeps the old items.
            items.clear();
            for (Category c : options) {
                items.add(c.name);
            }
            notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        // The rebind that follows asks the cache again, so rows it still reports as checked are
        // put back in the selection.
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public static class EmploymentViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public EmploymentViewHolder(View itemView) {
            super(itemView);
            ThemeProvider themeProvider = ((PositionInApplication)itemView.getContext()
                    .getApplicationContext()).getThemeProvider();
            LightViewStyler theme = new LightViewStyler(themeProvider.getTheme());
            theme.styleGroup((ViewGroup) itemView);
            checkBox = itemView.findViewById(R.id.rb_employment_time);
        }
    }

    class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        private int position;

        CheckChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                selectedPositions.put(position, items.get(position));
            } else {
                selectedPositions.remove(position);
            }
        }
    }
}
