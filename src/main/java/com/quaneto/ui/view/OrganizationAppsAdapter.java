/*
 * Shows a list of tab items as themed app cards in a RecyclerView. onCreateViewHolder inflates a
 * card, and the holder styles it with the application's current theme. onBindViewHolder fills the
 * card's name, icon and content description from the item's resource ids and wires its click to
 * the listener. On each bind, the adapter's payload is also stored on the item, so the selected
 * item carries that attachment when the listener receives it.
 */
package com.quaneto.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quaneto.PositionInApplication;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.CollectionUtils;
import com.sarcs.members.R;

import java.util.List;

/**
 * Organization apps adapter
 * Responsible for showing apps name, icon and description
 * Reacts on apps selection
 */
class OrganizationAppsAdapter extends RecyclerView.Adapter<OrganizationAppsAdapter.AppsViewHolder> {
    private final TabItemSelectListener listener;
    private final List<TabItem> apps;
    private Activity activity;
    /**
     * Attachment stamped onto every bound item; null clears any payload an item carried before.
     */
    private Object payload;

    OrganizationAppsAdapter(List<TabItem> apps, TabItemSelectListener listener, Activity activity, Object attachment) {
        this.apps = apps;
        this.listener = listener;
        this.activity = activity;
        this.payload = attachment;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOrZero(apps);
    }

    @Override
    public void onBindViewHolder(AppsViewHolder viewHolder, int position) {
        // The menu id serves as a string resource for both the visible name and the description,
        // and the color id is used as the drawable for the icon.
        final TabItem item = apps.get(position);
        viewHolder.setAppName(item.getMenuId());
        viewHolder.setAppIcon(item.getColorId());
        viewHolder.setAppDescription(item.getMenuId());
        // The listener is nullable, and a click with no listener does nothing; the item is
        // captured per bind, so a recycled view always reports its current item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelect(item);
                }
            }
        });
        // Runs on every bind, so each item's payload follows the adapter's current payload,
        // including null.
        if (payload != null) {
            item.setPayload(payload);
        } else {
            item.setPayload(null);
        }
    }

    @Override
    public AppsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppsViewHolder(activity,
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.organization_app, viewGroup, false
                ), getItemCount());
    }

    static class AppsViewHolder extends RecyclerView.ViewHolder {
        CardView cvApp;
        TextView tvAppName;
        ImageView ivApp;
        private Activity activity;
        private LightViewStyler viewStyler;

        AppsViewHolder(Activity activity, View itemView, int apps) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.activity = activity;
            // The application object must be a PositionInApplication, or this cast throws
            // ClassCastException.
            PositionInApplication application = (PositionInApplication) itemView.getContext().getApplicationContext();
            ThemeProvider themeProvider = application.getThemeProvider();
            viewStyler = new LightViewStyler(themeProvider.getTheme());
            // Styles every child of the inflated card once, when the holder is created rather than
            // on each bind.
            viewStyler.styleGroup((ViewGroup) itemView);
        }

        void setAppName(int nameId) {
            tvAppName.setText(activity.getString(nameId));
        }

        void setAppIcon(int iconId) {
            ivApp.setImageResource(iconId);
        }

        void setAppDescription(int nameId) {
            // The description joins two resource entry names and lowercases the result; for
            // example, card id cvApp and string entry menu_news give "cvapp_menu_news".
            String appName = activity.getResources().getResourceEntryName(cvApp.getId());
            String itemName = activity.getResources().getResourceEntryName(nameId);
            cvApp.setContentDescription((appName + "_" + itemName).toLowerCase());
        }
    }
}
