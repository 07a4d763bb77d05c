/*
 * Shows a checkable list of named entities for file filtering and keeps the selection in each
 * entity's active flag. Checking a row writes straight to its entity and notifies the
 * FilterListener; collectSelected and clearSelection read and reset those same flags. The row
 * whose id equals the current user's id, read once in the constructor, shows extra padding.
 */
package com.quaneto.files.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.k.owners.NamedEntity;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class FilesFilterAdapter<E extends NamedEntity> extends RecyclerView.Adapter<FilesFilterAdapter.FilterViewHolder> {

    private FilterListener listener;
    private List<E> items;
    private String currentId;

    public FilesFilterAdapter(List<E> items) {
        this.items = items;
        // Captured once, so this adapter does not see later session changes.
        currentId = UserSession.getInstance().getUserId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public ArrayList<E> collectSelected() {
        ArrayList<E> selected = new ArrayList<>();
        for (E e : items) {
            // Because selection lives on the entities, it survives setItems only when the same
            // objects are passed back.
            if (e.isActive()) {
                selected.add(e);
            }
        }
        return selected;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View v = li.inflate(R.layout.list_item_files_filter, parent, false);
        return new FilterViewHolder(v);
    }

    public void setItems(List<E> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
        final NamedEntity e = items.get(position);
        if (e == null) {
            return;
        }
        holder.bind(e.getName(), e.isActive(), e.getId().equals(currentId));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The holder's current adapter position picks the entity, so the update goes to
                // whatever item the row shows now, not the one it was first bound to.
                items.get(holder.getAdapterPosition()).setActive(isChecked);
                if (listener != null) {
                    listener.onFilterChanged();
                }
            }
        });
    }

    public void clearSelection() {
        for (E e : items) {
            e.setActive(false);
        }
        // A full refresh redraws every checkbox from the cleared flags. No listener call is made,
        // so callers update the clear button themselves.
        notifyDataSetChanged();
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        RelativeLayout extraPadding;

        FilterViewHolder(View itemView) {
            super(itemView);
            // The application context must be a PositionInApplication, otherwise this cast fails
            // while the row is being created.
            Context context = itemView.getContext().getApplicationContext();
            ThemeProvider themeProvider = ((PositionInApplication) context).initDependencies();
            new LightViewStyler(themeProvider.getTheme()).styleGroup((ViewGroup) itemView);
            checkBox = itemView.findViewById(R.id.cb_name);
            extraPadding = itemView.findViewById(R.id.rl_extra_padding);
        }

        void bind(String name, boolean active, boolean isMine) {
            checkBox.setText(name);
            checkBox.setChecked(active);
            // GONE rather than INVISIBLE, so rows that are not the user's own take no space for
            // the padding.
            extraPadding.setVisibility(isMine ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called after each checkbox change, once the entity's flag has already been updated.
     */
    public interface FilterListener {
        void onFilterChanged();
    }
}
