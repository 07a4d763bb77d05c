/*
 * Shows configuration options as chatbot rows, each with an avatar, a name and an empty message
 * line. The constructor passes the caller's list to the overridden setItems, which stores that
 * same list object and not a copy. getItems returns it, so binding reads whatever that list holds
 * at the time. Binding picks the avatar source in a fixed order, then passes the option and the
 * row view to bindViews.
 */
package com.quaneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.common.view.BaseRecyclerAdapter;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class ChatbotAdapter extends BaseRecyclerAdapter<ConfigurationOption, ChatbotAdapter.ChatbotViewHolder> {

    /**
     * Shadows the base class's storage. Only setItems and getItems here read or write it.
     */
    private List<ConfigurationOption> items = new ArrayList<>();

    public ChatbotAdapter(View.OnClickListener clickListener, List<ConfigurationOption> items) {
        super(clickListener);
        setItems(items);
    }

    @Override
    public ChatbotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_menu_chatbot_item, parent, false);
        return new ChatbotViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ChatbotViewHolder holder, int position) {
        ConfigurationOption item = getItems().get(position);
        // Avatar precedence: a positive drawable resource id comes first. Next, a blank image
        // string falls back to the group-chat placeholder. Only otherwise is the image loaded,
        // with that same placeholder.
        if (item.getImageResource() > 0) {
            holder.avatar.setImageResource(item.getImageResource());
        } else if (TextBlankUtils.isBlank(item.getImage())) {
            holder.avatar.setImageResource(R.drawable.ic_placeholder_gourp_chat);
        } else {
            ImageLoader.getInstance().loadPlaceholder(holder.avatar, item.getImage(), R.drawable.ic_placeholder_gourp_chat);
        }
        holder.name.setText(StringUtils.nullToEmpty(item.getName()));
        // Cleared on every bind so a recycled holder never keeps text from an earlier row.
        holder.message.setText("");
        bindViews(item, holder.itemView);
    }

    /**
     * Replaces the reference, so later changes to the caller's list show up on the next bind.
     */
    protected void setItems(List<ConfigurationOption> items) {
        this.items = items;
    }

    @Override
    protected List<ConfigurationOption> getItems() {
        return items;
    }

    final static class ChatbotViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView name;
        private final TextView message;

        public ChatbotViewHolder(final View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.chatbot_item_avatar);
            name = (TextView) itemView.findViewById(R.id.chatbot_item_name);
            message = (TextView) itemView.findViewById(R.id.chatbot_item_message);
        }
    }
}
