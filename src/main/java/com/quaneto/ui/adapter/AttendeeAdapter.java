/*
 * Binds user profiles into attendee rows that show a circular avatar with a placeholder, the name,
 * and a message button. The current user's id is read from the session once, when the adapter is
 * built, and handed to each view holder. The guest flag is read from the session again on every
 * bind. Each row is themed when its holder is created, and the inherited bindViews then receives
 * the profile together with the row, the name view and the message button.
 */
package com.quaneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.event.api.UserProfile;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

public class AttendeeAdapter extends BaseRecyclerAdapter<UserProfile, AttendeeAdapter.AttendeeViewHolder> {

    /**
     * Captured once at construction, so a later change of session user is not seen by rows created
     * by this adapter.
     */
    private String currentUserId;

    public AttendeeAdapter(View.OnClickListener clickListener) {
        super(clickListener);

        currentUserId = UserSession.getInstance().getUserId();
    }

    @Override
    protected void bindItem(AttendeeViewHolder viewHolder, UserProfile item) {
        viewHolder.bind(item);
        // bind fills the holder from the profile before bindViews is handed the same profile and
        // views.
        bindViews(item, viewHolder.itemView, viewHolder.nameView, viewHolder.messageButton);
    }

    @Override
    public AttendeeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AttendeeViewHolder(inflateView(R.layout.list_item_event_atendee, viewGroup), currentUserId);
    }

    public final class AttendeeViewHolder extends RecyclerView.ViewHolder {
        private LightViewStyler viewDecorator;
        private ImageView avatarView;
        private TextView nameView;
        private ImageView messageButton;
        private String selfId;

        public AttendeeViewHolder(View view, String currentUserId) {
            super(view);
            // The application object is cast to PositionInApplication to reach the theme provider,
            // and each holder builds its own styler from that theme.
            ThemeProvider themeProvider = ((PositionInApplication)view.getContext().getApplicationContext()).getThemeProvider();
            viewDecorator = new LightViewStyler(themeProvider.getTheme());
            viewDecorator.styleChildren((ViewGroup)view);
            avatarView = (ImageView) view.findViewById(R.id.people_item_useravatar);
            nameView = (TextView) view.findViewById(R.id.tv_people_item_name);
            messageButton = (ImageView) view.findViewById(R.id.ib_send_message);
            selfId = currentUserId;
        }

        void bind(UserProfile attendee) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(avatarView, attendee.getAvatar(), R.drawable.ic_placeholder_user);
            nameView.setText(StringUtils.nullToEmpty(attendee.getName()));
            // Storing the profile as the row's tag lets code that holds only the view read the
            // attendee back.
            itemView.setTag(attendee);

            // No messaging to oneself or as a guest
            messageButton.setVisibility(selfId.equals(attendee.getId()) || UserSession.getInstance().isGuest() ? View.GONE : View.VISIBLE);
        }
    }
}
