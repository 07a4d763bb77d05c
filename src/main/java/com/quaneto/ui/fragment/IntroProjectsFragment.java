/*
 * Shows the active organization's name and project introduction before the project list, and
 * records per organization that the intro was seen. The seen state is a key in a private
 * preferences file: openProjects writes the selected organization's id, isIntroSeen checks whether
 * that id is present, and clearIntroState removes every entry. Both the button and the next menu
 * item call openProjects, which then opens the project feed list.
 */
package com.quaneto.ui.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.Organization;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class IntroProjectsFragment extends BaseFragment implements
        View.OnClickListener {

    private TextView titleText;
    private TextView introText;

    /**
     * Name of the preferences file. isIntroSeen checks only whether a key exists, not its stored
     * value.
     */
    private static final String INTRO_PREF = "IntroProjectsActivity";

    /**
     * True once openProjects has run for this organization id and clearIntroState has not run
     * since.
     */
    public static boolean isIntroSeen(Context context, String organizationId) {
        return context.getSharedPreferences(INTRO_PREF, Context.MODE_PRIVATE)
                .contains(organizationId);
    }

    public static void clearIntroState(Context context) {
        context.getSharedPreferences(INTRO_PREF, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    /**
     * Writes the flag with apply, which saves in the background, then starts the list. The key is
     * ActiveOrganization's selected id, so it has to match the id later passed to isIntroSeen.
     */
    private void openProjects() {
        getActivity().getSharedPreferences(INTRO_PREF, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(ActiveOrganization.getInstance().getSelectedId(), true)
                .apply();
        startActivity(IntentFactory.feedItemListIntent(getActivity(), FeedType.TYPE_PROJECT));
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.PROJECT_INTRO;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_view_projects:
                openProjects();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_simple_next, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        return inflater.inflate(R.layout.fragment_intro_projects, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_next:
                openProjects();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Styles every child of the root view before the texts are set.
        presenter.styleGroup((ViewGroup) view);

        titleText = (TextView) view.findViewById(R.id.tv_donate_item_title);
        Organization organization = ActiveOrganization.getInstance().getOrganization();
        // With no active organization, the method stops here: the intro text, hidden parts, and
        // the button's listener and tint are left unset, so the button does nothing while the menu
        // item still works.
        if (organization == null) {
            return;
        }
        titleText.setText(organization.getName());

        introText = (TextView) view.findViewById(R.id.tv_introduction);

        // The intro hides when there is no project metadata or its body is null; otherwise the
        // body is shown as HTML.
        if (organization.getProjectMetaData() == null ||
                organization.getProjectMetaData().getBody() == null) {
            introText.setVisibility(View.GONE);
        } else {
            introText.setText(Html.fromHtml(organization.getProjectMetaData().getBody()));
        }
        // The layout's three fixed intro parts are always hidden here.
        view.findViewById(R.id.tv_intro_part1).setVisibility(View.GONE);
        view.findViewById(R.id.tv_intro_part2).setVisibility(View.GONE);
        view.findViewById(R.id.tv_intro_part3).setVisibility(View.GONE);
        view.findViewById(R.id.btn_view_projects).setOnClickListener(this);
        // Tints the button background with the theme's primary color; SRC mode replaces the
        // drawable's own colors.
        view.findViewById(R.id.btn_view_projects).getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(),
                R.attr.colorPrimary), PorterDuff.Mode.SRC);
    }
}
