/*
 * Lists organizations with a name, a round logo and a checkbox, and keeps the chosen ones in a set
 * by value rather than by position, so selection relies on Organization's equals and hashCode.
 * Tapping a row toggles its membership, sets the box, rebinds that row and notifies the optional
 * listener. clearAll empties the set, rebinds every row and also notifies. The constructor and
 * getSelected copy the set, so no set is shared with callers.
 */
package com.quaneto.common.app.filter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.organization.Organization;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrganizationFilterAdapter extends RecyclerView.Adapter<OrganizationFilterAdapter.OrganizationViewHolder> {

    private List<Organization> items;

    private OnSelectionChangedListener listener;

    /**
     * May hold organizations that are not in items, such as choices carried over from an earlier
     * adapter. These stay selected and are still returned by getSelected.
     */
    private Set<Organization> selected;

    OrganizationFilterAdapter(List<Organization> items, Set<Organization> initialSelected) {
        this.items = items;
        selected = new HashSet<>(initialSelected);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(OrganizationViewHolder holder, int position) {
        Organization organization = this.items.get(position);
        holder.bind(organization, selected.contains(organization));
        // The whole row takes the tap, not only the checkbox.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, position));
    }

    @Override
    public OrganizationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_organization_filter, parent, false);
        return new OrganizationViewHolder(view);
    }

    public void clearAll() {
        selected = new HashSet<>();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public Set<Organization> getSelected() {
        return new HashSet<>(selected);
    }

    private void onItemClicked(OrganizationFilterAdapter.OrganizationViewHolder holder, int position) {
        Organization organization = this.items.get(position);
        boolean isChecked = selected.contains(organization);
        // Example: a row whose organization is in the set is removed and unticked on the first
        // tap. A second tap adds it back and ticks it again.
        if (isChecked) {
            selected.remove(organization);
        } else {
            selected.add(organization);
        }
        holder.checkBox.setChecked(!isChecked);
        notifyItemChanged(position);

        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    static class OrganizationViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox checkBox;
        private final TextView nameView;
        private final ImageView logoView;

        OrganizationViewHolder(View itemView) {
            super(itemView);
            ThemeProvider container = ((PositionInApplication) itemView.getContext().getApplicationContext())
                    .getThemeProvider();
            // Each new row is styled from the application's current theme. The application object
            // must be a PositionInApplication, or the cast throws.
            new LightViewStyler(container.getTheme()).styleChildren((ViewGroup) itemView);
            checkBox = itemView.findViewById(R.id.cb_selection);
            nameView = itemView.findViewById(R.id.tv_name);
            logoView = itemView.findViewById(R.id.iv_logo);
        }

        void bind(Organization item, boolean checked) {
            nameView.setText(item.getName());
            checkBox.setChecked(checked);
            ImageLoader.getInstance().loadCircleWithPlaceholder(logoView, item.getLogo(),
                    R.drawable.ic_org_placeholder);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
