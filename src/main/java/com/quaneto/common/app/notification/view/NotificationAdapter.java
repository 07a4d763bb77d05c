/*
 * Binds a list of notification holders to NotificationView rows and reports taps as adapter
 * positions through an RxJava stream. The list is held by reference, so the owner changes it in
 * place and then tells the adapter which positions changed.
 */
package com.quaneto.common.app.notification.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.notifications.model.NotificationItem;
import com.quaneto.notifications.model.NotificationItemHolder;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private final List<NotificationItemHolder> items;
    /**
     * Emits only to subscribers present at the moment of a click; earlier clicks are not replayed.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();

    NotificationAdapter(List<NotificationItemHolder> items) {
        this.items = items;
    }

    Observable<Integer> getClicks() {
        return clickSubject;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Passing false hides the tertiary author line on every row of this list.
        holder.bind(items.get(position).getItem(), false);
        // The position is read when the tap happens, not when the row is bound, so it stays
        // correct after rows are inserted above this one.
        holder.view.setOnClickListener(v -> clickSubject.onNext(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a NotificationView, or this cast throws
        // ClassCastException.
        NotificationView view = (NotificationView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {

        final NotificationView view;

        public NotificationViewHolder(NotificationView itemView) {
            super(itemView);
            view = itemView;
        }

        public void bind(NotificationItem item, boolean tenantName) {
            // A null item leaves the row showing whatever it held before.
            if (item == null) {
                return;
            }
            view.setNotification(item);
            view.setTenantNameVisible(tenantName);
        }
    }
}
