/*
 * Shows branch contact items in a RecyclerView with two row layouts: an item whose marker is set
 * gets the nearest-branch row, and every other item gets the plain branch row. Tapped items are
 * pushed into a BehaviorSubject exposed by selections(), so a subscriber gets each tap and a late
 * subscriber also gets the latest one. The item list is held by reference: setItems replaces it,
 * and getItems hands out that same list, which callers may append to. Each view holder styles
 * itself from the application's theme when it is created.
 */
package com.quaneto.authentication.branch.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.authentication.paging.model.ContactItem;
import com.quaneto.common.view.BaseRecyclerAdapter;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class BranchAdapter extends BaseRecyclerAdapter<ContactItem, BranchAdapter.BaseBranchViewHolder> {

    private Context context;
    private List<ContactItem> branches;
    /**
     * A BehaviorSubject, so a subscriber added after a tap still receives the most recent selected
     * item.
     */
    private final BehaviorSubject<ContactItem> selectionSubject;

    public BranchAdapter(Context context, List<ContactItem> branches) {
        this.context = context;
        this.branches = branches;
        selectionSubject = BehaviorSubject.create();
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the item's hashCode, so two items with equal hash codes would share an
        // id once stable ids are turned on.
        return branches.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list falls back to the plain row type instead of calling get(position) on it.
        if (branches.isEmpty()) return 1;
        // A non-null marker selects type 0, the nearest-branch row; this is the same test the
        // header adapter uses to choose header id 0.
        if (branches.get(position).marker != null) return 0;
        return 1;
    }

    @Override
    protected List<ContactItem> getItems() {
        return branches;
    }

    protected void setItems(List<ContactItem> items) {
        this.branches = items;
    }

    @Override
    public BaseBranchViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType only ever comes from getItemViewType, so it is 0 or 1; any other value would
        // return null here.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.select_nearest_branch_list_item, parent, false);
                return new NearestBranchViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.select_branch_list_item, parent, false);
                return new BranchViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final BaseBranchViewHolder holder, int position) {
        // The item is looked up with the holder's adapter position, not the position argument.
        holder.bind(branches.get(holder.getAdapterPosition()));
        // A new listener replaces the old one on each bind, so a recycled holder never keeps a
        // listener for its previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time because the holder may have moved or
                // been rebound since it was bound; NO_POSITION means the item is gone, and the tap
                // is dropped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    selectionSubject.onNext(branches.get(index));
                }
            }
        });
    }

    public Observable<ContactItem> selections() {
        return selectionSubject;
    }

    abstract class BaseBranchViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView logo;
        TextView subtitle;

        public BaseBranchViewHolder(View itemView) {
            super(itemView);
            // This throws ClassCastException unless the application object implements
            // PositionInApplication.
            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();
            // styleGroup needs a ViewGroup, so both row layouts must have a ViewGroup as their
            // root.
            new LightViewStyler(themeProvider.getTheme()).styleGroup((ViewGroup) itemView);
            // Both row layouts must define all three ids, because this shared constructor looks
            // them up for both holder types.
            title = (TextView) itemView.findViewById(R.id.tv_header);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        }

        public abstract void bind(ContactItem model);

    }

    class BranchViewHolder extends BaseBranchViewHolder {

        public BranchViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ContactItem model) {
            title.setText(model.title);
            subtitle.setText(model.subtitle);
            // model.description is used as the logo image source, and the gray organization icon
            // is the placeholder.
            ImageLoader.getInstance().loadCircleWithPlaceholder(logo, model.description, R.drawable.ic_empty_organization_gray);
        }
    }

    class NearestBranchViewHolder extends BaseBranchViewHolder {

        public NearestBranchViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ContactItem model) {
            // Only holders of type 0 get here, so marker is non-null. checked decides between
            // showing branch details and the "find nearest" prompt.
            if (model.marker.checked) {
                title.setText(model.title);
                // The subtitle color is set in both branches because holders are recycled;
                // otherwise a reused row would keep the color from its other state.
                subtitle.setTextColor(context.getResources().getColor(R.color.textColorSubheader));
                ImageLoader.getInstance().loadCircleWithPlaceholder(logo, model.description, R.drawable.ic_empty_organization_gray);
                subtitle.setText(model.subtitle);
            } else {
                subtitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                title.setText(R.string.your_nearest_branch);
                // The "find" label is shown in upper case, using the device's default locale.
                subtitle.setText(context.getResources().getString(R.string.find).toUpperCase());
                ImageLoader.getInstance().loadCircleWithPlaceholder(logo, model.description, R.drawable.ic_empty_organization_gray);
            }
        }
    }
}
