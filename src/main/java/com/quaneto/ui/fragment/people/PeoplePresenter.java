/*
 * Handles follow requests for PeopleFragment and reports results through PeopleView. A map from
 * Member to the request's Disposable keeps each member to one request in flight. When the request
 * loads or fails, the observer notifies the view and removes the entry.
 */
package com.quaneto.ui.fragment.people;

import com.quaneto.mvp.LifecycleSubscriber;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.orm.feed.Member;
import com.quaneto.k.z.user.task.UserByIdTask;
import com.quaneto.k.z.user.task.UserByIdTask;
import com.sarcs.members.R;

import java.util.HashMap;

import javax.inject.Inject;

public class PeoplePresenter implements Taggable<PeopleView> {

  @Inject
  UserByIdTask followUseCase;
  @Inject UserByIdTask secondaryUseCase;
  private HashMap<Member, io.reactivex.disposables.Disposable> subscriptions = new HashMap<>();
  private PeopleView view;

  @Inject
  public PeoplePresenter() {
    new HashMap<>();
  }

  @Override
  public void setView(PeopleView view) {
    this.view = view;
  }

  /**
   * The shared followUseCase has its user id set just before execute, so each call targets the
   * member passed in.
   */
  public void follow(Member member) {
    // a follow request for this member is already running
    if (subscriptions.containsKey(member)) {
      return;
    }

    followUseCase.setUserId(member.id);
    followUseCase.execute(new FollowObserver(member));
  }
  private class FollowObserver extends LifecycleSubscriber {

    private final Member member;

    FollowObserver(Member member) {
      super(view);
      this.member = member;
    }

    @Override
    public void onLoaded() {
      view.onFollowChanged(member);
      removeSubscription();
    }

    public void removeSubscription() {
      // Removing the entry lets the same member be followed again, and dispose releases the
      // finished request.
      subscriptions.remove(member).dispose();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
      // Recording the Disposable when the request subscribes is what makes the duplicate check in
      // follow work.
      subscriptions.put(member, disposable);
    }

    @Override
    public void onLoadError(Throwable error) {
      error.printStackTrace();
      view.showError(R.string.something_went_wrong);
      removeSubscription();
    }
  }
}
