/*
 * Lists community members under role section headers, with accept, reject and message buttons on
 * each member row. Button visibility depends on the list type, the permissions, the current user
 * and the member's role. A Member with a null id stands for a section header; its title shows a
 * count of that role, which the host view supplies. Remove and approve permissions and the current
 * user's id are read once in the constructor, so later session or permission changes do not reach
 * an existing adapter. Accept and reject taps go to the PendingActionListener together with the
 * Member stored in the row's tag.
 */
package com.quaneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.enums.CommunityRole;
import com.quaneto.orm.feed.Member;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.ui.activity.PendingActivity.PendingListType;
import com.quaneto.ui.fragment.pendingmembers.PendingMembersView;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

public class PendingMembersAdapter extends BaseRecyclerAdapter<Member, PendingMembersAdapter.PendingViewHolder> {

    private PendingActionListener actions;
    private PendingMembersView host;
    /**
     * True only for the PENDING list type; each member row receives it as its canManage flag.
     */
    private boolean isPending;
    private boolean canApprove;
    private boolean canRemove;
    /**
     * Must be non-null, since every member row calls equals on it when binding.
     */
    private String currentUserId;

    public PendingMembersAdapter(PendingMembersView host, PendingActionListener actions,
                                 View.OnClickListener onClickListener, PendingListType listType, PermissionNode permissionNode) {
        super(onClickListener);
        this.host = host;
        this.actions = actions;
        isPending = listType.equals(PendingListType.PENDING);

        currentUserId = UserSession.getInstance().getUserId();
        canRemove = PermissionManager.getInstance().hasAction(permissionNode, "REMOVE");
        canApprove = PermissionManager.getInstance().hasAction(permissionNode, "APPROVE_JOIN");
    }

    @Override
    public int getItemViewType(int position) {
        // A null id marks a section header, e.g. a Member with role ROLE_INVITEE and no id becomes
        // the invited header.
        if (this.items.get(position).getId() == null) {
            return R.layout.list_item_pending_section_header;
        }

        return R.layout.list_item_pending;
    }

    @Override
    public PendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the layout ids themselves; any type other than the header layout gets a
        // member row.
        if (viewType == R.layout.list_item_pending_section_header) {
            View v = inflateView(R.layout.list_item_pending_section_header, parent);
            return new SectionHeaderViewHolder(v);
        }

        View v = inflateView(R.layout.list_item_pending, parent);
        return new PendingMemberViewHolder(v, actions, isPending, currentUserId);
    }


    @Override
    protected void bindItem(PendingViewHolder holder, Member item) {
        holder.bind(item);
    }

    public interface PendingActionListener {
        void onReject(Member item);

        void onAccept(Member item);
    }

    abstract class PendingViewHolder extends RecyclerView.ViewHolder {
        PendingViewHolder(View view) {
            super(view);
            ThemeProvider themeProvider = ((PositionInApplication) view.getContext().getApplicationContext()).getThemeProvider();
            ThemeViewStyler themeViewStyler = new LightViewStyler(themeProvider.getTheme());
            themeViewStyler.styleChildren((ViewGroup) view);
        }

        abstract void bind(Member t);
    }

    private final class SectionHeaderViewHolder extends PendingViewHolder {

        private TextView titleView;

        SectionHeaderViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
        }

        @Override
        void bind(Member item) {
            // The count is fetched for every header, even for roles whose title ends up hidden.
            int members = host.countByRole(item.getRole());

            if (item.getRole() == CommunityRole.ROLE_INVITEE) {
                titleView.setVisibility(View.VISIBLE);
                // With 3 invitees this reads the invited string followed by " (3)"; %d is
                // formatted in the default locale.
                String title = String.format("%s (%d)", host.getViewContext().getString(R.string.invited), members);
                titleView.setText(title);

            } else if (item.getRole() == CommunityRole.ROLE_OWNER) {
                titleView.setVisibility(View.VISIBLE);
                // The owner header shows no count, unlike the invited and members headers.
                String title = host.getViewContext().getString(R.string.owner);
                titleView.setText(title);

            } else if (item.getRole() == CommunityRole.ROLE_MEMBER) {
                titleView.setVisibility(View.VISIBLE);
                String title = String.format("%s (%d)", host.getViewContext().getString(R.string.members), members);
                titleView.setText(title);

            } else {
                // Any other role hides the title, but the header row itself still takes its place
                // in the list.
                titleView.setVisibility(View.GONE);
            }
        }
    }

    public final class PendingMemberViewHolder extends PendingViewHolder implements View.OnClickListener {

        private PendingActionListener actions;
        private ImageView acceptButton;
        private ImageView avatar;
        private TextView companyView;
        private boolean canManage;
        private ImageView messageButton;
        private TextView nameView;
        private ImageView rejectButton;
        private String userIdValue;

        /**
         * canManage receives the adapter's isPending flag rather than a permission; userIdValue is
         * the current user's id.
         */
        public PendingMemberViewHolder(View view, PendingActionListener actions, boolean canManage,
                                       String userIdValue) {
            super(view);
            ThemeProvider themeProvider = ((PositionInApplication) view.getContext().getApplicationContext()).getThemeProvider();
            ThemeViewStyler themeViewStyler = new LightViewStyler(themeProvider.getTheme());
            themeViewStyler.styleChildren((ViewGroup) view);
            this.actions = actions;

            nameView = (TextView) view.findViewById(R.id.people_item_textview);
            avatar = (ImageView) view.findViewById(R.id.people_item_useravatar);
            acceptButton = (ImageView) view.findViewById(R.id.ib_pending_accept);
            rejectButton = (ImageView) view.findViewById(R.id.ib_pending_reject);
            companyView = (TextView) view.findViewById(R.id.people_item_company);
            messageButton = (ImageView) view.findViewById(R.id.ib_send_message);
            // Both buttons share this holder as listener, and onClick tells them apart by view id.
            acceptButton.setOnClickListener(this);
            rejectButton.setOnClickListener(this);
            this.canManage = canManage;
            this.userIdValue = userIdValue;
        }

        @Override
        void bind(Member result) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(avatar, result.getAvatar(), R.drawable.ic_placeholder_user);
            nameView.setText(StringUtils.nullToEmpty(result.getName()));
            // onClick reads this Member back, so the tag must be set on every bind before a tap
            // can arrive.
            itemView.setTag(result);

            bindViews(result, itemView, nameView, messageButton);

            // The message button is hidden on the pending list, on the current user's own row and
            // for guests; e.g. a signed-in user viewing the member list sees it on everyone else's
            // row.
            messageButton.setVisibility(canManage || userIdValue.equals(result.id) ||
                    UserSession.getInstance().isGuest() ? View.GONE : View.VISIBLE);
            // Accept needs both the pending list and approve permission; reject needs remove
            // permission and a non-owner member, on either list type.
            acceptButton.setVisibility(canManage && canApprove ? View.VISIBLE : View.GONE);
            rejectButton.setVisibility(canRemove && !result.isOwner() ? View.VISIBLE : View.GONE);
            // Invitees never get accept or reject, whatever the two lines above decided.
            if (result.getRole() == CommunityRole.ROLE_INVITEE) {
                acceptButton.setVisibility(View.GONE);
                rejectButton.setVisibility(View.GONE);
            }
            companyView.setVisibility(StringUtils.isEmpty2(result.getOrganizationName()) ? View.GONE : View.VISIBLE);
            companyView.setText(StringUtils.nullToEmpty(result.getOrganizationName()));
        }

        public void onClick(View view) {
            // Other view ids reach the default branch and do nothing.
            Member member = (Member) itemView.getTag();
            switch (view.getId()) {
                case R.id.ib_pending_accept:
                    actions.onAccept(member);
                    return;
                case R.id.ib_pending_reject:
                    actions.onReject(member);
                    return;
                default:
                    return;
            }
        }
    }


}
