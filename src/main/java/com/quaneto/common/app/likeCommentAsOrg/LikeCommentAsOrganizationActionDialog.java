/*
 * Bottom sheet that offers two identities, the signed-in user's cached profile and the
 * organization passed to setCallbacks, and reports the tapped one to a LikeUserSelectListener
 * before closing. onCreate injects the adapter through LikeCommentAsOrgInjector, built from the
 * host activity. onCreateView inflates and styles the layout, binds the recycler view and attaches
 * the adapter. onViewCreated then fills the list. setCallbacks must run before the view is
 * created, and onDismiss drops both references it set.
 */
package com.quaneto.common.app.likeCommentAsOrg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quaneto.PositionInApplication;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.app.di.DataHost;
import com.quaneto.di.component.likes.LikeCommentAsOrgInjector;
import com.quaneto.groups.model.GroupSummary;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class LikeCommentAsOrganizationActionDialog extends BottomSheetDialogFragment implements LikeUserAdapter.OnUserClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView; the binding requires the view, so a layout without
     * it fails there.
     */
    EmptyRecyclerView rvUsersLikeCommentAsOrg;

    /**
     * Set by injection in onCreate, which runs before onCreateView attaches it to the list.
     */
    LikeUserAdapter adapter;

    private LikeUserSelectListener listener;
    /**
     * Null until setCallbacks and again after dismissal; onViewCreated reads null as a sign to
     * close.
     */
    private Organization currentUser;

    public static LikeCommentAsOrganizationActionDialog newInstance() {
        return new LikeCommentAsOrganizationActionDialog();
    }

    private void setupAdapter() {
        rvUsersLikeCommentAsOrg.setAdapter(adapter);
        adapter.setOnUserClickListener(this);
    }

    private void loadUsers() {
        // The profile goes first and the organization second. LikeUserAdapter shows a divider only
        // on the row whose id equals the session user id, and only when more than one item is
        // listed.
        List<GroupSummary> groups = new ArrayList<>();
        UserProfile userProfile = UserProfileCache.getInstance(getContext()).getUserProfile();

        groups.add(new GroupSummary(userProfile.getId(), userProfile.getName(), userProfile.getAvatar(), false));
        groups.add(new GroupSummary(currentUser.getId(), currentUser.getName(), currentUser.getLogo(), true));

        adapter.addItems(groups);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both values live only in fields, not in arguments or saved state, so a re-created fragment
     * has neither.
     */
    public void setCallbacks(LikeUserSelectListener listener, Organization organization) {
        this.listener = listener;
        this.currentUser = organization;
    }

    @Override
    public void onUserClicked(GroupSummary user) {
        listener.onUserSelected(user);
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement DataHost, or both casts throw ClassCastException.
        LikeCommentAsOrgInjector.builder()
                .setAppComponent(((DataHost) getActivity()).getAppComponent())
                .setModule(((DataHost) getActivity()).getAppModule())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.like_comment_as_organization_action_dialog, container, false);

        // The application object must be a PositionInApplication. Theme styling covers every child
        // of the inflated root before the views are bound.
        ThemeProvider themeProvider = ((PositionInApplication) root.getContext().getApplicationContext()).getThemeProvider();
        LightViewStyler lightViewStyler = new LightViewStyler(themeProvider.getTheme());
        lightViewStyler.styleChildren((ViewGroup) root);
        ButterKnife.bind(this, root);

        // Runs after bind, so rvUsersLikeCommentAsOrg is already set.
        setupAdapter();

        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases the caller's listener and organization once the sheet closes, before the
        // superclass handles the dismissal.
        listener = null;
        currentUser = null;
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Saves into the same arguments bundle that onViewCreated passes to markNeedRestore.
        rvUsersLikeCommentAsOrg.saveState(getArguments());
        rvUsersLikeCommentAsOrg.setIScrollStatusListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvUsersLikeCommentAsOrg.markNeedRestore(getArguments());
        // A sheet the system re-creates (after a rotation, say) never had setCallbacks called, so
        // it has no organization to list nor listener to tell, and closes instead.
        if (currentUser == null) {
            dismiss();
            return;
        }
        loadUsers();
    }
}
