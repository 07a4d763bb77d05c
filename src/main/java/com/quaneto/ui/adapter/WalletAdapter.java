/*
 * Lists payments as wallet rows. Each header shows the payment's name, the organisation's name, or
 * a fixed two-line donation header for emergency-type entities. The row also shows the price as a
 * money string and a status line whose message, text and colour come from a WalletItemDisplay
 * built with the adapter's theme. An avatar image falls back to the app logo, and a video marker
 * is shown when the payment has video. One styler is built per adapter and passed to each holder's
 * constructor, which uses it to theme the row.
 */
package com.quaneto.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.Payment;
import com.quaneto.payments.WalletItemDisplay;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

public class WalletAdapter extends BaseRecyclerAdapter<Payment, WalletAdapter.WalletViewHolder> {

    Context context;
    private LightViewStyler viewDecorator;

    public WalletAdapter(Context context, View.OnClickListener clickListener) {
        super(clickListener);
        this.context = context;
        ThemeProvider themeProvider = ((PositionInApplication)context.getApplicationContext()).getThemeProvider();
        viewDecorator = new LightViewStyler(themeProvider.getTheme());
    }

    @Override
    protected void bindItem(WalletViewHolder holder, Payment item) {
        // Defaulting to an empty string lets the header fall back cleanly when there is no
        // organisation and no payment name.
        String ogName = "";
        if(item.getOrganization() != null) {
            ogName = item.getOrganization().getName();
        }
        // Emergency payments are shown as a donation with a fixed header
        if(item.getEntityDetails() != null && item.getEntityDetails().getType()!=null && item.getEntityDetails().getType()== FeedType.TYPE_EMERGENCY){
            // Two string resources are joined with a newline, so the header spans two lines
            // whatever the payment's own name is.
            holder.headerView.setText(context.getResources().getString(R.string.red_cross_society)+"\n"+context.getResources().getString(R.string.donation_txt));
        }else {
            // An empty or null payment name falls back to the organisation's name.
            holder.headerView.setText(TextUtils.isEmpty(item.getName()) ? ogName : item.getName());
        }
        // The money_value resource is formatted with the payment's price.
        holder.subheaderView.setText(context.getString(R.string.money_value, item.getPrice()));
        // A new display helper is built on every bind from the payment and the adapter's theme. It
        // then supplies the status message resource, the status text and the colour.
        WalletItemDisplay display = new WalletItemDisplay(item, viewDecorator.getTheme());
        holder.promoView.setText(context.getString(display.getStatusMessageRes(), display.getStatusText(context)));
        holder.promoView.setTextColor(display.getStatusColor(context));

        ImageLoader.getInstance().loadPlaceholder(holder.avatarView, item.getDisplayImage(), R.drawable.ic_app_logo);

        // A conditional sets visibility both ways, so recycled rows do not keep the marker.
        holder.videoButton.setVisibility(item.hasVod() ? View.VISIBLE : View.GONE);
        // Only the row is passed to bindViews here, unlike the other adapters, which also pass
        // their buttons.
        bindViews(item, holder.itemView);
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new WalletViewHolder(inflateView(R.layout.list_item_wallet, viewGroup), viewDecorator);
    }

    protected static class WalletViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerView;
        public final TextView subheaderView;
        public final TextView promoView;
        public final ImageView avatarView;
        public final ImageView videoButton;

        /**
         * The styler parameter is typed as ThemeViewStyler, so any styler of that type can theme
         * the row.
         */
        public WalletViewHolder(View view, ThemeViewStyler viewDecorator) {
            super(view);
           headerView = (TextView) view.findViewById(R.id.list_item_header);
           subheaderView = (TextView) view.findViewById(R.id.list_item_subheader);
           promoView = (TextView) view.findViewById(R.id.list_item_promo);
           avatarView = (ImageView) view.findViewById(R.id.list_item_avatar);
           videoButton = view.findViewById(R.id.play_video_button);
           viewDecorator.styleChildren((ViewGroup)view);
        }
    }
}
