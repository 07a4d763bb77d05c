/*
 * Builds an edit-profile form in which each ProfileField is shown and edited through the row kind
 * picked by its numeric view type. Creation and binding work in three steps: onCreateViewHolder
 * inflates the layout for the type, the holder constructor looks up only the views that type uses,
 * and onBindViewHolder fills them. Edits flow back into the same ProfileField objects: text rows
 * attach a ProfileTextWatcher and checkbox rows attach a ProfileCheckListener, both of which write
 * into the items list. getItems therefore returns the edited state. Rows of types 1, 2, 9, 10 and
 * 11 send whole-row clicks to the shared click listener, and the delete row calls
 * ProfileDetailsView.showData.
 */
package com.quaneto.ui.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.PositionInApplication;
import com.quaneto.common.app.profile.details.view.ProfileDetailsView;
import com.quaneto.common.view.BaseRecyclerAdapter;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.app.feature.profile.ui.model.ProfileField;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit-profile list adapter. Each row's view type is the field's getViewType() value, and that
 * number chooses the layout, which views are looked up and how the row is bound. The items are
 * held in the adapter's own list.
 */
public class ProfileEditAdapter extends BaseRecyclerAdapter<ProfileField, ProfileEditAdapter.ProfileViewHolder> {

    /**
     * Set only by the two-argument constructor; type 8 rows call it when their delete text is
     * clicked.
     */
    private ProfileDetailsView callback;
    /**
     * The adapter's own list. setItems copies into it, so a later change to the caller's list
     * object does not change the rows here.
     */
    private List<ProfileField> items = new ArrayList<>();

    public ProfileEditAdapter(View.OnClickListener clickListener) {
        super(clickListener);
    }

    public ProfileEditAdapter(View.OnClickListener clickListener, ProfileDetailsView callback) {
        super(clickListener);
        this.callback = callback;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The same number later picks the layout in onCreateViewHolder and the views looked up in
        // the holder constructor.
        return items.get(position).getViewType();
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProfileViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Types 1 and 2 share the titled layout, and types 3, 7 and any unlisted number fall
        // through to a divider. The row-level click listener is set here at creation, so it stays
        // on the view when the holder is recycled.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.edit_profile_editable, parent, false);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 1:
                view = inflater.inflate(R.layout.edit_profile_titled, parent, false);
                view.setOnClickListener(clickListener);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 2:
                view = inflater.inflate(R.layout.edit_profile_titled, parent, false);
                view.setOnClickListener(clickListener);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 4:
                view = inflater.inflate(R.layout.layout_profile_title_item, parent, false);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 5:
                view = inflater.inflate(R.layout.edit_profile_editable_multi, parent, false);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 6:
                view = inflater.inflate(R.layout.edit_profile_checkbox, parent, false);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 8:
                view = inflater.inflate(R.layout.layout_profile_delete_item, parent, false);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 9:
                view = inflater.inflate(R.layout.layout_profile_date_item, parent, false);
                view.setOnClickListener(clickListener);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 10:
                view = inflater.inflate(R.layout.layout_profile_date_item_with_checkbox, parent, false);
                view.setOnClickListener(clickListener);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 11:
                view = inflater.inflate(R.layout.edit_profile_country_code, parent, false);
                view.setOnClickListener(clickListener);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 12:
                view = inflater.inflate(R.layout.edit_profile_phone_number, parent, false);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 13:
                view = inflater.inflate(R.layout.edit_profile_phone_number_disabled, parent, false);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 14:
                view = inflater.inflate(R.layout.edit_profile_email, parent, false);
                holder = new ProfileViewHolder(view, viewType);
                break;
            case 15:
                view = inflater.inflate(R.layout.edit_profile_email_disabled, parent, false);
                holder = new ProfileViewHolder(view, viewType);
                break;
            default:
                // A divider holder looks up no views and has no case in onBindViewHolder, so
                // nothing is bound for it.
                view = inflater.inflate(R.layout.divider, parent, false);
                holder = new ProfileViewHolder(view, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ProfileViewHolder holder, int position) {

        // The holder's type matches the type of the item at this position because RecyclerView
        // creates or reuses holders by getItemViewType.
        int viewType = holder.getItemViewType();
        // Rows of type 2 are not shown
        if (viewType == 2) {
            // The early return also skips the item lookup. The row keeps its adapter position, so
            // the positions of other items are unchanged, but being GONE it takes no space.
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        final ProfileField item = items.get(position);
        switch (holder.getItemViewType()) {
            case 0:
                holder.inputLayout.setHint(item.getTitle());
                holder.editText.setHint(item.getSubtitle());
                // The old watcher is removed before setText because setText fires onTextChanged.
                // Otherwise, rebinding a recycled holder would write this item's value into the
                // item the holder was bound to before.
                holder.editText.removeTextChangedListener(holder.textWatcher);
                holder.editText.setText(item.getValue());
                // The watcher keeps the adapter position from bind time, and every edit goes to
                // items.get of that position.
                holder.textWatcher = new ProfileTextWatcher(holder.getAdapterPosition());
                holder.editText.addTextChangedListener(holder.textWatcher);
                // Type 0 holders never look up valueView, so for them it stays null and this
                // branch is skipped.
                if (holder.valueView != null) {
                    holder.valueView.setText(item.getTitle());
                }
                break;
            case 11:
                holder.countryCodeView.setText(item.getValue());
                break;
            case 12:

                holder.inputLayout.setHint(item.getTitle());
                // Uses the same remove, set, re-add order as type 0, so filling in the stored
                // number does not echo back into another item.
                holder.editText.removeTextChangedListener(holder.textWatcher);
                holder.editText.setText(item.getValue());

                TextView commentView = holder.commentView;
                // The item title fills the placeholder of please_verify_your_s_in_the_settings.
                String text = commentView.getContext().getString(R.string.please_verify_your_s_in_the_settings, item.getTitle());
                commentView.setText(text);

                holder.textWatcher = new ProfileTextWatcher(holder.getAdapterPosition());
                holder.editText.addTextChangedListener(holder.textWatcher);
                break;
            case 14:
                holder.inputLayout.setHint(item.getTitle());
                commentView = holder.commentView;
                text = commentView.getContext().getString(R.string.please_verify_your_s_in_the_settings, item.getTitle());
                commentView.setText(text);

                holder.editText.removeTextChangedListener(holder.textWatcher);
                holder.editText.setText(item.getValue());

                holder.textWatcher = new ProfileTextWatcher(holder.getAdapterPosition());
                holder.editText.addTextChangedListener(holder.textWatcher);
                break;
            case 13:
                // The disabled phone row joins the title and the value after a plus sign; for
                // example, a title "44" and a value "123" give "+44 123".
                text = "+" + item.getTitle() + " " + item.getValue();
                holder.valueView.setText(text);
                break;
            case 15:
                holder.valueView.setText(item.getValue());
                break;
            case 4:
                holder.titleText.setText(item.getTitle());
                break;
            case 9:
                holder.dateView.setText(item.getValue());
                holder.titleText.setText(item.getTitle());
                // On API 17 and above, the resource-id overload places the arrow at its intrinsic
                // size. The older path loads the drawable and sets its bounds by hand because
                // setCompoundDrawables draws with whatever bounds the drawable already has.
                if (Build.VERSION.SDK_INT >= 17) {
                    holder.dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_arrow, 0);
                } else {
                    Drawable img = holder.dateView.getContext().getResources()
                            .getDrawable(R.drawable.ic_dropdown_arrow);
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    holder.dateView.setCompoundDrawables(null, null, img, null);
                }
                break;
            case 8:
                holder.deleteView.setText(item.getTitle());
                // A new listener replaces the previous one on each bind. It captures the item
                // rather than a position, so the click reports the tag of the item bound here.
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.showData(item.getTag());
                    }
                });
                break;
            case 10:
                holder.dateView.setText(item.getValue());
                holder.titleText.setText(item.getTitle());
                if (Build.VERSION.SDK_INT >= 17) {
                    holder.dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_arrow, 0);
                } else {
                    Drawable img = holder.dateView.getContext().getResources()
                            .getDrawable(R.drawable.ic_dropdown_arrow);
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    holder.dateView.setCompoundDrawables(null, null, img, null);
                }
                // The checkbox label comes from getHint and its checked state from isEnabled. Its
                // listener holds the holder so it can find the current position and toggle the
                // date views.
                holder.checkBox.setText(item.getHint());
                holder.checkBox.setChecked(item.isEnabled());
                holder.checkBox.setOnCheckedChangeListener(new ProfileCheckListener(holder));
                // Checked hides the date, title and comment, the same rule the check listener
                // applies, so a fresh bind and a later toggle agree.
                holder.dateView.setVisibility(item.isEnabled() ? View.GONE : View.VISIBLE);
                holder.titleText.setVisibility(item.isEnabled() ? View.GONE : View.VISIBLE);
                holder.commentView.setVisibility(item.isEnabled() ? View.GONE : View.VISIBLE);
                break;
            case 6:
                holder.checkBox.setText(item.getTitle());
                // The listener is cleared before setChecked so that restoring the state on a
                // recycled holder does not fire the old listener and flip another item's flag.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(item.isEnabled());
                holder.checkBox.setOnCheckedChangeListener(new ProfileCheckListener(holder.getAdapterPosition()));
                break;
            case 1:
                // The title and value fill the TitleView; clicks are handled by the row listener
                // attached at creation.
                holder.titleView.setTitleText(item.getTitle());
                holder.titleView.setSubtitleText(item.getValue());
                break;
            case 5:
                // Same binding as type 0, on the multi-line layout; here valueView is looked up,
                // so it also shows the title.
                holder.inputLayout.setHint(item.getTitle());
                holder.editText.setHint(item.getSubtitle());
                holder.editText.removeTextChangedListener(holder.textWatcher);
                holder.editText.setText(item.getValue());
                holder.textWatcher = new ProfileTextWatcher(holder.getAdapterPosition());
                holder.editText.addTextChangedListener(holder.textWatcher);
                if (holder.valueView != null) {
                    holder.valueView.setText(item.getTitle());
                }
                break;
        }
    }

    /**
     * Returns the live list, including every edit made by the watchers and check listeners.
     */
    @Override
    public List<ProfileField> getItems() {
        return items;
    }

    /**
     * Clears and copies but does not call notifyDataSetChanged, so rows already on screen are
     * redrawn only when a notify method is called.
     */
    public void setItems(List<ProfileField> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Works in two modes. In position mode, used by type 6 rows, only the item's enabled flag
     * changes. In holder mode, used by type 10 rows, the date, title and comment views are also
     * shown or hidden.
     */
    private class ProfileCheckListener implements CompoundButton.OnCheckedChangeListener {
        private ProfileViewHolder holder;
        private int position;

        ProfileCheckListener(int position) {
            this.position = position;
        }

        ProfileCheckListener(ProfileViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Plain checkbox rows have no date views to toggle
            if (holder == null) {
                // The position was fixed at bind time.
                items.get(position).setEnabled(isChecked);
                return;
            }
            // getAdapterPosition is read at click time, so the flag goes to the item currently
            // shown by this holder.
            items.get(holder.getAdapterPosition()).setEnabled(isChecked);
            holder.dateView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            holder.titleText.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            holder.commentView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only onTextChanged does work; the before and after callbacks are empty.
     */
    private class ProfileTextWatcher implements TextWatcher {
        private int position;

        ProfileTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change overwrites the value with the field's whole current text, so the item
            // always holds what the field shows.
            items.get(position).setValue(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Fields not used by a holder's view type stay null, and onBindViewHolder touches only the
     * fields its case looked up.
     */
    static final class ProfileViewHolder extends RecyclerView.ViewHolder {
        TitleView titleView;
        TextInputLayout inputLayout;
        EditText editText;
        TextView countryCodeView, titleText, dateView, valueView, commentView, deleteView;
        CheckBox checkBox;
        TextWatcher textWatcher;

        public ProfileViewHolder(View itemView, int viewType) {
            super(itemView);
            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext()
                    .getApplicationContext()).getThemeProvider();
            // The row is styled before its views are looked up; the application context must be a
            // PositionInApplication.
            new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) itemView);
            switch (viewType) {
                case 0:
                    // Types 0 and 5 share the til_id_passport input layout id but use different
                    // edit-text ids.
                    inputLayout = (TextInputLayout) itemView.findViewById(R.id.til_id_passport);
                    editText = (EditText) itemView.findViewById(R.id.et_editable);
                    break;
                case 11:
                    countryCodeView = (TextView) itemView.findViewById(R.id.tvCountryCode);
                    break;
                case 12:
                    inputLayout = (TextInputLayout) itemView.findViewById(R.id.til_id_phone_number);
                    // Types 12 and 14 read commentView from edit_profile_comment_tv, while type 10
                    // reads it from tvSubTitle.
                    commentView = (TextView) itemView.findViewById(R.id.edit_profile_comment_tv);
                    editText = (EditText) itemView.findViewById(R.id.etPhoneNumber);
                    break;
                case 14:
                    inputLayout = (TextInputLayout) itemView.findViewById(R.id.edit_profile_email_til);
                    editText = (EditText) itemView.findViewById(R.id.et_editable_email);
                    commentView = (TextView) itemView.findViewById(R.id.edit_profile_comment_tv);
                    break;
                case 13:
                    valueView = (TextView) itemView.findViewById(R.id.edit_profile_tvPhoneNumber);
                    break;
                case 15:
                    valueView = (TextView) itemView.findViewById(R.id.edit_profile_tvEmail);
                    break;
                case 9:
                    dateView = (TextView) itemView.findViewById(R.id.tvDate);
                    titleText = (TextView) itemView.findViewById(R.id.tvTitle);
                    break;
                case 8:
                    deleteView = (TextView) itemView.findViewById(R.id.tvDelete);
                    break;
                case 10:
                    dateView = (TextView) itemView.findViewById(R.id.tvDate);
                    titleText = (TextView) itemView.findViewById(R.id.tvTitle);
                    checkBox = (CheckBox) itemView.findViewById(R.id.cbCheck);
                    commentView = (TextView) itemView.findViewById(R.id.tvSubTitle);
                    break;
                case 4:
                    titleText = (TextView) itemView.findViewById(R.id.tvTitle);
                    break;
                case 1:
                    titleView = (TitleView) itemView.findViewById(R.id.tv_titled);
                    break;
                case 5:
                    inputLayout = (TextInputLayout) itemView.findViewById(R.id.til_id_passport);
                    editText = (EditText) itemView.findViewById(R.id.et_editable_multi);
                    valueView = (TextView) itemView.findViewById(R.id.tvMultiTitle);
                    break;
                case 6:
                    checkBox = (CheckBox) itemView.findViewById(R.id.cbCheck);
                    break;
            }
        }
    }
}
