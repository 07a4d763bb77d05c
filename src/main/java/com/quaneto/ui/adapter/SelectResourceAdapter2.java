/*
 * Lists named entities as title rows, handing each entity with its item and title views to the
 * base class's bindViews, which uses the listener given to the constructor.
 */
package com.quaneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.model.entities.NamedEntity;
import com.sarcs.members.R;

public class SelectResourceAdapter2 extends BaseRecyclerAdapter<NamedEntity, SelectResourceAdapter2.ResourceViewHolder> {

	public SelectResourceAdapter2(View.OnClickListener listener) {
		super(listener);
	}

	@Override
	protected void bindItem(ResourceViewHolder holder, NamedEntity item) {
		// A null name leaves the title unchanged, because setTitle ignores null, so a recycled row
		// can keep an earlier title.
		holder.setTitle(item.getName());
		bindViews(item, holder.itemView, holder.titleView);
	}

	@Override
	public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ResourceViewHolder(inflateView(R.layout.select_resource_item, parent));
	}

	public static class ResourceViewHolder extends RecyclerView.ViewHolder {

		private TextView titleView;

		public ResourceViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.select_resource_title);
		}

		public void setTitle(String title) {
			if (title == null) {
				return;
			}
			titleView.setText(title);
		}

	}

}
