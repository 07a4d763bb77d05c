/*
 * ButterKnife view binding for the profile details fragment. The constructor looks up each view in
 * the inflated layout by id and assigns it to the matching fragment field, and unbind sets each of
 * those fields back to null. The two methods must list the same fields, so a view added to one
 * needs the same entry in the other. After unbind the fragment keeps none of these view
 * references, and a second unbind throws.
 */
package com.quaneto.common.app.profile.details.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

public class ProfileDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private ProfileDetailsFragment target;

    /**
     * source is the root view to search. A missing id makes the ButterKnife lookup throw
     * IllegalStateException, with the quoted field name in its message, so the layout must contain
     * every id listed here.
     */
    public ProfileDetailsFragment_ViewBinding(ProfileDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class and fails the same way when, for
        // example, user_avatar is not an ImageView.
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.professionTextView = Utils.findRequiredViewAsType(source, R.id.user_jobtitle, "field 'professionTextView'", TextView.class);
        // The RecyclerViews are only looked up here; no adapter is attached in this class.
        target.rvPersonal = Utils.findRequiredViewAsType(source, R.id.rvPersonal, "field 'rvPersonal'", RecyclerView.class);
        target.rvPrivateInfo = Utils.findRequiredViewAsType(source, R.id.rvPrivateInfo, "field 'rvPrivateInfo'", RecyclerView.class);
        // ll_activity is bound as a generic ViewGroup, so any container type in the layout passes
        // the check.
        target.activityView = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'activityView'", ViewGroup.class);
        // findRequiredView returns a plain View with no type check, so this field must be declared
        // as View.
        target.volunteeringPendingLayout = Utils.findRequiredView(source, R.id.ll_community_invited_details, "field 'volunteeringPendingLayout'");
        target.tvPrivateInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvPrivateInfoTitle, "field 'tvPrivateInfoTitle'", TextView.class);
        target.tvNoExperience = Utils.findRequiredViewAsType(source, R.id.tvNoExperience, "field 'tvNoExperience'", TextView.class);
        target.tvNoLanguages = Utils.findRequiredViewAsType(source, R.id.tvNoLanguages, "field 'tvNoLanguages'", TextView.class);

        // Skills and volunteering each bind an add container and an edit container, plus separate
        // add and edit icons.
        target.rlAddSkills = Utils.findRequiredViewAsType(source, R.id.rlAddSkills, "field 'rlAddSkills'", RelativeLayout.class);
        target.rlEditSkills = Utils.findRequiredViewAsType(source, R.id.rlEditSkills, "field 'rlEditSkills'", RelativeLayout.class);
        target.ivEditInfo = Utils.findRequiredViewAsType(source, R.id.ivEditInfo, "field 'ivEditInfo'", ImageView.class);
        target.ivAddExperience = Utils.findRequiredViewAsType(source, R.id.ivAddExperience, "field 'ivAddExperience'", ImageView.class);
        target.rvExperience = Utils.findRequiredViewAsType(source, R.id.rvExperience, "field 'rvExperience'", RecyclerView.class);
        target.ivEditPrivateInfo = Utils.findRequiredViewAsType(source, R.id.ivEditPrivateInfo, "field 'ivEditPrivateInfo'", ImageView.class);
        target.ivEditLanguage = Utils.findRequiredViewAsType(source, R.id.ivEditLanguage, "field 'ivEditLanguage'", ImageView.class);
        target.rvLanguages = Utils.findRequiredViewAsType(source, R.id.rvLanguages, "field 'rvLanguages'", RecyclerView.class);
        target.tvSkills = Utils.findRequiredViewAsType(source, R.id.tvSkills, "field 'tvSkills'", TextView.class);
        target.ivEditSkills = Utils.findRequiredViewAsType(source, R.id.ivEditSkills, "field 'ivEditSkills'", ImageView.class);
        target.ivAddSkills = Utils.findRequiredViewAsType(source, R.id.ivAddSkills, "field 'ivAddSkills'", ImageView.class);
        target.ll_volunteering_component = Utils.findRequiredViewAsType(source, R.id.ll_volunteering_component, "field 'll_volunteering_component'", LinearLayout.class);
        target.rlAddVolunteering = Utils.findRequiredViewAsType(source, R.id.rlAddVolunteering, "field 'rlAddVolunteering'", RelativeLayout.class);
        target.rlEditVolunteering = Utils.findRequiredViewAsType(source, R.id.rlEditVolunteering, "field 'rlEditVolunteering'", RelativeLayout.class);
        target.tvVolunteering = Utils.findRequiredViewAsType(source, R.id.tvVolunteering, "field 'tvVolunteering'", TextView.class);
        target.ivEditVolunteering = Utils.findRequiredViewAsType(source, R.id.ivEditVolunteering, "field 'ivEditVolunteering'", ImageView.class);
        target.ivAddVolunteer = Utils.findRequiredViewAsType(source, R.id.ivAddVolunteer, "field 'ivAddVolunteer'", ImageView.class);
        target.tvNoVolunteering = Utils.findRequiredViewAsType(source, R.id.tvNoVolunteering, "field 'tvNoVolunteering'", TextView.class);
        // Like the other NotUpdate fields, it is bound as a plain View without a type check.
        target.iVolunteerNotUpdate = Utils.findRequiredView(source, R.id.iVolunteerNotUpdate, "field 'iVolunteerNotUpdate'");
        target.llPrivateInfo = Utils.findRequiredViewAsType(source, R.id.llPrivateInfo, "field 'llPrivateInfo'", LinearLayout.class);
        target.tvNoPersonalInfo = Utils.findRequiredViewAsType(source, R.id.tvNoPersonalInfo, "field 'tvNoPersonalInfo'", TextView.class);
        target.tvNoSkills = Utils.findRequiredViewAsType(source, R.id.tvNoSkills, "field 'tvNoSkills'", TextView.class);
        target.llContainerFollow = Utils.findRequiredViewAsType(source, R.id.llContainerFollow, "field 'llContainerFollow'", LinearLayout.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
        // no_internet must be a NoInternetView in the layout or the type check fails.
        target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", NoInternetView.class);
        target.iPersonNotUpdate = Utils.findRequiredView(source, R.id.iPersonNotUpdate, "field 'iPersonNotUpdate'");
        target.iExperienceNotUpdate = Utils.findRequiredView(source, R.id.iExperienceNotUpdate, "field 'iExperienceNotUpdate'");
        target.iLanguagesNotUpdate = Utils.findRequiredView(source, R.id.iLanguagesNotUpdate, "field 'iLanguagesNotUpdate'");
        target.iSkillsNotUpdate = Utils.findRequiredView(source, R.id.iSkillsNotUpdate, "field 'iSkillsNotUpdate'");
    }

    /**
     * Clearing these references keeps the fragment from holding on to a view hierarchy it no
     * longer shows.
     */
    @Override
    public void unbind() {
        ProfileDetailsFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the fragment reachable for the nulling below after the field itself
        // is cleared.
        this.target = null;

        target.userAvatar = null;
        target.userName = null;
        target.professionTextView = null;

        target.rvPersonal = null;
        target.rvPrivateInfo = null;

        target.activityView = null;
        target.volunteeringPendingLayout = null;
        target.tvPrivateInfoTitle = null;
        target.tvNoExperience = null;
        target.tvNoLanguages = null;

        target.rlAddSkills = null;
        target.rlEditSkills = null;
        target.ivEditInfo = null;
        target.ivAddExperience = null;
        target.rvExperience = null;

        target.ivEditPrivateInfo = null;
        target.ivEditLanguage = null;
        target.rvLanguages = null;
        target.tvSkills = null;
        target.ivEditSkills = null;
        target.ivAddSkills = null;
        target.ll_volunteering_component = null;
        target.rlAddVolunteering = null;
        target.rlEditVolunteering = null;
        target.tvVolunteering = null;
        target.ivEditVolunteering = null;
        target.ivAddVolunteer = null;
        target.tvNoVolunteering = null;
        target.iVolunteerNotUpdate = null;

        target.llPrivateInfo = null;
        target.tvNoPersonalInfo = null;
        target.tvNoSkills = null;

        target.llContainerFollow = null;

        target.tvFollow = null;

        target.noInternetView = null;
        target.iPersonNotUpdate = null;
        target.iExperienceNotUpdate = null;
        target.iLanguagesNotUpdate = null;
        target.iSkillsNotUpdate = null;
    }
}
