/*
 * Declares twenty injection entry points for activities, fragments and flow classes. Each takes
 * one target and returns nothing, so an implementation works by setting the target's fields in
 * place. Every target type appears in exactly one method. Method names do not always follow the
 * type: injectAdapter takes a MembershipFlow and injectRecommendations an OrganizationsFragment,
 * so pick the method by parameter type.
 */
package com.quaneto.di.component;

import com.quaneto.common.app.organization.users.view.UserListFragment;
import com.quaneto.flow.route.LicenseFlow;
import com.quaneto.flow.route.MembershipFlow;
import com.quaneto.flow.route.ProjectFlow;
import com.quaneto.ui.activity.ClubsActivity;
import com.quaneto.ui.activity.FiltersOrganizationActivity;
import com.quaneto.ui.activity.MixActivity;
import com.quaneto.ui.activity.findjobui.FindJobFilterIndustryActivity;
import com.quaneto.ui.activity.organization.OrganizationActivity;
import com.quaneto.ui.fragment.CountyBranchFragment;
import com.quaneto.ui.fragment.ConnectFragment;
import com.quaneto.ui.fragment.FindAPartnerFragment;
import com.quaneto.ui.fragment.ForYouFragment;
import com.quaneto.ui.fragment.ConnectGroupBySeeAllFragment;
import com.quaneto.ui.fragment.OrganizationsFragment;
import com.quaneto.ui.fragment.OrganizationsListFragment;
import com.quaneto.ui.fragment.PlayersFragment;
import com.quaneto.ui.fragment.licenseform.LicensePlansFragment;
import com.quaneto.ui.fragment.main.explore.filter.TrainingFilterActivity;
import com.quaneto.ui.fragment.training.TrainingCategoryFragment;

public interface UiMembersInjector {

    /**
     * The first nine methods name their parameter activity, even where the type is a flow class.
     */
    void injectAdapter(MembershipFlow activity);

    void injectClubs(ClubsActivity activity);

    void injectMix(MixActivity activity);

    void injectOrganization(OrganizationActivity activity);

    void injectTrainingFilter(TrainingFilterActivity activity);

    void injectOrganizationFilters(FiltersOrganizationActivity activity);

    void injectFindJobFilterIndustry(FindJobFilterIndustryActivity activity);

    void injectHolder(LicenseFlow activity);

    void injectItem(ProjectFlow activity);

    /**
     * The remaining eleven methods take fragment targets, and their parameter is named fragment.
     */
    void injectUserList(UserListFragment fragment);

    void injectLicenseForm(LicensePlansFragment fragment);

    void injectExploreOrganizations(ConnectGroupBySeeAllFragment fragment);

    void injectActiveOrganizations(ConnectFragment fragment);

    void injectRecommendations(OrganizationsFragment fragment);

    void injectOrganizationDirectory(CountyBranchFragment fragment);

    void injectOrganizationsList(OrganizationsListFragment fragment);

    void injectTraining(TrainingCategoryFragment fragment);

    void injectFindAPartner(FindAPartnerFragment fragment);

    void injectPlayers(PlayersFragment fragment);

    void injectForYou(ForYouFragment fragment);

}
