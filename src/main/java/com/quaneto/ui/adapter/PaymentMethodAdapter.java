/*
 * Lists payment methods, each row showing the method's image, title and description read from its
 * public fields. Rows come from a single layout and get LightViewStyler theming in the holder
 * constructor. Each row is then passed with its method to the base adapter's bindViews.
 */
package com.quaneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.sarcs.members.R;

public class PaymentMethodAdapter extends BaseRecyclerAdapter<PaymentMethod, PaymentMethodAdapter.PaymentMethodViewHolder> {

    public PaymentMethodAdapter(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    protected void bindItem(PaymentMethodViewHolder holder, PaymentMethod item) {
        // image is used as a drawable resource id, so it must name an existing resource.
        holder.icon.setImageResource(item.image);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.description);
        bindViews(item, holder.itemView);
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(R.layout.list_item_payment_method, parent);
        return new PaymentMethodViewHolder(view);
    }

    protected class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;

        /**
         * The application context must be a PositionInApplication, or the cast throws
         * ClassCastException before any view is looked up.
         */
        public PaymentMethodViewHolder(View view) {
            super(view);
            ThemeProvider themeProvider = ((PositionInApplication) view.getContext().getApplicationContext()).getThemeProvider();
            ThemeViewStyler themeViewStyler = new LightViewStyler(themeProvider.getTheme());
            themeViewStyler.styleChildren((ViewGroup) view);
            icon = (ImageView) view.findViewById(R.id.iv_payment_image);
            title = (TextView) view.findViewById(R.id.tv_payment_title);
            subtitle = (TextView) view.findViewById(R.id.tv_payment_subtitle);
        }
    }
}
