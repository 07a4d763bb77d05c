/*
 * Static view helpers: horizontal RecyclerView dividers built with HorizontalDividerItemDecoration
 * in transparent, themed or given colors; elevation that is set only where the platform supports
 * it; and a left-side compound drawable for a TextView.
 */
package com.quaneto.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.values.ThemeValues;
import com.sarcs.members.R;

public abstract class UiHelpers {

    /**
     * On API levels below 21, the call does nothing.
     */
    public static void setElevationCompat(View view, float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevation);
        }
    }

    public static RecyclerView.ItemDecoration createDividerSpace(Context context) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context);
            // A transparent divider only adds divider_space of empty space between items.
            builder.sizeResId(R.dimen.divider_space).color(Color.TRANSPARENT);
            return builder.build();
    }

    public static RecyclerView.ItemDecoration createThemedDivider(Context context){
        // Requires an application context that is a PositionInApplication; the theme's border
        // value must be a color string that Color.parseColor accepts.
        ThemeValues themeValues = ((PositionInApplication) context.getApplicationContext()).getThemeProvider().getTheme();
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context);
        return builder.sizeResId(R.dimen.divider).color(Color.parseColor(themeValues.getBorders())).build();
    }

    /**
     * size is a dimension resource id, not a pixel count.
     */
    public static RecyclerView.ItemDecoration createDividerSpace(Context context, int size) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context);
            builder.sizeResId(size).color(Color.TRANSPARENT);
            return builder.build();
    }

    /**
     * color is a resolved color int, not a resource id.
     */
    public static RecyclerView.ItemDecoration createDividerWithColor(Context context, int color) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context);
        builder.sizeResId(R.dimen.divider).color(color);
        return builder.build();
    }

    public static void setCompoundDrawable(Context context, TextView view, int drawableId) {
        Drawable drawable;
        // API 21 and up load the drawable through AppCompatResources; older levels resolve it by
        // setting it on a throwaway ImageView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = AppCompatResources.getDrawable(context, drawableId);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(drawableId);
            drawable = imageView.getDrawable();
        }
        // Puts the drawable on the left, sized to its intrinsic bounds, and clears the top, right
        // and bottom drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
