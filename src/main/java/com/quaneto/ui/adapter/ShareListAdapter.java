/*
 * Shows members to share with, each row with a name, avatar, invited note and check mark.
 * Selection is held in the SelectedUsers singleton, not in the adapter. Rows read it to draw the
 * check mark, and taps and selectAll report changes through the SelectionListener. addItems
 * appends only members not already present and notifies the inserted range.
 */
package com.quaneto.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.cache.SelectedUsers;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.orm.feed.Member;
import com.quaneto.ui.fragment.invite.SelectionListener;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class ShareListAdapter extends BaseRecyclerAdapter<Member, ShareListAdapter.ShareViewHolder>{

	/**
	 * Built once from the application theme and applied to every row view in the holder
	 * constructor.
	 */
	private LightViewStyler viewStyler;
	private SelectionListener<Member> listener;
	
	public ShareListAdapter(final Context context, SelectionListener<Member> listener) {
		super();
		this.listener = listener;
		ThemeProvider themeProvider = ((PositionInApplication) context.getApplicationContext()).getThemeProvider();
		this.viewStyler = new LightViewStyler(themeProvider.getTheme());
	}


	/**
	 * Calls onSelected for every row, including rows already selected, and does not redraw any
	 * rows itself.
	 */
	public void selectAll() {
		for (int i = 0; i < getItemCount(); i++) {
			setItemSelected(i, true);
		}
	}
	
	@Override
	public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ShareViewHolder(inflateView(R.layout.share_list_item, parent));
	}

	@Override
	protected void bindItem(ShareViewHolder holder, Member item) {
		holder.bind(item);
	}

    private void setItemSelected(int idx, boolean selected) {
		// An exception from the listener, or an index past the list, is printed and skipped, so
		// selectAll goes on with the next row.
		try {
			if (selected) {
				listener.onSelected(items.get(idx));
			} else {
				listener.onDeselected(items.get(idx));
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
    }

	@Override
	public void addItems(List<Member> items) {
		// A copy of the batch from which members already present are removed; addSize follows its
		// length for the notify call.
		List<Member> newItems = new ArrayList<>(items);
		// A null or empty list counts as size 0, so the inserted range then starts at 0.
		int oldSize = CollectionUtils.isNullOrEmpty(this.items) ? 0 : this.items.size();
		int addSize = items.size();
		// Members already in the list are not added again
		if (oldSize > 0) {
			for (Member memeber : items) {
				// contains relies on Member.equals. For example, 5 current members and a batch of
				// 3 with one already present give addSize 2, inserted from position 5.
				if (this.items.contains(memeber)) {
					newItems.remove(memeber);
					addSize--;
				}
			}
		}

		this.items.addAll(newItems);
		notifyItemRangeInserted(oldSize, addSize);
	}

	final class ShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private TextView nameView;		
		private TextView infoView;
		private ImageView avatarView;
		private ImageView selectIcon;

		private Member person;

		public ShareViewHolder(View view) {
			super(view);
			viewStyler.styleGroup((ViewGroup) view);
			nameView = (TextView) view.findViewById(R.id.people_item_textview);
			infoView = (TextView) view.findViewById(R.id.people_item_info_textview);
			selectIcon = (ImageView) view.findViewById(R.id.people_item_selectable_icon);
			avatarView = (ImageView) view.findViewById(R.id.people_item_useravatar);
			// The holder itself handles taps on the whole row.
			view.setOnClickListener(this);
		}

		void bind(Member person) {
			// Stored even when null, so onClick can ignore taps on an empty row.
			this.person = person;
			if (person == null) {
				return;
			}
			nameView.setText(person.getName());
			// The info line is shown only for invited members.
			infoView.setVisibility(person.isInvited() ? View.VISIBLE : View.GONE);
			ImageLoader.getInstance().loadPlaceholder(avatarView, person.getAvatar(), R.drawable.ic_placeholder_user);
			if (SelectedUsers.getInstance().isSelected(person)) {
				selectIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(selectIcon.getContext(), R.drawable.ic_checkmark));
			} else {
				selectIcon.setImageDrawable(null);
			}
		}

		@Override
		public void onClick(View v) {
			if (person == null) {
				return;
			}
			// The choice uses SelectedUsers as it is before the listener runs. The icon is changed
			// directly on this row, without notifying the adapter.
			if (SelectedUsers.getInstance().isSelected(person)) {
				selectIcon.setImageDrawable(null);
				listener.onDeselected(person);
			} else {
				listener.onSelected(person);
				selectIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(selectIcon.getContext(), R.drawable.ic_checkmark));
			}
		}
	}
}
