/*
 * Binds job feed items into rows showing a logo, the title, a place line and an employment-type
 * label, and forwards a row tap to the JobClickListener. Items pile up through addJobs, which
 * appends each page to the held list, while clearJobs empties it. Each bind sets every text view,
 * using an empty string when data is missing, so recycled rows never keep another job's text.
 */
package com.quaneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.PositionDescriptor;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class FindJobAdapter extends RecyclerView.Adapter<FindJobAdapter.JobViewHolder> {

    private List<FeedItem2> jobs = new ArrayList();
    private JobClickListener clickListener;

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.find_job_list_item, parent, false);
        return new JobViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(JobViewHolder holder, int position) {
        FeedItem2 item = jobs.get(position);
        // The source is compared case-insensitively. RELIEF gets the bundled icon with no network
        // load. Any other source loads the organization logo, passing null when there is no
        // organization so the placeholder shows.
        if (item.getPositionSource() != null && item.getPositionSource().equalsIgnoreCase("RELIEF")) {
            holder.logo.setImageDrawable(AppCompatResources.
                    getDrawable(holder.itemView.getContext(), R.drawable.ic_reliefweb));
        } else {
            String logoUrl = item.getOrganization() != null ? item.getOrganization().getLogo() : null;
            ImageLoader.getInstance().loadCircleWithPlaceholder(holder.logo, logoUrl, R.drawable.ic_company_empty_60dp);
        }
        holder.titleText.setText(item.getName());
        // Prefers the stored address; with a location but no address it builds one from the
        // location; with no location the line is blank.
        if (item.getLocation() != null && item.getLocation().getAddress() != null) {
            holder.placeText.setText(item.getLocation().getAddress());
        } else if(item.getLocation() != null) {
            String name = item.getLocation().buildAddress(holder.logo.getContext());
            holder.placeText.setText(name);
        } else holder.placeText.setText("");

        if (item.getPositionType() != null) {
            FieldBinder descriptor = new PositionDescriptor(item.getPositionType());
            // The descriptor's NAME field holds a string resource id, which is resolved here
            // through the row's context.
            int stringId = (Integer) descriptor.readField(PositionDescriptor.PositionField.NAME);
            holder.employmentText.setText(holder.placeText.getContext().getString(stringId));
        } else holder.employmentText.setText("");

        // The listener is read at tap time, so setOnJobClickListener has to be called before any
        // row can be tapped.
        holder.itemView.setOnClickListener(v -> clickListener.onJobClick(item));
    }

    public void setOnJobClickListener(JobClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void addJobs(List<FeedItem2> data) {
        // On the first page the given list object is adopted as is, so later pages are added into
        // that same list.
        if (jobs.isEmpty()) {
            jobs = data;
        } else {
            jobs.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearJobs() {
        // No notify call is made here, so rows on screen stay until a later change, such as
        // addJobs, refreshes them.
        if (jobs != null) {
            jobs.clear();
        }
    }

    static class JobViewHolder extends RecyclerView.ViewHolder {

        ImageView logo;
        TextView titleText;
        TextView placeText;
        TextView employmentText;

        JobViewHolder(View itemView) {
            super(itemView);
            ThemeProvider themeProvider = ((PositionInApplication)itemView.getContext()
                    .getApplicationContext()).getThemeProvider();
            LightViewStyler theme = new LightViewStyler(themeProvider.getTheme());
            theme.styleGroup((ViewGroup) itemView);
            logo = itemView.findViewById(R.id.iv_item);
            titleText = itemView.findViewById(R.id.tv_item_job_title);
            placeText = itemView.findViewById(R.id.tv_item_job_place);
            employmentText = itemView.findViewById(R.id.tv_item_job_employment);
        }
    }

    public interface JobClickListener {

        void onJobClick(FeedItem2 item);
    }
}
