/*
 * Shows a list of Owner entries as rows with a circular avatar and a name, reading them from the
 * items list inherited from BaseRecyclerAdapter. onCreateViewHolder inflates a row, and the holder
 * applies the application's current theme to the whole row before looking up its views. bindItem
 * fills in the name, loads the avatar by the owner's code and connects the row click to the
 * optional listener. A divider under a row is shown only for the signed-in user's row, and only
 * while the list holds more than one entry.
 */
package com.quaneto.common.app.organization.users.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.k.z.owner.Owner;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.adapter.BaseRecyclerAdapter;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

public class LikeUserAdapter extends BaseRecyclerAdapter<Owner, LikeUserAdapter.UserViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called; until then row clicks do nothing.
     */
    private OnUserClickListener listener;

    LikeUserAdapter() {
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the inherited items list, so it must be set before the
        // RecyclerView asks for a count.
        return items.size();
    }

    @Override
    protected void bindItem(UserViewHolder holder, final Owner user) {
        // A null name is shown as an empty string.
        holder.nameView.setText(null != user.getName() ? user.getName() : "");
        ImageLoader.getInstance().loadCircleWithPlaceholder(holder.avatarView, user.getCode(), R.drawable.ic_placeholder_user);
        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks from rows already on screen.
        holder.itemView.setOnClickListener(view -> {
            if (null != listener) {
                listener.onUserClick(user);
            }
        });

        // Divider is shown under the current user's row only when others follow
        if (user.getId().equals(UserSession.getInstance().getUserId()) && getItems().size() > 1) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so GONE must be set explicitly to clear a VISIBLE left by an
            // earlier row; a list holding only the current user has size 1 and lands here.
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_like_user, parent, false));
    }

    public void setOnItemClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    protected class UserViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView avatarView;
        View dividerView;

        public UserViewHolder(View itemView) {
            super(itemView);
            // Requires the application object to be a PositionInApplication, otherwise the cast
            // throws ClassCastException.
            final PositionInApplication application = (PositionInApplication)itemView.getContext().getApplicationContext();
            final ThemeProvider themeProvider = application.getThemeProvider();
            final LightViewStyler viewStyler = new LightViewStyler(themeProvider.getTheme());
            // Styling runs once when the holder is created, not on each bind, and it needs the
            // inflated root to be a ViewGroup.
            viewStyler.styleGroup((ViewGroup)itemView);
            nameView = itemView.findViewById(R.id.people_item_name_textview);
            avatarView = itemView.findViewById(R.id.people_item_useravatar);
            dividerView = itemView.findViewById(R.id.vDivider);
        }
    }

    public interface OnUserClickListener {
        void onUserClick(Owner user);
    }
}
