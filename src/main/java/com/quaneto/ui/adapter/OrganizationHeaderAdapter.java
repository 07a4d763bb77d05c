/*
 * Binds a header card for each organization, with logo, name, address and a follow button. The
 * button's Boolean tag holds whether the organization is followed. A tap while the tag is false
 * changes the button, marks the organization followed and executes the shared
 * OrganizationCountRequest for its id. This flow has no guest check, analytics event or broadcast.
 * The button text is always the follow label, so only colour and icon show the change.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Visibility2;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class OrganizationHeaderAdapter extends BaseRecyclerAdapter<Organization, OrganizationHeaderAdapter.OrganizationHeaderViewHolder> {

    private Activity activity;
    /**
     * Shared by all rows; each follow sets the organization id and then executes it.
     */
    private OrganizationCountRequest followHelper;

    public OrganizationHeaderAdapter(View.OnClickListener clickListener,
                                     Activity activity,
                                     OrganizationCountRequest followHelper) {
        super(clickListener);
        this.activity = activity;
        this.followHelper = followHelper;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindOrganization(final OrganizationHeaderViewHolder holder, final Organization organization) {
        // Taps on the container go to the constructor's listener; the follow button gets a
        // listener of its own.
        holder.container.setOnClickListener(this.clickListener);
        holder.followView.setVisibility(View.VISIBLE);
        // The tag is set before the CLOSED check, so it exists even on a hidden button.
        setFollowState(holder, organization.isFollowing());
        if (organization.getOrganizationState() == Visibility2.CLOSED) {
            holder.followView.setVisibility(View.GONE);
        } else {
            // The text is fixed to the follow label here and setFollowState never changes it, so
            // after a tap only the colour and icon show the followed state.
            holder.followView.setText(R.string.follow);
            // Only a false tag acts. The first tap removes the listener, so later taps on this row
            // do nothing.
            holder.followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the current follow state
                    if (holder.followView.getTag() != null && !(Boolean) holder.followView.getTag()) {
                        holder.followView.setOnClickListener(null);
                        setFollowState(holder, true);
                        organization.setFollowing(true);
                        followHelper.setOrganizationId(organization.getId());
                        // The model and the button change before the request runs, without waiting
                        // for its result.
                        followHelper.execute();
                    }
                }
            });
        }

        ImageLoader.getInstance().loadCircleWithPlaceholder(holder.logoView, organization.getLogo(),
                R.drawable.ic_org_placeholder);
        holder.nameView.setText(organization.getShortName() == null ? organization.getName() : organization.getShortName());
        // A missing address is resolved whatever the network state; a missing location gives an
        // empty string.
        holder.addressView.setText(organization.getLocation() != null
                ? (organization.getLocation().getAddress() == null ? organization.getLocation().resolveAddress(activity.getApplicationContext()) : organization
                .getLocation().getAddress()) : "");

        // bindViews gets the whole item view together with the organization.
        bindViews(organization, holder.itemView);
    }

    @Override
    public OrganizationHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrganizationHeaderViewHolder(inflateView(R.layout.list_item_connect_header_organization, parent));
    }

    @Override
    public void bindItem(OrganizationHeaderViewHolder holder, Organization item) {
        bindOrganization(holder, item);
    }


    /**
     * Sets the tag, text colour and icon together: secondary colour with the follow icon when
     * following, primary colour without an icon otherwise. On API 17 and later the icon comes from
     * its resource id; older versions set the drawable bounds by hand.
     */
    private void setFollowState(OrganizationHeaderViewHolder holder, boolean state) {
        holder.followView.setTag(state);
        holder.followView.setTextColor(ThemeAttrUtils.getThemeAttrValue(activity,
                (state ? R.attr.colorSecondary : R.attr.colorPrimary)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.followView.setCompoundDrawablesWithIntrinsicBounds(state ? R.drawable.ic_follow_sign : 0, 0, 0, 0);
        } else {
            Drawable img = activity.getResources().getDrawable(R.drawable.ic_follow_sign);
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            holder.followView.setCompoundDrawables(state ? img : null, null, null, null);
        }
    }

    protected class OrganizationHeaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView logoView;
        TextView nameView;
        TextView addressView;
        TextView followView;

        public OrganizationHeaderViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.llOrganization);
            logoView = (ImageView) itemView.findViewById(R.id.ivLogo);
            nameView = (TextView) itemView.findViewById(R.id.tvOrganizationName);
            addressView = (TextView) itemView.findViewById(R.id.tvOrganizationAddress);
            followView = (TextView) itemView.findViewById(R.id.tvFollow);
        }
    }

}
