/*
 * Builds a modal bottom sheet that lists the given items and reports the id of the one picked. The
 * constructor inflates and themes the sheet layout and puts it in a BottomSheetDialog. It then
 * wires a BottomSheetAdapter whose click callback sends the item's id to the
 * OnItemSelectedListener and dismisses the dialog. The listener is read at click time, so it can
 * be set before or after show.
 */
package com.quaneto.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

import java.util.List;

/**
 * The type Bottom sheet menu.
 */
public class BottomSheetMenu {
    private final BottomSheetDialog dialog;
    private OnItemSelectedListener listener;

    /**
     * Instantiates a new Bottom sheet menu.
     *
     * @param context context
     * @param items   items
     */
    public BottomSheetMenu(Context context, List<BottomSheetItem> items) {
        // Inflated with no parent because the dialog supplies the container through
        // setContentView. The cast below needs the layout's root to be a ViewGroup.
        final View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet, null);
        final ThemeProvider themeProvider = ((PositionInApplication) context.getApplicationContext()).getThemeProvider();
        new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) view);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new BottomSheetAdapter(items, new BottomSheetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BottomSheetItem item) {
                // A missing listener still lets the sheet close on tap.
                if (listener != null) {
                    listener.onItemSelected(BottomSheetMenu.this, item.getId());
                }
                // Dismissal runs after the callback, so the listener gets the menu while it is
                // still showing, and the sheet closes even if no listener is set.
                dialog.dismiss();
            }
        }));
    }

    /**
     * Sets on item selected listener.
     *
     * @param listener listenr
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Show.
     */
    public void show() {
        dialog.show();
    }

    /**
     * The interface On item selected listener.
     */
    public interface OnItemSelectedListener {
        /**
         * On item selected.
         *
         * @param menu   menu
         * @param itemId item id
         */
        void onItemSelected(BottomSheetMenu menu, int itemId);
    }
}
