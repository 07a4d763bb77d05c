/*
 * Lets the user pick one group from a list, with a followers entry fixed at position 0 whose
 * wrapper holds a null group. Groups arrive in batches through addGroups, and each is wrapped in a
 * SelectableGroup; a wrapper whose id matches the preselected group becomes the selection. The
 * first batch gets the followers entry in front, and that entry is selected when nothing was
 * preselected. A tap clears the old selection, takes the tapped view's tag as the new one and
 * redraws every row. getSelectedGroup returns the chosen group, or null for the followers entry.
 */
package com.quaneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.model.Entity;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.orm.feed.FeedItem2;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupAdapter extends BaseRecyclerAdapter<SelectGroupAdapter.SelectableGroup, SelectGroupAdapter.SelectBaseViewHolder> {

    /**
     * Equality uses only the wrapped group and ignores the selected flag; two wrappers with null
     * groups are never equal.
     */
    public class SelectableGroup extends Entity<SelectableGroup> {

        public FeedItem2 group;
        /**
         * Drawn as the check mark; set by addGroups, addEmptyPlaceholder and the tap listener.
         */
        public boolean selected;

        public SelectableGroup(FeedItem2 group) {
            this.group = group;
        }

        @Override
        public boolean equals(Object o) {
            if (o != null && SelectableGroup.class == o.getClass()) {
                SelectableGroup e = (SelectableGroup) o;
                if (group != null && e.group != null) {
                    return group.equals(e.group);
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return group.hashCode();
        }

    }

    /**
     * Installed as clickListener in the constructor, in place of the null passed to the base
     * class.
     */
    private SelectClickListener selectListener = new SelectClickListener();

    /**
     * Can refer to a wrapper that is not in the list. The constructor wraps the preselected group
     * before any batch arrives, and addGroups swaps it for the list's own wrapper once a group
     * with the same id is added.
     */
    private SelectableGroup selectedItem;


    public SelectGroupAdapter(FeedItem2 selected) {
        super(null);
        // Assigned after super(null), so the selection listener is the one the base class holds.
        this.clickListener = selectListener;
        // A null group produces no wrapper, so the followers entry becomes the selection when the
        // first batch is added.
        selectedItem = selected == null ? null : new SelectableGroup(selected);
    }

    // Puts the followers entry at the top while the adapter is still empty;
    // it becomes the selection when nothing else is selected.
    private void addEmptyPlaceholder(List<SelectableGroup> items) {
        // The check uses the adapter's list, not the batch. The batch is changed in place at index
        // 0, so the entry lands at position 0, the row getItemViewType gives the followers layout.
        if (this.items.size() == 0) {
            SelectableGroup empty = new SelectableGroup(null);

            if (selectedItem == null) {
                empty.selected = true;
                selectedItem = empty;
            }

            items.add(0, empty);
        }
    }

    public void addGroups(List<FeedItem2> items) {
        List<SelectableGroup> selectableGroups = new ArrayList<>();
        for (FeedItem2 group : items) {
            SelectableGroup selGroup = new SelectableGroup(group);
            // Matching is by id, so the new wrapper replaces the preselected one even though it is
            // a different object. If the second group in a batch has the preselected id, that
            // wrapper is flagged and becomes selectedItem.
            if (selectedItem != null && selectedItem.group != null && group.getId().equals(selectedItem.group.getId())) {
                selGroup.selected = true;
                selectedItem = selGroup;
            }
            selectableGroups.add(selGroup);
        }

        // The placeholder is added after the loop, so a preselected match found in the first batch
        // leaves the followers entry unselected.
        addEmptyPlaceholder(selectableGroups);
        super.addItems(selectableGroups);
    }

    public FeedItem2 getSelectedGroup() {
        if (selectedItem != null) {
            return selectedItem.group;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always uses the followers layout, which matches the placeholder the first
        // batch puts there.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public SelectBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new FollowerViewHolder(inflateView(R.layout.your_followers_item, parent));

            case 1:
                return new GroupViewHolder(inflateView(R.layout.select_group_item, parent));

            default:
                // Only types 0 and 1 exist, so any other value throws.
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    protected void bindItem(SelectBaseViewHolder holder, SelectableGroup selectableGroup) {
        // Each holder kind binds the wrapper and then passes it with its container, not the whole
        // item view, to bindViews.
        if (holder instanceof FollowerViewHolder) {
            FollowerViewHolder viewHolder = (FollowerViewHolder) holder;
            viewHolder.bind(selectableGroup);
            bindViews(selectableGroup, viewHolder.container);
        } else if (holder instanceof GroupViewHolder) {
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            viewHolder.bind(selectableGroup);
            bindViews(selectableGroup, viewHolder.container);
        }
    }

    /**
     * Only unflags the old wrapper; the rows are redrawn by the notifyDataSetChanged call in the
     * tap listener.
     */
    private void clearSelection() {
        if (selectedItem != null) {
            selectedItem.selected = false;
        }
    }

    public static class GroupViewHolder extends SelectBaseViewHolder {

        private RelativeLayout container;
        private ImageView logoView;
        private TextView nameView;
        private TextView descriptionView;

        public GroupViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.rl_post_to_group_container);
            logoView = itemView.findViewById(R.id.iv_group_img);
            logoView = itemView.findViewById(R.id.iv_checked);
            nameView = itemView.findViewById(R.id.tv_group_name);
            descriptionView = itemView.findViewById(R.id.tv_group_description);

        }

        /**
         * Expects a non-null group. That holds because position 0, the only null-group row, uses
         * FollowerViewHolder. INVISIBLE keeps the check mark's space in the layout when it is not
         * selected.
         */
        public void bind(SelectableGroup selectableGroup) {
            if (selectableGroup == null) {
                return;
            }
            if (selectableGroup.group.getName() != null) {
                nameView.setText(selectableGroup.group.getName());
            }
            String orname = selectableGroup.group.getOrganization().getName();
            if (orname != null) {
                descriptionView.setText(orname);
            }

            logoView.setVisibility(selectableGroup.selected ? View.VISIBLE : View.INVISIBLE);
        }

    }


    public static class FollowerViewHolder extends SelectBaseViewHolder {

        private RelativeLayout container;
        private ImageView checkedView;


        public FollowerViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.rl_post_to_group_container);
            checkedView = itemView.findViewById(R.id.iv_checked);

        }

        /**
         * Only the check mark changes, since this row has no group data to show.
         */
        public void bind(SelectableGroup selectableGroup) {
            checkedView.setVisibility(selectableGroup.selected ? View.VISIBLE : View.INVISIBLE);
        }

    }

    /**
     * Styles each row's view tree with the application's current theme when the holder is created.
     * The application context must be a PositionInApplication and the item view a ViewGroup.
     */
    public static abstract class SelectBaseViewHolder extends RecyclerView.ViewHolder {
        public SelectBaseViewHolder(View itemView) {
            super(itemView);

            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();
            LightViewStyler viewStyler = new LightViewStyler(themeProvider.getTheme());
            viewStyler.styleGroup((ViewGroup) itemView);
        }
    }

    private class SelectClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clearing first unflags the previous wrapper. The tapped view's tag must be a
            // SelectableGroup, and the full refresh redraws both the old and the new check marks.
            clearSelection();
            selectedItem = (SelectableGroup) v.getTag();
            selectedItem.selected = true;
            notifyDataSetChanged();
        }

    }

}
