/*
 * Shows subscription plans as rows with a circular icon, a name and a price line. The price line
 * reads the free string when the price equals zero. Otherwise it shows the price formatted by a
 * CurrencyFormatter, followed by a space and the annually string. The formatter is built once per
 * adapter from the application context and reused for every row.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.h.l.currency.CurrencyFormatter;
import com.quaneto.h.l.currency.CurrencyFormatterFactory;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

public class LicensePlanAdapter extends BaseRecyclerAdapter<SubscriptionPlan, LicensePlanAdapter.LicensePlanViewHolder> {

    private CurrencyFormatter priceFormatter;
    private Activity activity;

    public LicensePlanAdapter(View.OnClickListener onClickListener, Activity activity) {
        super(onClickListener);
        this.activity = activity;
        // Built from the application context, so the formatter does not depend on the activity it
        // was created from.
        this.priceFormatter = CurrencyFormatterFactory.create(activity.getApplicationContext());
    }

    @Override
    protected void bindItem(LicensePlanViewHolder holder, SubscriptionPlan item) {
        ImageLoader.getInstance().loadCircle(holder.icon, item.getIcon());
        holder.title.setText(item.getName());

        // Only an exact zero counts as free; e.g. a price of 0 shows the free string, while any
        // other value goes through format2 and gets the annually suffix.
        if (item.getPrice() == 0) {
            holder.subtitle.setText(activity.getString(R.string.free));
        } else {
            holder.subtitle.setText(priceFormatter.format2(item.getPrice()) + " " + activity.getString(R.string.annually));
        }
        // Called after the texts are set, passing the plan so the base adapter can attach it to
        // the row.
        bindViews(item, holder.itemView);
    }

    @Override
    public LicensePlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflateView(R.layout.list_item_license_plan, parent);
        return new LicensePlanViewHolder(v);
    }

    protected static class LicensePlanViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView icon;

        /**
         * The application context must be a PositionInApplication or the cast fails; the
         * LightViewStyler uses that provider's theme to style every child of the row.
         */
        public LicensePlanViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.ivImage);
            title = (TextView) view.findViewById(R.id.tvTitle);
            subtitle = (TextView) view.findViewById(R.id.tvSubtitle);
            ThemeProvider provider = ((PositionInApplication) view.getContext().getApplicationContext()).getThemeProvider();
            ThemeViewStyler helper = new LightViewStyler(provider.getTheme());
            helper.styleChildren((ViewGroup) view);
        }
    }
}
