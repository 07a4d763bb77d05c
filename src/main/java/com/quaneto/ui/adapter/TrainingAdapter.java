/*
 * Flattens a list of group pages of training items into one list of rows, with an optional divider
 * row before each non-empty page. buildRows produces the rows and records each page's training
 * mode in categories. getItemViewType tells dividers from items by a null id, and
 * onCreateViewHolder picks the holder from that layout id. Each holder's bind fills its views and
 * wires the shared click listener, and setTrainings rebuilds the rows and redraws.
 */
package com.quaneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.enums.CourseMode;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.TrainingLevel;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.TrainingDeliveryDescriptor;
import com.quaneto.descriptor.TrainingTypeDescriptor;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.GroupPage;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class TrainingAdapter extends RecyclerView.Adapter<TrainingAdapter.BaseTrainingViewHolder> {


    private View.OnClickListener clickListener;
    private List<GroupPage> trainings;
    private boolean showDividers;
    /**
     * One training mode per non-empty page, taken from that page's first item and appended on each
     * buildRows call.
     */
    private List<CourseMode> categories;
    private List<FeedItem2> rows;

    public TrainingAdapter( List<GroupPage> trainings, boolean showDividers, View.OnClickListener clickListener) {
        this.trainings = trainings;
        this.showDividers = showDividers;
        this.categories = new ArrayList<>();
        this.rows = buildRows();
        this.clickListener = clickListener;
    }

    private List<FeedItem2> buildRows() {
        List<FeedItem2> rows = new ArrayList<FeedItem2>();
        for (GroupPage page: trainings) {
            // Pages with no items add neither rows nor a category, so get(0) below is reached only
            // when the page has at least one item.
            if (page.getCount() <= 0)
                continue;

            FeedItem2 tempItem = page.getData().get(0);
            categories.add(tempItem.getTrainingType());

            if (showDividers) {
                // a row without id is shown as a category divider
                FeedItem2 divider = new FeedItem2();
                // The mode is stored by ordinal. The page's item count is kept in numOfComments so
                // the divider can decide whether to offer a show-all button.
                divider.setTrainingType(tempItem.getTrainingType().ordinal());
                divider.setType(FeedType.TYPE_TRAINING);
                divider.setNumOfComments(page.getCount());
                rows.add(rows.size(), divider);
            }
            // Example: with dividers on, pages of 4 and 2 items give 8 rows: a divider, 4 items, a
            // divider and 2 items.
            rows.addAll(rows.size(), page.getData());
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row whose id is null is drawn as a divider, so real training items need a non-null
        // id.
        if (rows.get(position).getId() == null)
            return R.layout.training_item_divider;
        else
            return R.layout.training_item;
    }

    @Override
    public void onBindViewHolder(BaseTrainingViewHolder holder, int position) {
        holder.bind(rows.get(position));
    }

    @Override
    public BaseTrainingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case R.layout.training_item:
                // The layout id doubles as the view type, so it is inflated directly.
                return new TrainingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false));
            case R.layout.training_item_divider:
                return new DividerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false));
            default:
                // Any other view type yields no holder.
                return null;
        }
    }



    public void setTrainings(List<GroupPage> trainings) {
        this.trainings = trainings;
        this.rows = buildRows();
        notifyDataSetChanged();
    }

    public List<CourseMode> getCategories() {
        return categories;
    }



    static abstract class BaseTrainingViewHolder extends RecyclerView.ViewHolder {

        public BaseTrainingViewHolder(View itemView) {
            super(itemView);

            // Theme styling is applied once when a holder is created, not on each bind.
            PositionInApplication app = (PositionInApplication) itemView.getContext().getApplicationContext();
            final ThemeProvider themeProvider = app.getThemeProvider();

            final ThemeViewStyler viewBinder = new LightViewStyler(themeProvider.getTheme());
            viewBinder.styleChildren((ViewGroup) itemView);
        }

        public abstract void bind(FeedItem2 item);
    }

    private class DividerViewHolder extends BaseTrainingViewHolder {
        TextView categoryView;
        TextView allButton;

        public DividerViewHolder (View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.training_ctg);
            allButton = itemView.findViewById(R.id.training_all);
        }

        @Override
        public void bind(FeedItem2 item) {
            FieldBinder descriptor = new TrainingDeliveryDescriptor(item.getTrainingType());
            categoryView.setText(categoryView.getContext().getString(((TrainingDeliveryDescriptor) descriptor).getName()));
            // The show-all button appears only for pages with more than 3 items: a count of 5
            // shows it and a count of 3 hides it. The tag carries the divider row, so the click
            // listener can read its training type and count.
            if (item.getNumOfComments() > 3) {
                allButton.setVisibility(View.VISIBLE);
                allButton.setText(R.string.show_all);
                allButton.setTag(item);
                allButton.setOnClickListener(clickListener);
            }
            else
                allButton.setVisibility(View.GONE);
        }
    }

    private class TrainingViewHolder extends BaseTrainingViewHolder {
        ImageView imageView;
        TextView categoryView;
        TextView titleView;

        public TrainingViewHolder(View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.tv_category);
            titleView = itemView.findViewById(R.id.tv_title);
            imageView = itemView.findViewById(R.id.iv_training);
        }

        @Override
        public void bind(FeedItem2 item) {
            // Tagged with the item so the shared click listener can tell which training was
            // tapped.
            itemView.setTag(item);
            itemView.setOnClickListener(clickListener);
            ImageLoader.getInstance().loadCircleWithPlaceholder(imageView, item.getImageUrl(), R.drawable.training_img_default);

            // The text becomes the level name, "  |  ", then the mode name. An UN_KNOW level drops
            // the first part. An UN_KNOW mode with a known level leaves the text ending in the
            // separator.
            String category = "";
            if (item.getTrainingCategory() != TrainingLevel.UN_KNOW) {
                FieldBinder descriptor = new TrainingTypeDescriptor(item.getTrainingCategory());
                category = categoryView.getContext().getString((Integer) descriptor.readField(TrainingTypeDescriptor.TrainingTypeField.NAME)) + "  |  ";
            }

            if (item.getTrainingType() != CourseMode.UN_KNOW) {
                FieldBinder descriptor = new TrainingDeliveryDescriptor(item.getTrainingType());
                category += categoryView.getContext().getString((Integer) descriptor.readField(TrainingDeliveryDescriptor.TrainingDeliveryField.NAME));
            }

            categoryView.setText(category);
            titleView.setText(item.getName());
        }
    }
}
