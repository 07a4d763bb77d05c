/*
 * Renders one user row of the roster. Each constructor inflates view_item_user_roster into this
 * layout, binds its child views and styles them with the app's current theme, after which bind
 * fills the row from a ChatRoom.
 */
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

public class RosterUserViewWidget extends RelativeLayout {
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

    private ThemeViewStyler presenter;

    public RosterUserViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors run this. The application context must be a PositionInApplication, or
     * the cast throws, because the theme comes from its ThemeProvider.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_item_user_roster, this);
        ButterKnife.bind(this, this);
        ThemeProvider themeProvider = ((PositionInApplication) getContext().getApplicationContext()).getThemeProvider();
        presenter = new LightViewStyler(themeProvider.getTheme());
        presenter.styleChildren(this);
    }

    public RosterUserViewWidget(Context context) {
        super(context);
        initView();
    }

    public RosterUserViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * A null room name or info text becomes an empty string, so these fields are always
     * overwritten. A blank avatar URL shows the user placeholder directly; otherwise the image
     * loads as a circle with that placeholder shown meanwhile.
     */
    public void bind(ChatRoom chatChannelInfo) {
        userName.setText(StringUtils.nullToEmpty(chatChannelInfo.getRoomName()));
        message.setText(StringUtils.nullToEmpty(chatChannelInfo.getRoomInfoText()));

        if (TextBlankUtils.isBlank(chatChannelInfo.getAvatarUrl()))
            userAvatar.setImageResource(R.drawable.ic_placeholder_user);
        else
            ImageLoader.getInstance().loadCircleWithPlaceholder(userAvatar, chatChannelInfo.getAvatarUrl(), R.drawable.ic_placeholder_user);
        // The counter appears only for a positive count; for example, 3 shows "3". Zero or a
        // negative count hides it and frees its space.
        if (chatChannelInfo.getUnreadCount() > 0) {
            counter.setVisibility(View.VISIBLE);
            counter.setText("" + chatChannelInfo.getUnreadCount());
        } else
            counter.setVisibility(View.GONE);

        // The date is written only when room info exists; otherwise the date view is left
        // untouched. The label is parsed as a local ISO date and shown relative to now at day
        // resolution, switching to an absolute date once it is more than a year old.
        if (chatChannelInfo.getRoomInfo() != null) {
            String time = String.valueOf(DateUtils.getRelativeDateTimeString(getContext(),
                    DateFormatUtils.toLocalIsoDate(chatChannelInfo.getRoomInfoLabel()).getTime(),
                    DateUtils.DAY_IN_MILLIS, DateUtils.YEAR_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
            date.setText(time);
        }
    }
}
