/*
 * Shows organizations as rows with name, city, industry and a circular logo, falling back to
 * coloured initials while no logo is drawn. It reports one content view type and builds every row
 * through onCreateItemViewHolder. Binding casts each entity to Organization and fills the row only
 * when the holder is a BaseOrganizationViewHolder. Each bind first shows the initials view, then
 * swaps in a fresh layout listener that hides it once the avatar holds a drawable with positive
 * height. Removing the previous listener first means a recycled row never keeps one tied to an
 * older organization.
 */
package com.quaneto.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.cache.ProfileCache;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.model.Entity;
import com.quaneto.utils.ColorGenerator;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

public class OrganizationAdapter extends HeaderAdapter {
    /**
     * Returned as the content view type; onCreateViewHolder does not look at the type and always
     * inflates the organization layout.
     */
    private int layoutId = R.layout.list_item_feed;
    /**
     * Used here only to derive initials from the organization name.
     */
    private ProfileCache nameFormatter;

    public OrganizationAdapter(ProfileCache nameFormatter, View.OnClickListener onClickListener) {
        super(null, onClickListener);
        this.nameFormatter = nameFormatter;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Entity entity) {
        // Both casts throw ClassCastException if the entity is not an Organization or the holder
        // is not a HeaderViewHolder.
        bindHolder((HeaderViewHolder) holder, (Organization) entity);
    }

    @Override
    protected int getContentViewType(int position) {
        return layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but does not affect which layout is inflated.
        return onCreateItemViewHolder(parent, viewType);
    }

    protected void bindHolder(HeaderViewHolder target, final Organization organization) {
        // The check is against the base class while the cast is to OrganizationViewHolder; every
        // holder this adapter creates is an OrganizationViewHolder, so the cast holds here.
        if (target instanceof BaseOrganizationViewHolder) {
            final OrganizationViewHolder orgHolder = (OrganizationViewHolder) target;
            bindOrganization(orgHolder, organization);
        }
    }

    public HeaderViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflateView(R.layout.list_item_organization, parent);
        return new OrganizationViewHolder(v);
    }


    public void bindOrganization(final OrganizationViewHolder holder, final Organization organization) {
        holder.setHeader(organization.getName());
        // A null location or an empty city both fall through to setSubheader(null), which hides
        // the subheader.
        if (organization.getLocation() != null && !TextUtils.isEmpty(organization.getLocation().getCity())) {
            holder.setSubheader(organization.getLocation().getCity());
        } else {
            holder.setSubheader(null);
        }
        holder.setPromo(organization.getIndustry());
        // The initials are shown and the old avatar cleared before loading, so a recycled row
        // neither shows the previous logo nor keeps the initials hidden.
        holder.logo.setVisibility(View.VISIBLE);
        holder.avatar.setImageDrawable(null);
        ImageLoader.getInstance().loadCircle(holder.avatar, organization.getLogo());
        // Hide the initials once the logo image has actually been drawn.
        if (holder.avatarLayoutListener != null) {
            // The previous organization's listener is removed first, so it cannot hide the
            // initials for this one.
            holder.avatar.removeOnLayoutChangeListener(holder.avatarLayoutListener);
        }
        holder.avatarLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A drawable with intrinsic height of 0 or less, such as a plain colour drawable
                // whose height is -1, does not count as a logo, and the listener waits for a later
                // layout.
                if (holder.avatar.getDrawable() != null && holder.avatar.getDrawable().getIntrinsicHeight() > 0) {
                    holder.logo.setVisibility(View.GONE);
                    holder.avatar.removeOnLayoutChangeListener(this);
                }
            }
        };
        holder.avatar.addOnLayoutChangeListener(holder.avatarLayoutListener);
        // Initials are set on every bind, even when a logo is expected, so the text is ready if
        // the image never arrives.
        String initials = nameFormatter.getInitials(organization.getName());
        holder.logo.setText(initials);
        holder.logo.setTextColor(ColorGenerator.DEFAULT.getColor(initials));
        bindViews(organization, holder.itemView);
    }

    private class OrganizationViewHolder extends BaseOrganizationViewHolder {

        ImageView avatar;
        /**
         * The listener currently attached to avatar, kept so the next bind can detach it before
         * adding its own.
         */
        View.OnLayoutChangeListener avatarLayoutListener;

        /**
         * Both this constructor and the base constructor apply LightViewStyler to the row's
         * children; the application context must be a PositionInApplication.
         */
        public OrganizationViewHolder(View view) {
            super(view);
            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();
            ThemeViewStyler themeViewStyler = new LightViewStyler(themeProvider.getTheme());
            themeViewStyler.styleChildren((ViewGroup) itemView);
            avatar = (ImageView) view.findViewById(R.id.list_item_avatar);
        }
    }

    abstract class BaseOrganizationViewHolder extends HeaderViewHolder {

        public TextView logo;

        private TextView header;
        private TextView subheader;
        private TextView promo;

        BaseOrganizationViewHolder(View v) {
            super(v);
            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();
            ThemeViewStyler themeViewStyler = new LightViewStyler(themeProvider.getTheme());
            themeViewStyler.styleChildren((ViewGroup) itemView);
            logo = (TextView) v.findViewById(R.id.tv_list_item_logo);
            header = (TextView) v.findViewById(R.id.list_item_header);
            subheader = (TextView) v.findViewById(R.id.list_item_subheader);
            promo = (TextView) v.findViewById(R.id.list_item_promo);
        }

        /**
         * Null or empty text hides the view and clears its text, so a recycled row shows no
         * leftover value; setPromo and setSubheader follow the same rule.
         */
        void setHeader(String header) {
            if (TextUtils.isEmpty(header)) {
                this.header.setVisibility(View.GONE);
                this.header.setText("");
            } else {
                this.header.setVisibility(View.VISIBLE);
                this.header.setText(header);
            }
        }

        public void setPromo(String promo) {
            if (TextUtils.isEmpty(promo)) {
                this.promo.setVisibility(View.GONE);
                this.promo.setText("");
            } else {
                this.promo.setVisibility(View.VISIBLE);
                this.promo.setText(promo);
            }
        }

        void setSubheader(String subheader) {
            if (TextUtils.isEmpty(subheader)) {
                this.subheader.setVisibility(View.GONE);
                this.subheader.setText("");
            } else {
                this.subheader.setVisibility(View.VISIBLE);
                this.subheader.setText(subheader);
            }
        }
    }
}
