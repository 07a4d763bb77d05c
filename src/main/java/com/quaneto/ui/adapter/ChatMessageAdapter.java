/*
 * Shows chat messages in a RecyclerView with two row layouts: messages whose sender id equals the
 * current user's id use the outgoing layout (view type 0), and all others use the incoming layout
 * (type 1). Binding fills the text and a relative time, then looks up the sender as a Member,
 * first against the current user and then against the array given to setMembers. The Member found
 * drives the optional name label and the avatar. setMembers replaces that array and rebinds every
 * row, so rows bound before the members arrive get their names and avatars filled in.
 */
package com.quaneto.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.k.messages.Message2;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.orm.feed.Member;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

public class ChatMessageAdapter extends BaseRecyclerAdapter<Message2, ChatMessageAdapter.ChatMessageViewHolder> {

    private Member currentUser;
    private Member[] members;
    private boolean showName = false;
    private Context context;

    public ChatMessageAdapter(Context context, View.OnClickListener clickListener, Member currentUser, boolean showName) {
        super(clickListener);
        this.currentUser = currentUser;
        this.showName = showName;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        Message2 message = getItem(position);
        // Type 0 selects list_item_chat_message_me in onCreateViewHolder and type 1 the other
        // layout; currentUser must be non-null here.
        return StringUtils.equalsNullSafe(currentUser.id, message.getFrom()) ? 0 : 1;
    }

    @Override
    public void bindItem(final ChatMessageViewHolder holder, final Message2 message) {
        holder.textView.setText(message.getText());

        holder.timeView.setText(DateFormatUtils.formatRelativeTime(context,
                DateFormatUtils.toLocalIsoDate(message.getDate())));

        Member member = null;
        // The current user is checked first, but a matching entry in members overrides it. The
        // loop does not break, so if members holds duplicate ids the last match wins.
        if (currentUser.id.equals(message.getFrom())) {
            member = currentUser;
        }
        if (!ArrayUtils2.isEmpty(members)) {
            for (Member user : members) {
                if (user.id.equals(message.getFrom())) {
                    member = user;
                }
            }
        }

        // When the sender is not found, loadPlaceholder gets an empty picture along with the user
        // placeholder drawable.
        String picture = member == null ? "" : member.getAvatar();
        TextView nameView = holder.nameView;

        // nameView is null when the inflated layout has no chat_message_name view. When showName
        // is false, visibility is left as the layout sets it.
        if (nameView != null && showName) {
            if (member == null) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(member.getName());
            }
        }

        ImageLoader.getInstance().loadPlaceholder(holder.avatarView, picture,
                R.drawable.ic_placeholder_user);

        bindViews(message, holder.avatarHolder);
    }

    @Override
    public ChatMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = viewType == 0 ? R.layout.list_item_chat_message_me
                : R.layout.list_item_chat_message_they;
        View view = inflateView(layoutResId, parent);
        return new ChatMessageViewHolder(view);
    }

    /**
     * Rebinds all rows so messages already on screen resolve their senders against the new array.
     */
    public void setMembers(Member[] members) {
        this.members = members;
        notifyDataSetChanged();
    }

    /**
     * The constructor styles the row with the application theme before looking up views; the
     * application context must be a PositionInApplication.
     */
    protected static class ChatMessageViewHolder extends RecyclerView.ViewHolder {
        View avatarHolder;
        ImageView avatarView;
        TextView textView;
        TextView nameView;
        TextView timeView;

        public ChatMessageViewHolder(View view) {
            super(view);
            ThemeProvider themeProvider = ((PositionInApplication) view.getContext()
                    .getApplicationContext()).getThemeProvider();
            new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) view);
            avatarHolder = view.findViewById(R.id.chat_useravatar_holder_layout);
            avatarView = (ImageView) view.findViewById(R.id.chat_message_useravatar);
            textView = (TextView) view.findViewById(R.id.chat_message_text);
            nameView = (TextView) view.findViewById(R.id.chat_message_name);
            timeView = (TextView) view.findViewById(R.id.chat_message_time);
        }
    }
}
