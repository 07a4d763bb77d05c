/*
 * Compound view showing a tappable avatar row. Every constructor inflates the layout into the
 * component, styles it and finds its views, leaving the component hidden. bindListener stores the
 * click listener and, for admins only, shows the row with the cached profile's avatar. bindUser
 * later swaps in the avatar of a chosen GroupSummary. Taps on the container reach the listener's
 * onContainerClicked.
 */
package com.quaneto.common.app.likeCommentAsOrg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaneto.PositionInApplication;
import com.quaneto.groups.model.GroupSummary;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

public class LikeCommentAsOrganizationComponent extends RelativeLayout implements View.OnClickListener {

    private LinearLayout container;
    private ImageView avatarView;

    /**
     * Set by bindListener; the component makes itself visible only inside that method, after this
     * field is assigned.
     */
    private LikeCommentClickListener listener;

    public LikeCommentAsOrganizationComponent(Context context) {
        super(context);
        initialize(context);
    }

    public LikeCommentAsOrganizationComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public LikeCommentAsOrganizationComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        setupViews();
    }

    @Override
    public void onClick(View v) {
        // Only the container registers this listener, so the id check selects its taps.
        if (v.getId() == R.id.ll_like_comment_container) listener.onContainerClicked();
    }

    private void setupViews() {
        // Inflating with this as the root attaches the layout to the component, and the call
        // returns the component itself, so the ViewGroup cast below holds.
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.like_comment_as_organization_layout, this);

        ThemeProvider themeProvider = ((PositionInApplication) getContext().getApplicationContext()).getThemeProvider();
        LightViewStyler lightViewStyler = new LightViewStyler(themeProvider.getTheme());
        lightViewStyler.styleChildren((ViewGroup) root);

        // Hidden by default; only bindListener with isAdmin true shows it.
        this.setVisibility(GONE);

        container = root.findViewById(R.id.ll_like_comment_container);
        avatarView = root.findViewById(R.id.iv_like_comment_as_org_user);
        View dividerView = root.findViewById(R.id.v_like_comment_divider);

        container.setOnClickListener(this);
    }

    /**
     * With isAdmin false the listener is still stored, but visibility and avatar are left
     * unchanged.
     */
    public void bindListener(LikeCommentClickListener listener, boolean isAdmin) {
        this.listener = listener;

        if (isAdmin) {
            this.setVisibility(VISIBLE);

            UserProfile user = UserProfileCache.getInstance(getContext()).getUserProfile();
            ImageLoader.getInstance().loadCircleWithPlaceholder(avatarView, user.getAvatar(), R.drawable.ic_placeholder_user);
        }
    }

    /**
     * Reads the picture from getDescription, the same field LikeUserAdapter uses, so the row shows
     * the avatar of the entry picked in the dialog.
     */
    public void bindUser(GroupSummary user) {
        ImageLoader.getInstance().loadCircleWithPlaceholder(avatarView, user.getDescription(), R.drawable.ic_placeholder_user);
    }
}
