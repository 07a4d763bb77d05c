/*
 * Produces sticky section headers for a list of ChatRoom items. getHeaderId turns each position
 * into a section: 1 when the room's filter is FOLLOWING, 2 for any other non-null filter, and -1
 * when the list, the room or the filter is missing. Binding a header sets its title to "following"
 * or "all members" from that id. Header holders style their child views with the app's current
 * theme when they are created.
 */
package com.quaneto.common.app.messages.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.MemberFilter;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

class RosterHeaderAdapter extends SectionHeaderAdapter<ChatRoom, RosterHeaderAdapter.RosterHeaderViewHolder> {

    /**
     * These two values serve as both section types and header ids, and must differ from each other
     * and from -1.
     */
    private int followingViewType = 1;
    private int allMembersViewType = 2;

    RosterHeaderAdapter() {
        items = new ArrayList<>();
    }

    /**
     * Positions given to getHeaderId index this list, so it must line up with the rows the headers
     * belong to.
     */
    @Override
    public void setItems(List<ChatRoom> items) {
        this.items = items;
    }

    @Override
    public RosterHeaderViewHolder onCreateViewHolder(ViewGroup parent) {

        View viewParent = LayoutInflater.from(parent.getContext()).inflate(R.layout.messages_user_header, parent, false);

        return new RosterHeaderViewHolder(viewParent);
    }

    @Override
    public void onBindViewHolder(RosterHeaderViewHolder headerViewHolder, int position) {
        // For an id of -1 neither branch runs, so the title keeps whatever text it last had.
        if (getHeaderId(position) == followingViewType) {
            headerViewHolder.title.setText(R.string.following);
        } else if (getHeaderId(position) == allMembersViewType) {
            headerViewHolder.title.setText(R.string.all_members);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Covers a null list and positions past the end. position must not be negative.
        if (items == null || items.isEmpty() || position >= items.size()) {
            return -1;
        }

        ChatRoom room = items.get(position);

        if (room == null) {
            return -1;
        } else if (room.getFilter() == null) {
            return -1;
        }


        // For example, a FOLLOWING filter gives 1 and any other filter gives 2, so rooms with the
        // same filter share one header.
        return room.getFilter().equals(MemberFilter.FOLLOWING) ? followingViewType : allMembersViewType;
    }

    public static class RosterHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public RosterHeaderViewHolder(View itemView) {
            super(itemView);

            // The application context must implement PositionInApplication. Styling runs before
            // the title lookup, and the item view must be a ViewGroup.
            LightViewStyler styler = new LightViewStyler(((PositionInApplication) itemView.getContext().getApplicationContext())
                    .getThemeProvider().getTheme());
            styler.styleChildren((ViewGroup) itemView);

            title = itemView.findViewById(R.id.messages_header_title);

        }

    }


}
