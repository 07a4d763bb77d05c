/*
 * ViewPager adapter that shows one page per GameTicket of an ItemPage. setTicketGroup stores the
 * page, adds its data to items and refreshes; instantiateItem inflates a ticket layout, fills it
 * in bindTicket from the ticket and the current profile's organization, and uses the inflated view
 * itself as the page key, which isViewFromObject compares by identity. getCount reflects the
 * tickets held in items, while getTicketCount returns the count reported by the ItemPage.
 */
package com.quaneto.tickets.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.quaneto.cache.ProfileCache;
import com.quaneto.orm.feed.GameTicket;
import com.quaneto.orm.feed.ItemPage;
import com.quaneto.orm.feed.Organization;
import com.quaneto.tickets.util.TicketUtils;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.utils.BitmapUtils;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class TicketPagerAdapter extends PagerAdapter {

    private final Context context;
    private ItemPage ticketGroup;
    private List<GameTicket> items;


    public TicketPagerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    private void loadItems() {
        // Appends to the existing list, so each call adds the page's tickets after any already
        // held.
        TicketPagerAdapter.this.items.addAll(ticketGroup.getData());
    }


    public void setTicketGroup(ItemPage ticketGroup) {
        this.ticketGroup = ticketGroup;
        loadItems();
        notifyDataSetChanged();
    }
    /**
     * Reads the count from the stored ItemPage, so setTicketGroup must be called first.
     */
    public int getTicketCount() {
        return ticketGroup.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without attaching; it is added to the container explicitly below
        // so destroyItem can remove the same view.
        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.my_ticket_layout, container, false);
        bindTicket(items.get(position), item, position);
        container.addView(item);
        // The returned view doubles as the page key that destroyItem casts back and
        // isViewFromObject compares.
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }


    private void bindTicket(GameTicket ticket, ViewGroup view, int itemCount) {
        ImageView logo = view.findViewById(R.id.iv_logo);
        ImageView ticketBackground = view.findViewById(R.id.iv_ticket_background);
        TextView gameName = view.findViewById(R.id.tv_game_name);
        TextView gameDate = view.findViewById(R.id.tv_game_date);
        TextView stadiumName = view.findViewById(R.id.tv_stadium_name);
        TextView zoneName = view.findViewById(R.id.tv_zone_name);
        TextView ticketPrice = view.findViewById(R.id.tv_ticket_price);
        TextView authorName = view.findViewById(R.id.tv_ticket_author_name);
        TextView ticketId = view.findViewById(R.id.tv_ticket_id);
        ImageView barcode = view.findViewById(R.id.iv_barcode);

        // The logo comes from the current profile's organization; when there is none, the logo
        // view's visibility is left unchanged.
        Organization organization = ProfileCache.getInstance(context).getCurrentProfile();
        if(organization != null) {
            if (TextUtils.isEmpty(organization.getLogo())) {
                logo.setVisibility(View.INVISIBLE);
            } else {
                logo.setVisibility(View.VISIBLE);
                // A non-empty logo URL is loaded with rounded corners using radius argument 9.
                ImageLoader.getInstance().loadRoundedCorners(logo, organization.getLogo(), 9);
            }
        }
        // The background is shown only when the ticket has a cover with a non-empty URL and is
        // otherwise made invisible, still keeping its space.
        if(ticket.getCover() != null && !TextUtils.isEmpty(ticket.getCover().getUrl())) {
            ticketBackground.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCenterCrop(ticketBackground, ticket.getCover().getUrl());
        }else {
            ticketBackground.setVisibility(View.INVISIBLE);
        }


        gameName.setText(ticket.getGameName());
        gameDate.setText(DateFormatUtils.formatRangeCompact(context, ticket.getStartDate(), ticket.getEndDate(), false));
        stadiumName.setText(ticket.getStadiumName());
        zoneName.setText(ticket.getZoneName());
        // Price and buyer both follow a ": " prefix; getPriceText turns a zero or negative price
        // into the free text.
        ticketPrice.setText(": " + TicketUtils.getPriceText(context, ticket.getTicketPrice()));
        // A missing buyer shows only the prefix.
        authorName.setText(": " + (ticket.getPurchasedBy() == null ? "" : ticket.getPurchasedBy()));
        ticketId.setText(ticket.getTicketNumber());

        // The QR code arrives as a base64 string and is decoded into a bitmap for the barcode
        // view.
        barcode.setImageBitmap(BitmapUtils.decodeBase64Bitmap(ticket.getQrCodeImage()));
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Identity is correct here because instantiateItem returns the page view itself as its key.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
