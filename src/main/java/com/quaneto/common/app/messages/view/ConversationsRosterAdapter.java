/*
 * Shows a list of Member rows in a RecyclerView, every row using the same conversation widget.
 * getItemViewType tells USER and CHAT_BOT members (1) apart from the rest (2), but
 * onCreateViewHolder ignores the type. Taps on a row and taps on its avatar both emit the member
 * into clickSubject, which getClickEvents exposes. Row lookups that fail on a tap are caught and
 * dropped. setItems swaps the list reference without notifying the RecyclerView.
 */
package com.quaneto.common.app.messages.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.common.view.BaseRecyclerAdapter;
import com.quaneto.k.messages.ConversationSummary.ConversationType;
import com.quaneto.model.chat.ChatTab;
import com.quaneto.model.chat.Member;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

class ConversationsRosterAdapter
        extends BaseRecyclerAdapter<Member, ConversationsRosterAdapter.ConversationBaseViewHolder> {

    private final io.reactivex.subjects.PublishSubject<Member> clickSubject;
    private final io.reactivex.subjects.PublishSubject<Member> avatarClickSubject;
    /**
     * Can be set to null by setItems. getItemCount guards against that, but binding and clicks
     * index the list directly.
     */
    private List<Member> items;


    public ConversationsRosterAdapter() {
        this.items = new ArrayList<>();
        clickSubject = io.reactivex.subjects.PublishSubject.create();
        avatarClickSubject = io.reactivex.subjects.PublishSubject.create();
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the member's hashCode, so it stays stable only while that hashCode
        // does.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a USER or CHAT_BOT status gives 1 and every other status gives 2. getStatus
        // must not return null.
        return items.get(position).getStatus().equals(ConversationType.USER) ||
                items.get(position).getStatus().equals(ConversationType.CHAT_BOT) ? 1 : 2;
    }

    public void onTabSelected(ChatTab tab) {
    }

    @Override
    public void onBindViewHolder(final ConversationBaseViewHolder holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the row was removed before the tap, getAdapterPosition returns NO_POSITION
                // (-1). The resulting index exception is swallowed here, so the tap is dropped.
                try {
                    clickSubject.onNext(items.get(holder.getAdapterPosition()));
                } catch (Exception ignored) {
                }
            }
        });


        holder.getAvatarView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Avatar taps go into the same clickSubject as row taps, so a subscriber sees
                    // the same event for both.
                    clickSubject.onNext(items.get(holder.getAdapterPosition()));
                } catch (Exception ignored) {
                }
            }
        });


    }

    protected void setItems(List<Member> items) {
        this.items = items;
    }

    @Override
    public ConversationBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is not used, and the root of roster_item_conversarion_view must be a
        // RosterConversationViewWidget for the cast to work.
        RosterConversationViewWidget widget = (RosterConversationViewWidget) LayoutInflater.from(parent.getContext()).inflate(R.layout.roster_item_conversarion_view, parent, false);
        return new ConversationViewHolder(widget);
    }

    Observable<Member> getClickEvents() {
        return clickSubject;
    }

    @Override
    protected List<Member> getItems() {
        return items;
    }

    abstract class ConversationBaseViewHolder extends RecyclerView.ViewHolder {
        public ConversationBaseViewHolder(View view) {
            super(view);
        }

        View getAvatarView() {
            return itemView.findViewById(R.id.roster_item_useravatar);
        }

        abstract void bind(Member conversation);
    }

    final class ConversationViewHolder extends ConversationBaseViewHolder {
        final RosterConversationViewWidget widget;

        public ConversationViewHolder(RosterConversationViewWidget widget) {
            super(widget);
            this.widget = widget;
        }

        @Override
        public void bind(Member contact) {
            widget.bind(contact);
        }
    }

}
