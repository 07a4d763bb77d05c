/*
 * Display contract for the profile details screen. It covers loading, content and empty states,
 * the profile summary and info, the experience, volunteering and language sections, editability
 * and messages. Several methods pair model objects with a list of ProfileField rows, the type
 * ProfileDetailsAdapter renders.
 */
package com.quaneto.common.app.profile.details.view;

import com.quaneto.common.view.ViewHost;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.WorkExperience;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.app.feature.profile.ui.model.ProfileField;

import java.util.List;

public interface ProfileDetailsView extends ViewHost {

    void showTitle(String title);
    void showContent();
    void showLoading();
    void hideLoading();
    void showEmptyState();

    void showProfileSummary(UserProfile userProfile);
    /**
     * The summary and info methods each come in two forms: one takes the profile alone, and the
     * other also takes its ProfileField rows.
     */
    void showProfileSummaryWithItems(UserProfile userProfile, List<ProfileField> data);

    void showProfileInfo(UserProfile userProfile);
    void showProfileWithItems(UserProfile userProfile, List<ProfileField> data);

    void showData(Object data);
    void setEditable(boolean isEditable);

    void showExperienceList(List<WorkExperience> experienceList, List<ProfileField> data);
    void showExperienceSection(WorkExperience workExperience, List<ProfileField> data);
    void showVolunteering(String volunteering);
    int getProfileType();
    void showMessage(String message);

    /**
     * The section takes LanguageProfile entries, the same type the activity's openLanguageDetails
     * accepts.
     */
    void showLanguageSection(List<LanguageProfile> languageProfile, List<ProfileField> data);
}
