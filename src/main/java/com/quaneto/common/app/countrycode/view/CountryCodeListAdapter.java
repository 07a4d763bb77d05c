/*
 * Recycler adapter for country code rows that marks one item as selected and forwards row clicks
 * to a listener. setCountryCodes replaces the list as a whole and refreshes every row. A selection
 * change refreshes only the old and new rows. Each holder styles its row with the application
 * theme when it is created, then binds its text views with Butter Knife.
 */
package com.quaneto.common.app.countrycode.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quaneto.PositionInApplication;
import com.quaneto.common.view.BaseRecyclerAdapter;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.CollectionUtils;
import com.sarcs.members.R;

import java.util.List;

/**
 * Adapter to display country codes in recycler view.
 */
public class CountryCodeListAdapter extends BaseRecyclerAdapter<CountryCodeItem, CountryCodeListAdapter.CountryCodeViewHolder> {

	private List<CountryCodeItem> countryCodes;
	private CountryCodeItem selectedCountryCode;
	private CountryCodeSelectListener listener;

	public void setCountryCodes(List<CountryCodeItem> countryCodes) {
		this.countryCodes = countryCodes;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// A null list, as before setCountryCodes is first called, gives zero rows.
		return CollectionUtils.sizeOrZero(countryCodes);
	}

	@Override
	public void onBindViewHolder(CountryCodeViewHolder holder, int position) {

		final CountryCodeItem item = countryCodes.get(position);

		holder.mCountryCode.setText(item.getLabel());
		holder.mCountryName.setText(item.getName());

		// Selection is matched with equals, not identity, so the selected item need not be the
		// same instance as the list entry.
		holder.itemView.setSelected(item.equals(selectedCountryCode));
		// A new listener is set on every bind and captures this row's item, so a recycled view
		// reports its current item and not an earlier one.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (listener != null) {
					listener.onCountryCodeSelected(item);
				}
			}
		});
	}

	@Override
	public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CountryCodeViewHolder(
				LayoutInflater.from(parent.getContext())
						.inflate(R.layout.list_item_country_codes, parent, false)
		);
	}

	void setListener(CountryCodeSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected List<CountryCodeItem> getItems() {
		return countryCodes;
	}

	/**
	 * Stores the new selection even when the list is empty, so a later setCountryCodes shows it.
	 * Returns the new item's position, or -1 when the list is empty or the item is not in it.
	 * Example: moving from index 3 to index 7 refreshes rows 3 and 7 and returns 7.
	 */
	int setSelectedCountryCode(CountryCodeItem countryCodeItem) {

		CountryCodeItem previouslySelected = selectedCountryCode;

		selectedCountryCode = countryCodeItem;

		if (CollectionUtils.isNullOrEmpty(countryCodes)) {
			return -1;
		}

		// A null or unlisted previous selection yields a negative index and is skipped, so the
		// first selection refreshes only the new row.
		int prevPos = countryCodes.indexOf(previouslySelected);
		if (prevPos >= 0) {
			notifyItemChanged(prevPos);
		}

		int newPos = countryCodes.indexOf(countryCodeItem);
		if (newPos >= 0) {
			notifyItemChanged(newPos);
		}
		return newPos;
	}

	/**
	 * View holder class for the adapter
	 */
	static class CountryCodeViewHolder extends RecyclerView.ViewHolder {

		TextView mCountryCode;
		TextView mCountryName;

		CountryCodeViewHolder(View itemView) {
			super(itemView);

			// The application context must be a PositionInApplication or this cast throws. Styling
			// runs before binding.
			ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();
			LightViewStyler styler = new LightViewStyler(themeProvider.getTheme());
			styler.styleGroup((ViewGroup) itemView);

			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Receives the item of the tapped row; PickCountryCodeFragment implements it.
	 */
	interface CountryCodeSelectListener {
		void onCountryCodeSelected(CountryCodeItem model);
	}
}
