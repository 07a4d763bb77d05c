/*
 * Lists people with a name, an optional job title, a circular avatar and an optional follow
 * button. Either constructor builds one LightViewStyler from the application theme, and every row
 * holder shares it. When showFollowButton is true, each new holder makes the follow button
 * visible, and binding passes it to bindViews along with the row. Otherwise the button keeps
 * whatever visibility the layout gives it.
 */
package com.quaneto.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.orm.feed.Member;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

public class PeopleAdapter extends BaseRecyclerAdapter<Member, PeopleAdapter.PersonViewHolder> {

    private ThemeViewStyler bindingHelper;
    /**
     * Fixed for the adapter's life; the two-argument constructor leaves it false.
     */
    private boolean showFollowButton = false;

    public PeopleAdapter(Context context, final View.OnClickListener onClickListener, boolean showFollowButton) {
        super(onClickListener);
        this.showFollowButton = showFollowButton;

        initBindingHelper(context);
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonViewHolder(inflateView(R.layout.list_item_people, parent));
    }

    /**
     * Must run before any holder is created, since the holder constructor styles its views with
     * bindingHelper; the application context must be a PositionInApplication.
     */
    private void initBindingHelper(Context context) {
        ThemeProvider darkThemeProvider = ((PositionInApplication) context.getApplicationContext()).getThemeProvider();
        bindingHelper = new LightViewStyler(darkThemeProvider.getTheme());
    }

    public PeopleAdapter(Context context, final View.OnClickListener onClickListener) {
        super(onClickListener);
        initBindingHelper(context);
    }

    @Override
    public void bindItem(final PersonViewHolder holder, final Member item) {
        // A null member leaves the row as it was, so a recycled row keeps its previous content.
        if (item == null) {
            return;
        }

        // A null name shows as empty text, and a null or empty job title hides its view.
        holder.name.setText(item.getName() != null ? item.getName() : "");
        holder.jobTitle.setText(item.getJobTitle());
        holder.jobTitle.setVisibility(TextUtils.isEmpty(item.getJobTitle()) ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().loadCircleWithPlaceholder(holder.avatar, item.getAvatar(),
                R.drawable.ic_placeholder_user);

        bindViews(item, holder.itemView);
        // The follow button is bound only when it was made visible, so hidden buttons get no click
        // handling from bindViews.
        if (showFollowButton) {
            bindViews(item, holder.followButton);
        }
    }

    protected class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView jobTitle;
        ImageView avatar;
        View followButton;

        public PersonViewHolder(View view) {
            super(view);

            bindingHelper.styleChildren((ViewGroup) view);

            name = (TextView) view.findViewById(R.id.people_item_name_textview);
            jobTitle = (TextView) view.findViewById(R.id.people_item_job_title_textview);
            avatar = (ImageView) view.findViewById(R.id.people_item_useravatar);
            followButton = view.findViewById(R.id.follow_button);

            // This only turns the button on and never hides it, so with the flag false the
            // layout's own visibility applies.
            if (showFollowButton) {
                followButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
