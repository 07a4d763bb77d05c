/*
 * Keeps one shared drop-down adapter for the place search field. The static singleton means every
 * caller of getInstance gets the same PlaceAdapter, and so the same list of places. The adapter
 * draws each place as a one-line text row. Its filter returns the list unchanged, whatever text is
 * typed.
 */
package com.quaneto.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quaneto.model.entities.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the drop-down adapter of the place search field (SearchLocationActivity). The places are
 * already matched by the autocomplete server, so the filter keeps them as they are.
 */
class EdgeToEdgeHelper {

    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final EdgeToEdgeHelper INSTANCE = new EdgeToEdgeHelper();

    private final PlaceAdapter adapter = new PlaceAdapter();

    static EdgeToEdgeHelper getInstance() {
        return INSTANCE;
    }

    PlaceAdapter getAdapter() {
        return adapter;
    }

    static final class PlaceAdapter extends BaseAdapter implements Filterable {
        private List<Place> places = new ArrayList<>();

        @Override
        public int getCount() {
            return places.size();
        }

        @Override
        public Place getItem(int position) {
            return places.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, so ids are not stable when the list contents change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused instead of inflating a new one. The cast holds because the
            // root of the platform's simple_dropdown_item_1line layout is a TextView.
            TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
            // For example, position 2 shows the name of the third place in the list.
            view.setText(places.get(position).getName());
            return view;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    results.values = places;
                    results.count = places.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread. The results are not copied back, because they are the
                    // adapter's own list, so a redraw is all that is needed.
                    notifyDataSetChanged();
                }
            };
        }
    }
}
