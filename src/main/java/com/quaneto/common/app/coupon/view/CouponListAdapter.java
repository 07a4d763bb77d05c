/*
 * Shows coupons in a RecyclerView, one list_item_coupon row each, with the discount and ending
 * text computed on every bind by the CouponItemMapper given to the constructor. Each row's view
 * carries its Coupon as a tag, and the adapter itself is the click listener for every row, reading
 * the tag back and passing the coupon to the registered OnCouponClickListener. setCoupons replaces
 * the whole list.
 */
package com.quaneto.common.app.coupon.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.h.coupon.detail.presenter.CouponDetailsModel;
import com.quaneto.h.coupon.detail.presenter.CouponItemMapper;
import com.quaneto.coupon.Coupon;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder>
        implements View.OnClickListener {

    /**
     * Maps each Coupon to the CouponDetailsModel whose discount and ending text a row shows.
     */
    private final CouponItemMapper presenter;
    /**
     * Starts empty, so getItemCount returns 0 before the first setCoupons.
     */
    private List<Coupon> coupons = new ArrayList<>();
    private OnCouponClickListener listener;

    CouponListAdapter(final CouponItemMapper presenter) {
        this.presenter = presenter;
    }

    void setOnCouponClickListener(final OnCouponClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public void onClick(final View v) {
        // The tag set in bind tells which coupon the tapped row shows; clicks before a listener is
        // set are ignored.
        Coupon coupon = (Coupon) v.getTag();
        if (listener != null) listener.onCouponClick(coupon);
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, int position) {
        final Coupon coupon = coupons.get(position);
        holder.bind(coupon, presenter.map(coupon));
        // One shared listener works for all rows because the coupon comes from the tag, not from
        // the position.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public CouponViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_coupon, parent, false);

        return new CouponViewHolder(itemView);
    }

    /**
     * The given list is kept by reference, and a full data change is signalled.
     */
    public void setCoupons(final List<Coupon> coupons) {
        this.coupons = coupons;
        this.notifyDataSetChanged();
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView discountView;
        TextView titleView;
        TextView endingView;

        CouponViewHolder(final View itemView) {
            super(itemView);
            PositionInApplication application =
                    (PositionInApplication) itemView.getContext().getApplicationContext();
            ThemeProvider themeProvider = application.getThemeProvider();
            new LightViewStyler(themeProvider.getTheme()).styleGroup((ViewGroup) itemView);
            discountView = itemView.findViewById(R.id.tv_item_discount);
            titleView = itemView.findViewById(R.id.tv_item_title);
            endingView = itemView.findViewById(R.id.tv_item_ending_datetime);
        }

        void bind(final Coupon coupon, final CouponDetailsModel model) {
            // Setting the tag on each bind keeps it in step when a recycled row shows a different
            // coupon.
            itemView.setTag(coupon);
            titleView.setText(coupon.getName());

            discountView.setText(model.getDiscount());

            endingView.setText(model.getEndingTime());
        }
    }

    /**
     * Interface for the click (touch) listener.
     */
    public interface OnCouponClickListener {
        public void onCouponClick(final Coupon coupon);
    }
}
