/*
 * Binds the organization cards of one group: logo and cover images, name, address, a row of app
 * shortcuts and, in EXPLORE mode, a follow button. Each card is tagged with its Organization, and
 * taps go to the listener given to the constructor. Following works in one direction only. A tap
 * on an unfollowed card updates the button, marks the organization followed, sends the shared
 * OrganizationCountRequest for its id and broadcasts that organizations changed. App shortcuts are
 * built by mapping each AppInfo to a NavigationItem, then to a TabItem, and an AppsListController
 * shows them.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.app.BaseApplication;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.common.app.home.view.apps.AppsListController;
import com.quaneto.navigation.NavigationItem;
import com.quaneto.entity.AppInfo;
import com.quaneto.enums.AppSection;
import com.quaneto.analytics.event2.FollowOrganizationEvent;
import com.quaneto.model.entities.ExploreMode;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Visibility2;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.utils.FeatureMapper;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.NetworkUtils;
import com.quaneto.utils.TextBlankUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAdapter2 extends BaseRecyclerAdapter<Organization, OrganizationAdapter2.OrganizationViewHolder> {

	/**
	 * Handed to each AppsListController built for a card.
	 */
	private TabItemSelectListener connectHelper;
    /**
     * One request object shared by all cards; each follow sets its organization id and then
     * executes it.
     */
    private OrganizationCountRequest followHelper;
    /**
     * Replaced on every bind by a controller for that card's app list.
     */
    private AppsListController organizationCardHelper;
    private Activity activity;

    /**
     * EXPLORE shows the follow button; any other value hides it.
     */
    private ExploreMode type;

	public OrganizationAdapter2(View.OnClickListener clickListener,
                                TabItemSelectListener connectHelper,
                                Activity activity,
                                ExploreMode type,
                                OrganizationCountRequest followHelper) {
        super(clickListener);
		this.connectHelper = connectHelper;
		this.activity = activity;
        this.type = type;
        this.followHelper = followHelper;
	}

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindOrganization(final OrganizationViewHolder holder, final Organization organization) {
        // The card carries its Organization as its tag, so the shared click listener can tell
        // which card was tapped.
        holder.card.setOnClickListener(this.clickListener);
        holder.card.setTag(organization);
        if (type == ExploreMode.EXPLORE) {
            holder.followView.setVisibility(View.VISIBLE);
            // The state is set before the CLOSED check, so even a hidden button carries a Boolean
            // tag.
            setFollowState(holder, organization.isFollowing());
            // A closed organization cannot be followed from here: its button is hidden and no new
            // listener is set.
            if (organization.getOrganizationState() == Visibility2.CLOSED) {
                holder.followView.setVisibility(View.GONE);
            } else {
                // Only a tap while the tag is false acts. A true tag means the organization is
                // already followed, and the tap is ignored because no unfollow is offered here.
                holder.followView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the current follow state
                        if (holder.followView.getTag() != null && !(Boolean) holder.followView.getTag()) {
                            // Guests are asked to sign up before they can follow
                            if (UserSession.getInstance().isGuest()) {
                                // The button and the model stay unfollowed, so a later tap runs
                                // the same check again.
                                SignUpDialog.createSignUpDialog(activity).show();
                            } else {
                                BaseApplication application = (BaseApplication) activity.getApplication();
                                application.getAppComponent().cleverTapEventLogger().logCleverTapEvent(FollowOrganizationEvent.create("Follow Organization", organization.getId(), organization.getName()));
                                // The listener is removed first, so a second quick tap does
                                // nothing and one card sends at most one follow request.
                                holder.followView.setOnClickListener(null);
                                // The button and the model are updated at once, before the request
                                // is sent and without waiting for its result.
                                setFollowState(holder, true);
                                organization.setFollowing(true);
                                // The shared request is pointed at this organization just before
                                // execute, so its id matches the latest tap.
                                followHelper.setOrganizationId(organization.getId());
                                followHelper.execute();
                                // Receivers registered with the local broadcast manager are told
                                // that the set of followed organizations changed.
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(IntentFactory.organizationsChangeIntent());
                            }
                        }
                    }
                });
            }
        } else {
            holder.followView.setVisibility(View.GONE);
        }
        organizationCardHelper = new AppsListController(holder.appsList, connectHelper, true, activity);
        // The cover block shows only when both cover and logo are non-blank, and then the logo
        // gets a rounded background. Otherwise the container is hidden, but both images are still
        // loaded below.
        if (!TextBlankUtils.isBlank(organization.getCover()) && !TextBlankUtils.isBlank(organization.getLogo())) {
            holder.coverContainer.setVisibility(View.VISIBLE);
            holder.logoView.setBackgroundResource(R.drawable.organization_logo_radius);
        } else {
            holder.coverContainer.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadRoundedWithPlaceholder(holder.logoView, organization.getLogo(), 8, R.drawable.ic_org_placeholder);

        ImageLoader.getInstance().loadCircleWithPlaceholder(holder.coverView, organization.getCover(), R.drawable.cover_img_placeholder);
        // A null short name falls back to the full name; an empty short name is still shown as it
        // is.
        holder.nameView.setText(organization.getShortName() == null ? organization.getName() : organization.getShortName());
        // A missing location gives an empty address. A missing address is resolved from the
        // location only while the device is online; otherwise the stored value, which may be null,
        // is set.
        if (organization.getLocation() == null) {
            holder.addressView.setText("");
        } else {
            if (organization.getLocation().getAddress() == null && NetworkUtils.connected) {
                holder.addressView.setText(organization.getLocation().resolveAddress(activity.getApplicationContext()));
            } else {
                holder.addressView.setText(organization.getLocation().getAddress());
            }
        }

        List<NavigationItem> list = new ArrayList<>();
        // Apps with no app entry, and apps FeatureMapper cannot map, are dropped from the card.
        for (AppInfo app : organization.getApps()) {
            if (app.getApp() != null) {
                app.getApp();
                AppSection section = AppSection.DONATIONS;
                NavigationItem item = FeatureMapper.toFeatureType(app);
                if (item != null) {
                    list.add(item);
                }
            }
        }

        List<TabItem> tabItems = new ArrayList<>();
        TabItem tabItem;
        // Navigation items for which createHandler returns null are skipped, so tabItems can be
        // shorter than list.
        for (NavigationItem item : list) {
            tabItem = FeatureMapper.createHandler(item, false);
            if (tabItem != null) tabItems.add(tabItem);
        }

        bindViews(organization, holder.itemView);
        organizationCardHelper.showApps(tabItems, 1, organization);
    }

    @Override
    public OrganizationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrganizationViewHolder(inflateView(R.layout.list_item_connect_organization, parent));
    }

    @Override
    public void bindItem(OrganizationViewHolder holder, Organization item) {
        bindOrganization(holder, item);
    }

    private void setFollowState(OrganizationViewHolder holder, boolean state) {
        // Background, tag, text, text colour and icon always flip together.
        holder.followView.setBackgroundResource(state ? R.drawable.bg_button_unborder_follow : R.drawable.bg_button_unfollow);
        holder.followView.setText(state ? R.string.following : R.string.follow);
        holder.followView.setTag(state);
        // Following uses the secondary colour; not following uses the inverse primary colour.
        holder.followView.setTextColor(ThemeAttrUtils.getThemeAttrValue(activity,
                (state ? R.attr.colorSecondary : R.attr.colorPrimaryInverse)));
        // On API 17 and later the icon is set from its resource id, with 0 meaning no icon. Older
        // versions load the drawable and set its bounds by hand, because setCompoundDrawables
        // draws nothing without bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.followView.setCompoundDrawablesWithIntrinsicBounds(state ? R.drawable.ic_follow_sign : 0, 0, 0, 0);
        } else {
            Drawable img = activity.getResources().getDrawable(R.drawable.ic_follow_sign);
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            holder.followView.setCompoundDrawables(state ? img : null, null, null, null);
        }
    }

    /**
     * Caches the card's views. followView also holds the follow state as its Boolean tag.
     */
    protected class OrganizationViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        RelativeLayout coverContainer;
        ImageView coverView;
        ImageView logoView;
        TextView nameView;
        TextView addressView;
        RecyclerView appsList;
        TextView followView;

        public OrganizationViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.cvOrganization);
            coverContainer = (RelativeLayout) itemView.findViewById(R.id.rlCover);
            coverView = (ImageView) itemView.findViewById(R.id.ivCover);
            logoView = (ImageView) itemView.findViewById(R.id.ivLogo);
            nameView = (TextView) itemView.findViewById(R.id.tvOrganizationName);
            addressView = (TextView) itemView.findViewById(R.id.tvOrganizationAddress);
            RelativeLayout appsContainer = (RelativeLayout) itemView.findViewById(R.id.rlOrganizationApps);
            appsList = (RecyclerView) itemView.findViewById(R.id.rvOrganizationApps);
            followView = (TextView) itemView.findViewById(R.id.tvFollow);
        }
    }
}
