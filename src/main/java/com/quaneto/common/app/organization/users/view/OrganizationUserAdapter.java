/*
 * Renders MemberProfile rows with name, profile name, role and a circular avatar from a list held
 * in this adapter's own users field. getItems is overridden so the parent class sees that same
 * list. setUsers only swaps the reference, so the caller must notify afterwards, as
 * UserListFragment.showUsers does. The count stays zero until a list is supplied. Binding happens
 * directly in onBindViewHolder, which attaches a click that forwards the member to the listener if
 * one is set.
 */
package com.quaneto.common.app.organization.users.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.common.view.BaseRecyclerAdapter;
import com.quaneto.app.feature.members.ui.model.MemberProfile;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.util.List;

public class OrganizationUserAdapter extends BaseRecyclerAdapter<MemberProfile, OrganizationUserAdapter.OrganizationUserViewHolder> {
    private OnOrganizationUserClickListener listener;
    /**
     * Null until setUsers is first called; getItemCount treats null as an empty list.
     */
    private List<MemberProfile> users;

    OrganizationUserAdapter() {
    }

    /**
     * Stores the reference without calling any notify method, so the RecyclerView does not refresh
     * by itself.
     */
    protected void setUsers(List<MemberProfile> users) {
        this.users = users;
    }

    @Override
    public int getItemCount() {
        // Before the first load users is null, so this returns 0 and no row is ever bound against
        // a null list.
        return null == users ? 0 : users.size();
    }

    void setOnItemClickListener(OnOrganizationUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public OrganizationUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrganizationUserViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_organization_user, parent, false));
    }

    @Override
    protected List<MemberProfile> getItems() {
        return users;
    }

    @Override
    public void onBindViewHolder(OrganizationUserViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so when this runs users is non-null and the
        // index is within its size.
        final MemberProfile member = users.get(position);
        holder.nameView.setText(null != member.getName() ? member.getName() : "");
        holder.organizationView.setText(member.getProfileName());
        holder.jobTitleView.setText(member.getRole());
        ImageLoader.getInstance().loadCircleWithPlaceholder(holder.avatarView, member.getAlias(),
                R.drawable.ic_placeholder_user);
        // Each bind installs a new listener that captures this row's member, replacing the one
        // from any earlier position of the recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onUserClick(member);
                }
            }
        });
    }

    protected class OrganizationUserViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView organizationView;
        TextView jobTitleView;
        ImageView avatarView;

        public OrganizationUserViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.people_item_name_textview);
            organizationView = itemView.findViewById(R.id.people_item_organization_textview);
            jobTitleView = itemView.findViewById(R.id.people_item_job_title_textview);
            avatarView = itemView.findViewById(R.id.people_item_useravatar);
        }
    }

    /**
     * Package-private; UserListFragment implements it to receive taps.
     */
    interface OnOrganizationUserClickListener {
        void onUserClick(MemberProfile user);
    }
}
