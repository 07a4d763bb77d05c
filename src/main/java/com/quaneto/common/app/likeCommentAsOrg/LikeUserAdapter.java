/*
 * Recycler adapter that shows GroupSummary items as rows with a name and an avatar, and reports
 * row taps to an OnUserClickListener. Items live in BaseRecyclerAdapter's list. bindItem fills a
 * recycled holder and decides divider visibility from the session user id and the list size.
 */
package com.quaneto.common.app.likeCommentAsOrg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.groups.model.GroupSummary;
import com.quaneto.session.UserSession;
import com.quaneto.ui.adapter.BaseRecyclerAdapter;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

public class LikeUserAdapter extends BaseRecyclerAdapter<GroupSummary, LikeUserAdapter.UserViewHolder> {

    /**
     * Read when a tap happens, not when a row is bound, so a listener set after binding still gets
     * taps. While it is null, taps are ignored.
     */
    private OnUserClickListener listener;

    LikeUserAdapter() {
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindItem(UserViewHolder holder, final GroupSummary item) {
        // A null name becomes empty text, so a recycled row never keeps the previous item's name.
        holder.nameView.setText((item.getName() != null) ? item.getName() : "");
        // The avatar source is taken from getDescription, with ic_placeholder_user as the
        // placeholder.
        ImageLoader.getInstance().loadCircleWithPlaceholder(holder.avatarView, item.getDescription(), R.drawable.ic_placeholder_user);

        // Each bind replaces the recycled row's click listener, so a tap reports the item the row
        // now shows.
        holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onUserClicked(item);
        });

        // Both branches set visibility so recycled rows reset. For example, with the profile and
        // an organization listed, the row matching the session user id gets the divider; with one
        // item, no row does.
        if (item.getId().equals(UserSession.getInstance().getUserId()) && getItems().size() > 1) holder.dividerView.setVisibility(View.VISIBLE);
        else holder.dividerView.setVisibility(View.GONE);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_like_user, parent, false);
        return new UserViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Counts BaseRecyclerAdapter's items list directly.
        return items.size();
    }

    protected class UserViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView avatarView;
        View dividerView;

        public UserViewHolder(View itemView) {
            super(itemView);

            // Styles every child of the row with the app theme once per holder, before the child
            // views are looked up.
            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();
            LightViewStyler lightViewStyler = new LightViewStyler(themeProvider.getTheme());
            lightViewStyler.styleChildren((ViewGroup) itemView);

            nameView = itemView.findViewById(R.id.people_item_name_textview);
            avatarView = itemView.findViewById(R.id.people_item_useravatar);
            dividerView = itemView.findViewById(R.id.vDivider);
        }
    }

    public interface OnUserClickListener {
        void onUserClicked(GroupSummary user);
    }
}
