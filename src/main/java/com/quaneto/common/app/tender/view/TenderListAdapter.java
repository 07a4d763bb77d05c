/*
 * Shows tenders in a RecyclerView, one row each with organization logo, name and end date, and
 * forwards row taps to one registered listener. Each bound row stores its tender as the view tag,
 * and the adapter itself is every row's click listener, reading that tag back on a tap. The whole
 * list is swapped by setTenders, and each row is themed when its holder is created, before its
 * child views are looked up.
 */
package com.quaneto.common.app.tender.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.tender.Tender;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.orm.feed.Organization;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TenderListAdapter extends RecyclerView.Adapter<TenderListAdapter.TenderViewHolder> implements View.OnClickListener {
    /**
     * Starts empty so getItemCount is 0 before the first setTenders; setTenders stores the
     * caller's list reference rather than copying it.
     */
    private List<Tender> tenders;
    private OnTenderClickListener listener;

    TenderListAdapter() {
        tenders = new ArrayList<>();
    }

    void setOnTenderClickListener(OnTenderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tenders.size();
    }

    @Override
    public void onClick(View view) {

        // The tag was set in bind, so a recycled row always yields the tender it currently shows.
        Tender tender = (Tender) view.getTag();
        // Taps arriving before a listener is registered are dropped.
        if (listener != null) {
            listener.onTenderClick(tender);
        }
    }

    @Override
    public void onBindViewHolder(TenderViewHolder holder, int position) {
        holder.bind(tenders.get(position));
        // Set the OnClickListener to the view.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public TenderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TenderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_tender, parent, false));
    }

    public void setTenders(List<Tender> tenders) {
        this.tenders = tenders;
        // Signals a full change; the fragment follows this with a DiffUtil dispatch for the same
        // swap.
        notifyDataSetChanged();
    }

    public interface OnTenderClickListener {
        void onTenderClick(Tender tender);
    }

    static class TenderViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        TextView titleView;
        TextView endingDateView;

        TenderViewHolder(View itemView) {
            super(itemView);

            // The application context must be a PositionInApplication, or this cast throws when
            // the first row is created.
            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();
            // Styling runs on the inflated root, which must be a ViewGroup for the cast to hold.
            new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) itemView);

            logoView = itemView.findViewById(R.id.iv_item_org_logo);
            titleView = itemView.findViewById(R.id.tv_item_title);
            endingDateView = itemView.findViewById(R.id.tv_item_ending_datetime);
        }

        private void bindEndingDate(Tender tender) {
            Date closingDate = tender.getEndDate().toDate();
            // Uses the default locale's medium date style with short time style, then inserts the
            // result into the closing_time_pattern string.
            String formatedDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(closingDate);
            String closingTimeString = endingDateView.getResources().getString(R.string.closing_time_pattern, formatedDate);
            endingDateView.setText(closingTimeString);
        }

        private void bindLogo(Tender tender) {
            Organization organization = tender.getOrganization();
            String logo = organization != null ? organization.getLogo() : null;
            // A missing organization passes a null logo to the loader together with the
            // placeholder drawable.
            ImageLoader.getInstance().loadCircleWithPlaceholder(logoView, logo, R.drawable.ic_company_empty_60dp);
        }

        private void bindTitle(Tender tender) {
            titleView.setText(tender.getName());
        }

        void bind(Tender tender) {
            // The tag is set before the views so onClick can recover this tender.
            itemView.setTag(tender);
            bindLogo(tender);
            bindTitle(tender);
            bindEndingDate(tender);
        }
    }
}
