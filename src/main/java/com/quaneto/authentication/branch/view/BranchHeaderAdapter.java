/*
 * Supplies sticky section headers for the branch list. The header id of a position puts items with
 * a marker in the nearest-branch section (0) and all other items in the all-branches section (1);
 * onBindViewHolder maps these ids to a title. The adapter reads whatever list it was last given,
 * so setBranches must be called with the current list whenever the rows change, and appendBranches
 * adds to that held list directly.
 */
package com.quaneto.authentication.branch.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.authentication.paging.model.ContactItem;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

import java.util.List;

public class BranchHeaderAdapter implements com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter<BranchHeaderAdapter.HeaderViewHolder> {

    List<ContactItem> branches;

    BranchHeaderAdapter(List<ContactItem> branches) {
        this.branches = branches;
    }

    public void setBranches(List<ContactItem> branches) {
        this.branches = branches;
    }

    public void appendBranches(List<ContactItem> branches) {
        // This adds to the held list object itself, not a copy, so any other holder of the same
        // list sees the new items; it throws if no list is set.
        this.branches.addAll(branches);
    }

    // Header id: 0 for the nearest branch, 1 for all other branches, -1 when there is no item
    @Override
    public long getHeaderId(int position) {
        if (branches == null) return -1;
        // Positions past the end of the list return -1 instead of throwing, for example position 5
        // when the list has 3 items.
        if (branches.isEmpty() || position >= branches.size()) return -1;
        return branches.get(position).marker == null ? 1 : 0;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.select_branch_header_list_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        // Id -1 (no item at that position) hides the header view instead of giving it a title.
        if (getHeaderId(position) == 0) {
            holder.title.setText(R.string.your_nearest_branch);
        } else if (getHeaderId(position) == 1) {
            holder.title.setText(R.string.all_branches);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // This needs the application to implement PositionInApplication and the header layout
            // to have a ViewGroup root, just like the row holders.
            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();
            new LightViewStyler(themeProvider.getTheme()).styleGroup((ViewGroup) itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
