/*
 * Shows membership plans as rows whose icon, title and subtitle come straight from each plan. The
 * icon is set from a drawable resource id on the plan rather than loaded from an image address.
 * Rows are inflated from a single layout and themed with LightViewStyler in the holder
 * constructor. Each filled row is then passed with its plan to the base adapter's bindViews.
 */
package com.quaneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.model4.SubscriptionPlan;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.sarcs.members.R;

public class MembershipPlanAdapter extends BaseRecyclerAdapter<SubscriptionPlan, MembershipPlanAdapter.MembershipPlanViewHolder> {
    public MembershipPlanAdapter(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    protected void bindItem(MembershipPlanViewHolder holder, SubscriptionPlan item) {
        // getIconResId must return a valid drawable resource id; setImageResource resolves it
        // synchronously on the calling thread.
        holder.image.setImageResource(item.getIconResId());
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        bindViews(item, holder.itemView);
    }

    @Override
    public MembershipPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflateView(R.layout.list_item_membership_plan, parent);
        return new MembershipPlanViewHolder(v);
    }


    protected static class MembershipPlanViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView subtitle;

        /**
         * Theming is applied to the row's children before the three views are looked up; the
         * application context must be a PositionInApplication or the cast throws
         * ClassCastException.
         */
        public MembershipPlanViewHolder(View view) {
            super(view);

            ThemeProvider themeProvider = ((PositionInApplication) view.getContext().getApplicationContext()).getThemeProvider();
            ThemeViewStyler themeViewStyler = new LightViewStyler(themeProvider.getTheme());
            themeViewStyler.styleChildren((ViewGroup) view);
            image = (ImageView) view.findViewById(R.id.iv_membership_plan_image);
            title = (TextView) view.findViewById(R.id.tv_membership_plan_title);
            subtitle = (TextView) view.findViewById(R.id.tv_membership_plan_subtitle);
        }
    }
}
