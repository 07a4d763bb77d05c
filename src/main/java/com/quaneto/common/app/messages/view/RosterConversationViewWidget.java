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
import com.quaneto.model.chat.Member;
import com.quaneto.k.messages.ConversationSummary;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

/**
 * Roster row for a Member. All three constructors inflate view_item_user_roster and apply the
 * light styler.
 */
public class RosterConversationViewWidget extends RelativeLayout {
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

    public RosterConversationViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_item_user_roster, this);
        ButterKnife.bind(this, this);
        // The application context must be a PositionInApplication or this cast throws.
        ThemeProvider themeProvider = ((PositionInApplication) getContext().getApplicationContext()).getThemeProvider();
        presenter = new LightViewStyler(themeProvider.getTheme());
        presenter.styleChildren(this);
    }

    public RosterConversationViewWidget(Context context) {
        super(context);
        initView();
    }

    public RosterConversationViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void bind(Member member) {

        userName.setText(StringUtils.nullToEmpty(member.getName()));
        message.setText(StringUtils.nullToEmpty(member.getSignature()));

        // A positive score is used directly as a drawable resource id and takes precedence over
        // any avatar URL.
        if (member.getScore() > 0)
            userAvatar.setImageResource(member.getScore());
        else if (TextBlankUtils.isBlank(member.getAvatar()))
            userAvatar.setImageResource(member.getStatus() ==
                    ConversationSummary.ConversationType.GROUP ?
                    R.drawable.ic_placeholder_gourp_chat : R.drawable.ic_placeholder_user);
        else
            ImageLoader.getInstance().loadCircleWithPlaceholder(userAvatar, member.getAvatar(), member.getStatus() != ConversationSummary.ConversationType.GROUP ?
                    R.drawable.ic_placeholder_user : R.drawable.ic_placeholder_gourp_chat);
        // A level of zero or less hides the counter.
        if (member.getLevel() > 0) {
            counter.setVisibility(View.VISIBLE);
            counter.setText("" + member.getLevel());
        } else counter.setVisibility(View.GONE);
        // The timestamp is parsed from the description but shown only when the signature is
        // non-null. It is rendered relative to now at day resolution, abbreviated, with the time
        // of day added.
        if (member.getSignature() != null) {
            String time = String.valueOf(DateUtils.getRelativeDateTimeString(getContext(),
                    DateFormatUtils.toLocalIsoDate(member.getDescription()).getTime(),
                    DateUtils.DAY_IN_MILLIS, DateUtils.YEAR_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
            date.setText(time);
        }
    }
}
