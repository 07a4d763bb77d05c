/*
 * RecyclerView adapter that turns a list of ProfileField rows into one of five row kinds: plain
 * field, divider, organization, section title and subtitle. getItemViewType picks the kind from
 * each field's placeholder flag, tag and view type code. onCreateViewHolder inflates the matching
 * layout, and the holder themes it and looks up its views. onBindViewHolder then fills only the
 * views that kind uses. Organization rows open the organization screen on tap, and title rows may
 * show an edit icon that opens the work experience or language editor for the row's tag.
 */
package com.quaneto.common.app.profile.details.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.common.view.BaseRecyclerAdapter;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.app.feature.profile.ui.model.ProfileField;
import com.quaneto.model.Entity;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.WorkExperience;
import com.quaneto.orm.feed.Organization;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

class ProfileDetailsAdapter extends BaseRecyclerAdapter<ProfileField, ProfileDetailsAdapter.ProfileItemViewHolder> {
    /**
     * These are the adapter's own view type codes and differ from the codes
     * ProfileField.getViewType returns; onCreateViewHolder accepts only these five values.
     */
    private static int viewTypeItem = 0;
    private static int viewTypeDivider = 1;
    private static int viewTypeOrganization = 2;
    private static int viewTypeTitle = 3;
    private static int viewTypeSubtitle = 4;
    private List<ProfileField> items = new ArrayList<>();

    @Override
    protected List<ProfileField> getItems() {
        return items;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter. No change notification is sent here, and a null list throws from addAll.
     */
    protected void setItems(List<ProfileField> items) {
        this.items.clear();

        this.items.addAll(items);
    }

    /**
     * Checks run in order and the first match wins. A placeholder is a divider even if it is
     * tagged with an Organization, and an Organization tag beats any view type code. Field code 4
     * maps to adapter type 3 (title) and field code 7 to adapter type 4 (subtitle); any other code
     * falls back to a plain item. For example, code 4 with a String tag gives a title row.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isPlaceholder()) {
            return viewTypeDivider;
        } else if (items.get(position).getTag() instanceof Organization) {
            return  viewTypeOrganization;
        } else if (items.get(position).getViewType()==4) {
            return viewTypeTitle;
        } else if (items.get(position).getViewType()==7) {
            return viewTypeSubtitle;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public void onBindViewHolder(ProfileDetailsAdapter.ProfileItemViewHolder holder, int position) {
        ProfileField item = items.get(position);

        // Divider rows match no branch and get no binding.
        if (holder.getItemViewType()==viewTypeItem) {
            holder.titleView.setTitleText(item.getTitle());
            // Blank values hide the subtitle so the row shows only its title; showSubtitle undoes
            // a hide left behind by a recycled holder.
            if (TextBlankUtils.isBlank(item.getValue())) {
                holder.titleView.hideSubtitle();
            } else {
                holder.titleView.showSubtitle();
                holder.titleView.setSubtitleText(item.getValue());
                // A color of -1 gives the theme's reading color, the subtitle's default in TitleView.
                if (item.getIndex()!=-1) {
                    // getIndex is used directly as the color int here.
                    holder.titleView.setSubtitleTextColor(item.getIndex());
                } else {
                    holder.titleView.setSubtitleTextColor(Color.parseColor(((PositionInApplication) holder.itemView.getContext().getApplicationContext())
                            .getThemeProvider().getTheme().getTextReading()));
                }
            }
        } else if (holder.getItemViewType()==viewTypeOrganization) {
            // The listener captures this row's field, so it is replaced on every bind; otherwise a
            // recycled holder would open the previous row's organization.
            holder.itemView.setOnClickListener(new ProfileItemClickListener(item));
            holder.organizationName.setText(item.getTitle());
            holder.organizationLogo.setBackgroundResource(R.drawable.organization_logo_radius);
            // Null and empty logo strings both fall back to the placeholder image, which also
            // replaces any logo left over from a recycled row.
            if (((Organization) item.getTag()).getLogo() != null && !((Organization) item.getTag()).getLogo().isEmpty()) {
                ImageLoader.getInstance().loadCircleWithPlaceholder(holder.organizationLogo, ((Organization) item.getTag()).getLogo(), R.drawable.ic_org_placeholder);
            } else {
                holder.organizationLogo.setImageResource(R.drawable.ic_org_placeholder);
            }
        } else if (holder.getItemViewType()==viewTypeTitle) {
            holder.titleText.setText(item.getTitle());
            // The typeface is set in both branches because a recycled holder may still carry bold
            // from a previous row.
            if (item.isMultiLine()) {
                holder.titleText.setTypeface(null, Typeface.BOLD);
            } else {
                holder.titleText.setTypeface(null, Typeface.NORMAL);
            }

            // Only optional titles show the edit icon; if the tag is neither WorkExperience nor
            // LanguageProfile, the click does nothing.
            if (item.isOptional()) {
                holder.editIcon.setVisibility(View.VISIBLE);
                holder.editIcon.setOnClickListener(v -> {
                    if (item.getTag() instanceof WorkExperience) {
                        WorkExperience workExperience = (WorkExperience) item.getTag();
                        v.getContext().startActivity(IntentFactory.modifyExperienceIntent(v.getContext(), workExperience));
                    } else if (item.getTag() instanceof LanguageProfile) {
                        LanguageProfile languageProfile = (LanguageProfile) item.getTag();
                        v.getContext().startActivity(IntentFactory.modifyLanguageProfileIntent(v.getContext(), languageProfile));
                    }
                });
            } else {
                holder.editIcon.setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType()==viewTypeSubtitle) {
            // Subtitle rows show the field's title, not its value.
            holder.subtitleText.setText(item.getTitle());
        }
    }

    @Override
    public ProfileItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only organization rows pass organization=true, and only title and subtitle rows pass
        // layoutTitle=true; these flags decide which view ids the holder looks up.
        if (viewType==viewTypeItem) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_profile_details_item, parent, false);

            return new ProfileItemViewHolder(itemView, false, false);
        } else if (viewType==viewTypeDivider) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.divider, parent, false);

            return new ProfileItemViewHolder(itemView, false, false);
        } else if (viewType==viewTypeOrganization) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.profile_organization, parent, false);
            return new ProfileItemViewHolder(itemView, true, false);
        } else if (viewType==viewTypeTitle ) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_profile_details_title_item, parent, false);
            return new ProfileItemViewHolder(itemView, false, true);
        } else if (viewType==viewTypeSubtitle ) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_profile_details_subtitle_item, parent, false);
            return new ProfileItemViewHolder(itemView, false, true);
        }

        throw new IllegalArgumentException("Unknown viewType = " + viewType);
    }

    /**
     * Holds the lookups for every row kind. Fields whose id a layout lacks stay null, and binding
     * touches only the fields its kind uses.
     */
    class ProfileItemViewHolder extends RecyclerView.ViewHolder {
        TitleView titleView;
        TextView organizationName;
        ImageView organizationLogo;

        TextView titleText;
        TextView subtitleText;
        ImageView editIcon;

        public ProfileItemViewHolder(View itemView, boolean organization, boolean layoutTitle) {
            super(itemView);

            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext())
                    .getThemeProvider();

            LightViewStyler styler = new LightViewStyler(themeProvider.getTheme());
            // Themes the row's children; the cast requires every inflated layout, the divider
            // included, to have a ViewGroup root.
            styler.styleGroup((ViewGroup) itemView);

            if (!organization) {
                titleView = itemView.findViewById(R.id.title_view);
            } else {
                organizationName = itemView.findViewById(R.id.tv_org_name);
            }

            // Looked up for every layout, so it is null in layouts without ivOrgLogo.
            organizationLogo = itemView.findViewById(R.id.ivOrgLogo);

            // Subtitle rows also take this path, so their layout is searched for tvTitle and
            // ivEdit as well.
            if (layoutTitle) {
                titleText = itemView.findViewById(R.id.tvTitle);
                subtitleText = itemView.findViewById(R.id.tvSubTitle);
                editIcon = itemView.findViewById(R.id.ivEdit);
            }
        }
    }
    /**
     * Opens the tapped organization's screen; the cast needs the field's tag to be an
     * Organization, which getItemViewType ensures for the organization rows that get this
     * listener.
     */
    class ProfileItemClickListener implements View.OnClickListener {
        ProfileField item;

        ProfileItemClickListener(ProfileField item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            Organization organization = (Organization) item.getTag();
            Context context = view.getContext();
            // Both branches open the same screen with the same id; for members, the id is set on a
            // new Organization and read back from its id field.
            if (!organization.isMember()) {
                context.startActivity(IntentFactory.organizationIntent(context, organization.getId() ));
            } else {
                Entity entity = new Organization();
                entity.setId(organization.getId());
                context.startActivity(IntentFactory.organizationIntent(context, entity.id));
            }
        }
    }
}
