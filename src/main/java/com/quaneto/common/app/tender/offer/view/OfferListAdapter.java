/*
 * Binds a list of offers into RecyclerView rows, each showing a status-colored strip, the offer
 * name and a date line that depends on the status. Each holder styles its inflated row from the
 * application's theme when it is created. bind then tags the row view with its offer. The adapter
 * is registered as every row's click listener, so on a tap it reads the offer back from the tag
 * and passes it to the OnOfferClickListener. The whole list is replaced through setOffers.
 */
package com.quaneto.common.app.tender.offer.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.tender.Offer;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.ui.theme.values.ThemeValues;
import com.sarcs.members.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferViewHolder>
        implements View.OnClickListener {

    /**
     * Receives row taps; while it is null, taps are ignored.
     */
    private OnOfferClickListener listener;

    /**
     * Starts empty so getItemCount returns 0 before any setOffers call.
     */
    private List<Offer> offers = new ArrayList<>();

    void setListener(OnOfferClickListener listener) {
        this.listener = listener;
    }

    OfferListAdapter() {
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onClick(View v) {
        // The tag was set in OfferViewHolder.bind, so this is the offer last bound to the tapped
        // row.
        Offer offer = (Offer) v.getTag();
        if (listener != null) {
            listener.onOfferClick(offer);
        }
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        holder.bind(offers.get(position));
        // One adapter instance serves as the listener for all rows, and the row's identity travels
        // in the view tag.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.list_item_offer, parent, false);
        return new OfferViewHolder(view);
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
        // Rebinds every row; OfferListFragment.showOffers dispatches its DiffUtil result right
        // after this call.
        notifyDataSetChanged();
    }

    static class OfferViewHolder extends RecyclerView.ViewHolder {

        private final View colorIndicator;
        private final TextView nameView;
        private final TextView dateView;

        OfferViewHolder(View itemView) {
            super(itemView);
            // The application context must implement PositionInApplication, or this cast throws
            // ClassCastException.
            Context context = itemView.getContext().getApplicationContext();
            ThemeProvider themeProvider = ((PositionInApplication) context).getThemeProvider();
            ThemeViewStyler themeViewStyler = new LightViewStyler(themeProvider.getTheme());
            palette = themeViewStyler.getTheme();
            // The row root must be a ViewGroup; styling happens once per holder, not on each bind.
            themeViewStyler.styleChildren(((ViewGroup) itemView));

            colorIndicator = itemView.findViewById(R.id.color_indicator);
            nameView = itemView.findViewById(R.id.tv_tender_name);
            dateView = itemView.findViewById(R.id.tv_date);
        }

        private void bindDate(Offer offer) {

            Date date = offer.getUpdatedDate().toDate();
            String dateString = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                    .format(date);
            Resources resources = dateView.getResources();

            String result = null;
            // Closed offers (APPROVED or DECLINED) show the formatted date with the closing
            // pattern, and every other status uses the last-modified pattern.
            switch (offer.getStatus()) {
                case APPROVED:
                case DECLINED:
                    result = resources.getString(R.string.closed_on_pattern, dateString);
                    break;
                default:
                    result = resources.getString(R.string.last_modified_pattern, dateString);
                    break;
            }

            dateView.setText(result);
        }

        private void bindName(Offer offer) {
            nameView.setText(offer.getName());
        }

        private void bindColor(Offer offer) {
            Resources resources = colorIndicator.getResources();
            int color = 0;
            // OPEN and APPROVED share green, DETAILS_DISCOVERED uses accent blue, DECLINED banner
            // yellow and any other status disabled gray. Color.parseColor throws
            // IllegalArgumentException on a value it cannot parse.
            switch (offer.getStatus()) {
                case OPEN:
                case APPROVED:
                    color = Color.parseColor(palette.getTextBannerGreen());
                    break;
                case DETAILS_DISCOVERED:
                    color = Color.parseColor(palette.getAccentBlue());
                    break;
                case DECLINED:
                    color = Color.parseColor(palette.getTextBannerYellow());
                    break;
                default:
                    color = Color.parseColor(palette.getDisabledGray());
                    break;
            }

            colorIndicator.setBackgroundColor(color);
        }

        /**
         * Static, so all holders share it; each constructor overwrites it, and bindColor reads
         * whatever the most recently created holder stored.
         */
        private static ThemeValues palette;

        void bind(Offer offer) {
            // Must be set here because the adapter's onClick reads the offer back from this tag.
            itemView.setTag(offer);
            bindColor(offer);
            bindName(offer);
            bindDate(offer);
        }

    }

    public interface OnOfferClickListener {
        void onOfferClick(Offer offer);
    }

}
