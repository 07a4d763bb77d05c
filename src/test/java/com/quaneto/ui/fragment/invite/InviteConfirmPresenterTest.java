/*
 * Unit tests of InviteConfirmPresenter, wired to a real CommunityUsersTask whose repository is a
 * dynamic proxy. The proxy records each invitation and returns a CompletableSubject that the test
 * completes or fails by hand. Runnable::run and the trampoline scheduler keep all the work on the
 * test thread, so each outcome reaches the anonymous view, which records its callbacks, before the
 * next assertion.
 */
package com.quaneto.ui.fragment.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.quaneto.orm.feed.Member;
import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.usecase.model.communityusers.CommunityUsers;
import com.quaneto.usecase.model.communityusers.interactor.CommunityUsersTask;
import com.sarcs.members.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.CompletableSubject;

/** Invites: the selected users are invited to the community once; the view hears the outcome. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteConfirmPresenterTest {

    /**
     * One entry per invitation request: the community id, a space, then the request body as JSON.
     */
    private final List<String> sent = new ArrayList<>();
    private final List<String> viewCalls = new ArrayList<>();
    /**
     * Not final: a test swaps in a new subject so that later requests get an answer that is still
     * pending.
     */
    private CompletableSubject serverAnswer = CompletableSubject.create();
    /**
     * LinkedHashSet keeps u1 before u2, so the userIds order in the recorded JSON is fixed.
     */
    private final Set<Member> selected = new LinkedHashSet<>(Arrays.asList(new Member("u1"), new Member("u2")));

    /** The community repository as the server sees it: only invitations are expected here. */
    private final CommunityApi repository = (CommunityApi) Proxy.newProxyInstance(CommunityApi.class.getClassLoader(),
            new Class<?>[] {CommunityApi.class}, (proxy, method, args) -> {
                // Any other repository call fails the test.
                assertEquals("inviteMembersToCommunity", method.getName());
                sent.add(args[0] + " " + new Gson().toJson((CommunityUsers) args[1]));
                // Returns whichever subject the field holds at call time.
                return (Completable) serverAnswer;
            });

    private final InviteConfirmPresenter presenter = new InviteConfirmPresenter();

    @Before
    public void setUp() {
        // Runnable::run runs the task's work on the calling thread.
        InviteConfirmPresenterMembersInjector.injectSubmitter(presenter,
                new CommunityUsersTask(repository, Runnable::run, Schedulers::trampoline));
        presenter.attachView(new InviteConfirmView() {
            @Override public String getCommunityId() { return "c1"; }
            @Override public void onInvited() { viewCalls.add("invited"); }
            @Override public void showErrorMessage(int errorMessage) { viewCalls.add("error " + errorMessage); }
            @Override public Set<Member> getSelectedUsers() { return selected; }
        });
    }

    @Test
    public void selectedUsersAreInvitedOnceWhileTheRequestRuns() {
        presenter.sendInvite();
        // The second call comes while the first request is still pending and must not send
        // anything.
        presenter.sendInvite();
        assertEquals(Arrays.asList("c1 {\"community\":\"c1\",\"userIds\":[\"u1\",\"u2\"]}"), sent);

        serverAnswer.onComplete();
        assertEquals(Arrays.asList("invited"), viewCalls);

        // A fresh, pending answer; the count of 2 then shows that a finished request allows a new
        // one.
        serverAnswer = CompletableSubject.create();
        presenter.sendInvite();
        assertEquals(2, sent.size());
    }

    @Test
    public void failedInvitationShowsTheServerErrorMessage() {
        presenter.sendInvite();
        serverAnswer.onError(new RuntimeException("500"));
        // A RuntimeException with message "500" reaches the view as the error_500 string resource.
        assertEquals(Arrays.asList("error " + R.string.error_500), viewCalls);
    }

    @Test
    public void leavingTheScreenCancelsTheRequestAndAllowsANewOne() {
        presenter.sendInvite();
        presenter.detachView();
        // Detaching must dispose the pending request, which leaves the subject with no observers.
        assertTrue(!serverAnswer.hasObservers());
        presenter.sendInvite();
        assertEquals(2, sent.size());
    }
}
