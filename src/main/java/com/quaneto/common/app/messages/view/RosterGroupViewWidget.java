package com.quaneto.common.app.messages.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaneto.PositionInApplication;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

/**
 * Roster row for a ChatRoom shown as a group, with an extra label for the room's visibility.
 */
public class RosterGroupViewWidget extends RelativeLayout {

    @BindView(R.id.roster_item_useravatar)
    ImageView userAvatar;

    @BindView(R.id.roster_item_name)
    TextView userName;

    @BindView(R.id.roster_item_date)
    TextView date;

    @BindView(R.id.roster_item_message)
    TextView message;

    @BindView(R.id.roster_item_count)
    TextView counter;

    @BindView(R.id.roster_item_group_type)
    TextView groupType;

    private ThemeViewStyler presenter;

    public RosterGroupViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_item_group_roster, this);
        ButterKnife.bind(this, this);
        // The application context must be a PositionInApplication or this cast throws.
        ThemeProvider themeProvider = ((PositionInApplication) getContext().getApplicationContext()).getThemeProvider();
        presenter = new LightViewStyler(themeProvider.getTheme());
        presenter.styleChildren(this);
    }

    public RosterGroupViewWidget(Context context) {
        super(context);
        initView();
    }

    public RosterGroupViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void bind(ChatRoom chatChannelInfo) {

        userName.setText(StringUtils.nullToEmpty(chatChannelInfo.getRoomName()));

        // A blank avatar URL shows the group placeholder without loading anything. Otherwise the
        // same placeholder covers the load.
        if (TextBlankUtils.isBlank(chatChannelInfo.getAvatarUrl()))
            userAvatar.setImageResource(R.drawable.ic_placeholder_gourp_chat);
        else
            ImageLoader.getInstance().loadCircleWithPlaceholder(userAvatar, chatChannelInfo.getAvatarUrl(), R.drawable.ic_placeholder_gourp_chat);

        // The visibility label appears only for COMMUNITY owners. Other owners, including null,
        // get an empty label, and an unlisted visibility maps to empty_string.
        if (chatChannelInfo.getOwner() != null && chatChannelInfo.getOwner().equals(ChatRoom.RoomType.COMMUNITY)) {
            int type;
            switch (chatChannelInfo.getVisibility()) {
                case PUBLIC:
                    type = R.string.public_;
                    break;
                case PRIVATE:
                    type = R.string.private_;
                    break;
                case CLOSED:
                    type = R.string.closed;
                    break;
                default:
                    type = R.string.empty_string;
                    break;
            }
            groupType.setText(type);
        } else {
            groupType.setText("");
        }

        // Room info text takes precedence. Without room info, a positive sort order is shown as a
        // member count, and zero or less shows nothing.
        if (chatChannelInfo.getRoomInfo() != null)
            message.setText(StringUtils.nullToEmpty(chatChannelInfo.getRoomInfoText()));
        else
            message.setText(chatChannelInfo.getSortOrder() > 0 ?
                    getContext().getResources().
                            getQuantityString(R.plurals.n_members, chatChannelInfo.getSortOrder(), chatChannelInfo.getSortOrder())
                    : "");

        // The counter is hidden unless the unread count is above zero.
        if (chatChannelInfo.getUnreadCount() > 0) {
            counter.setVisibility(View.VISIBLE);
            counter.setText(chatChannelInfo.getUnreadCount() > 0 ? String.valueOf(chatChannelInfo.getUnreadCount()) : "");
        } else counter.setVisibility(View.GONE);

        // The date is written only when room info exists. Its label is parsed as a local ISO date.
        if (chatChannelInfo.getRoomInfo() != null) {
            String time = String.valueOf(DateUtils.getRelativeDateTimeString(getContext(),
                    DateFormatUtils.toLocalIsoDate(chatChannelInfo.getRoomInfoLabel()).getTime(),
                    DateUtils.DAY_IN_MILLIS, DateUtils.YEAR_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
            date.setText(time);
        }
    }
}
