/*
 * Shows a list of ChatRoom rows in a RecyclerView, using one of two layouts. A room whose access
 * level equals MessageType.USER gets the user widget (view type 1), and every other room gets the
 * group widget (view type 2). Taps on a row and taps on its avatar go into separate
 * PublishSubjects, and getClickEvents exposes the row subject. setItems only swaps the list
 * reference; nothing in this class tells the RecyclerView that the data changed.
 */
package com.quaneto.common.app.messages.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.common.view.BaseRecyclerAdapter;
import com.quaneto.k.messages.Message2.MessageType;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.ChatTab;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

class ContactsRosterAdapter
        extends BaseRecyclerAdapter<ChatRoom, ContactsRosterAdapter.RosterViewHolder> {

    /**
     * Emits the room under a tapped row, looked up by the row's position at tap time.
     */
    private final PublishSubject<ChatRoom> clickSubject;
    /**
     * Receives the room whose avatar was tapped, kept apart from whole-row taps.
     */
    private final PublishSubject<ChatRoom> avatarClickSubject;
    /**
     * setItems may replace this with null. getItemCount handles that, but every position-based
     * method needs a non-null list that covers the position.
     */
    private List<ChatRoom> items;


    public ContactsRosterAdapter() {
        this.items = new ArrayList<>();
        clickSubject = PublishSubject.create();
        avatarClickSubject = PublishSubject.create();
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the room's hashCode widened to long, so a row keeps its id only while that
        // hashCode stays the same.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a USER room maps to 1 and gets roster_item_view, and any other level maps
        // to 2 and gets roster_item_group_view. getAccessLevel must not return null, because
        // equals is called on it.
        return items.get(position).getAccessLevel().equals(MessageType.USER) ? 1 : 2;
    }

    /**
     * Has an empty body, so selecting a tab does not change this adapter.
     */
    public void onTabSelected(ChatTab tab) {
    }

    @Override
    public void onBindViewHolder(final RosterViewHolder holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, because
                // rows can move after binding. NO_POSITION means the row was removed or a layout
                // is pending, and returning early keeps items.get(-1) from being called.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                clickSubject.onNext(items.get(clickedPosition));
            }
        });


        // Both row layouts must contain roster_item_useravatar, otherwise getAvatarView returns
        // null and this call throws.
        holder.getAvatarView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                avatarClickSubject.onNext(items.get(clickedPosition));
            }
        });


    }

    protected void setItems(List<ChatRoom> items) {
        this.items = items;
    }

    @Override
    public RosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Only 1 and 2 come from getItemViewType, so the null default is never reached for those
        // types.
        switch (viewType) {
            case 1: {
                // The cast needs the root of roster_item_view to be a RosterUserViewWidget.
                RosterUserViewWidget widget = (RosterUserViewWidget) LayoutInflater.from(parent.getContext()).inflate(R.layout.roster_item_view, parent, false);
                return new ContactsRosterAdapter.UserViewHolder(widget);
            }
            case 2: {
                // The cast needs the root of roster_item_group_view to be a RosterGroupViewWidget.
                RosterGroupViewWidget widget = (RosterGroupViewWidget) LayoutInflater.from(parent.getContext()).inflate(R.layout.roster_item_group_view, parent, false);
                return new ContactsRosterAdapter.GroupViewHolder(widget);
            }

            default:
                return null;
        }

    }

    Observable<ChatRoom> getClickEvents() {
        return clickSubject;
    }

    @Override
    protected List<ChatRoom> getItems() {
        return items;
    }

    /**
     * Base holder that lets onBindViewHolder treat both row types the same way, leaving binding to
     * each widget.
     */
    abstract class RosterViewHolder extends RecyclerView.ViewHolder {
        public RosterViewHolder(View view) {
            super(view);
        }

        /**
         * Looks the view up again on every call, once per bind.
         */
        View getAvatarView() {
            return itemView.findViewById(R.id.roster_item_useravatar);
        }

        abstract void bind(ChatRoom contact);
    }

    final class UserViewHolder extends RosterViewHolder {
        final RosterUserViewWidget widget;

        public UserViewHolder(RosterUserViewWidget widget) {
            super(widget);
            this.widget = widget;
        }

        @Override
        public void bind(ChatRoom contact) {
            widget.bind(contact);
        }
    }


    final class GroupViewHolder extends RosterViewHolder {

        final RosterGroupViewWidget widget;

        public GroupViewHolder(RosterGroupViewWidget widget) {
            super(widget);
            this.widget = widget;
        }

        @Override
        public void bind(ChatRoom contact) {
            widget.bind(contact);
        }
    }


}
