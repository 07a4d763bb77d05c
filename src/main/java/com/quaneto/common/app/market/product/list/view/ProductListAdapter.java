/*
 * Shows products as rows in a RecyclerView. setProducts replaces the whole list, and each bound
 * row keeps its Product in the view tag. The adapter itself is the click listener for every row
 * and reads the tag back to pass the product on. The nested view holder themes its row once when
 * it is created. On bind it fills the title, price, discount, stock hint, image or placeholder,
 * and the video play marker.
 */
package com.quaneto.common.app.market.product.list.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.common.app.market.ProductPriceInfo;
import com.quaneto.i.d.product.Product;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StreamUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>
        implements View.OnClickListener {

    private List<Product> products = new ArrayList<>();
    private ProductClickListener clickListener;

    ProductListAdapter() {
    }

    void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onClick(View v) {
        // The tag set in bind holds the product now shown in the clicked row, so a reused row
        // reports its current item.
        Product product = (Product) v.getTag();
        // With no listener set, clicks are ignored.
        if (clickListener != null) {
            clickListener.onProductClick(product);
        }
    }

    @Override
    public void onBindViewHolder(ProductViewHolder viewHolder, int position) {
        Product product = products.get(position);
        viewHolder.bind(product);
        // One shared listener is set on every bind; it finds the product through the tag rather
        // than the adapter position.
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_product, parent, false);
        return new ProductViewHolder(itemView);
    }

    public void setProducts(List<Product> products) {
        // The list is stored by reference, not copied, and notifyDataSetChanged redraws every row.
        // The fragment then also dispatches its diff result.
        this.products = products;
        notifyDataSetChanged();
    }

    public interface ProductClickListener {
        void onProductClick(Product product);
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final ImageView imageView;
        private final TextView priceView;
        private final View playButton;
        private final TextView shortageView;
        private final View discountPanel;
        private final TextView previousPriceView;
        private final TextView discountView;
        private final ImageView placeholderView;

        ProductViewHolder(View itemView) {
            super(itemView);
            // The application context must be a PositionInApplication, or this cast throws.
            PositionInApplication app = ((PositionInApplication) itemView.getContext().getApplicationContext());
            ThemeProvider themeProvider = app.getThemeProvider();
            LightViewStyler viewStyler = new LightViewStyler(themeProvider.getTheme());
            // Styling runs once per holder when it is created, not on each bind.
            viewStyler.styleChildren((ViewGroup) itemView);
            titleView = itemView.findViewById(R.id.tv_item_title);
            priceView = itemView.findViewById(R.id.tv_item_price);
            placeholderView = itemView.findViewById(R.id.iv_placeholder);
            imageView = itemView.findViewById(R.id.iv_item_image);
            playButton = itemView.findViewById(R.id.iv_play_video);
            shortageView = itemView.findViewById(R.id.tv_item_shortage_hint);

            discountPanel = itemView.findViewById(R.id.ll_discount_panel);
            previousPriceView = itemView.findViewById(R.id.tv_item_previous_price);
            discountView = itemView.findViewById(R.id.tv_item_discount);
        }

        private void bindPrice(ProductPriceInfo priceInfo) {
            CharSequence priceText = priceInfo.getPriceText();
            priceView.setText(priceText);
        }

        private void bindShortageHint(ProductPriceInfo priceInfo) {
            shortageView.setVisibility(priceInfo.hasStockInfo() ? View.VISIBLE : View.GONE);
            // The label is set even when hidden, so a reused row never keeps an old hint text.
            shortageView.setText(priceInfo.getStockLabel());
        }

        void bind(Product product) {
            itemView.setTag(product);
            titleView.setText(product.getName());
            Context ctx = titleView.getContext();
            ProductPriceInfo priceInfo = new ProductPriceInfo(ctx, product);
            bindPrice(priceInfo);
            bindDiscount(priceInfo);
            bindShortageHint(priceInfo);
            String thumbUrl = product.getThumbnailUrl();
            // With a thumbnail URL the image shows and the placeholder hides; an empty or null URL
            // does the reverse.
            if (!TextUtils.isEmpty(thumbUrl)) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadPlain(imageView, thumbUrl);
                placeholderView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
            }
            // The play marker shows only for products that StreamUtils.isVod accepts.
            if (StreamUtils.isVod(product)) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }
        }

        private void bindDiscount(ProductPriceInfo priceInfo) {
            if (priceInfo.hasDiscount()) {
                discountPanel.setVisibility(View.VISIBLE);
                previousPriceView.setText(priceInfo.getStrikePrice());
                discountView.setText(priceInfo.getDiscountText());
            } else {
                // Hiding the panel covers rows reused from a discounted product; their old texts
                // remain but are not shown.
                discountPanel.setVisibility(View.GONE);
            }
        }
    }
}
