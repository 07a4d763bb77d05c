/*
 * Sends the request that removes a member from a community and reports the result to an attached
 * PendingMembersView. The fragment attaches itself in onViewCreated and detaches in onDestroyView,
 * and detaching disposes any running request so its callbacks stop.
 */
package com.quaneto.ui.fragment.pendingmembers;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.orm.feed.Member;
import com.quaneto.community.leave.action.LeaveCommunityAction;

import io.reactivex.disposables.Disposable;

public class PendingMembersPresenter implements Taggable<PendingMembersView> {
    private PendingMembersView view;
    private Disposable disposable;
    /**
     * Set by PendingMembersPresenterInjector and must be present before performAction.
     */
    LeaveCommunityAction pendingRepository;

    public void attachView(PendingMembersView view) {
        this.view = view;
    }

    /**
     * Disposes a running request and releases the view.
     */
    public void detachView() {
        if(this.disposable != null) {
            this.disposable.dispose();
            this.disposable = null;
        }
        this.view = null;
    }

    public void performAction(String communityId, final Member member) {
        // Ignored while a previous request is still running
        if(this.disposable == null || this.disposable.isDisposed()) {
            this.pendingRepository.withCommunityId(communityId);
            this.pendingRepository.withUserId(member.id);
            // The ids are set on the shared action right before execute. The returned Disposable
            // blocks repeat calls and lets detachView cancel the request. Both callbacks go to
            // whichever view is attached when they run.
            this.disposable = this.pendingRepository.execute(() -> {
                this.view.onMemberRemoved(member);
            }, (error) -> {
                this.view.onRequestFailed();
            });
        }

    }
}
