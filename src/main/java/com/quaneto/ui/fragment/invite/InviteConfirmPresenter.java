/*
 * Submits the confirmed selection as one invite request and reports the outcome to its view.
 * attachView must run before sendInvite, which reads the community id and the selected users from
 * the view; detachView disposes any pending request.
 */
package com.quaneto.ui.fragment.invite;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.usecase.model.communityusers.CommunityUsers;
import com.quaneto.usecase.model.communityusers.interactor.CommunityUsersTask;
import com.quaneto.orm.feed.Member;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InviteConfirmPresenter implements Taggable<InviteConfirmView> {

    CommunityUsersTask submitter;
    private InviteConfirmView view;
    private Disposable disposable;

    @Override
    public void attachView(InviteConfirmView view) {
        this.view = view;
    }

    public void sendInvite() {

        // A new request starts only when none has been made yet or the previous one is disposed,
        // so repeated taps while one is active are ignored.
        if (disposable == null || disposable.isDisposed()) {

            submitter.setCommunityId(view.getCommunityId());
            submitter.setDto(new CommunityUsers(view.getCommunityId(), collectIds(view.getSelectedUsers())));

            // Success calls onInvited; any error shows the generic server error message.
            disposable = submitter.execute(
                    view::onInvited,
                    (e) -> view.showErrorMessage(R.string.error_500));
        }
    }

    @Override
    public void detachView() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    private List<String> collectIds(Set<Member> users) {
        List<String> ids = new ArrayList<>(users.size());
        for (Member member : users) {
            ids.add(member.id);
        }
        return ids;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
