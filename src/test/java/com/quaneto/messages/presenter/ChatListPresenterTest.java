/*
 * Runs the chat list presenter with a community API built as a dynamic proxy and a view that
 * records each callback as a string. Both loaders get direct executors and trampoline schedulers,
 * so every load finishes inside the call that starts it and assertions follow without waiting. The
 * proxy logs each request's arguments in asked and answers with a full page of 25 at offset 0 and
 * three items at any other offset. The view logs callback names in calls and each list it receives
 * in shown.
 */
package com.quaneto.messages.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.quaneto.cache.ConfigurationCache;
import com.quaneto.common.app.messages.view.RosterView;
import com.quaneto.contacts.loader.ContactListLoader;
import com.quaneto.contacts.loader.ContactSortLoader;
import com.quaneto.contacts.loader.ContactSortLoaderInjector;
import com.quaneto.model.chat.Member;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.ChatTab;
import com.quaneto.orm.feed.Community;
import com.quaneto.session.UserSession;
import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.ListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Messages: the groups tab of the chat list pages the user's communities in steps of 25. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatListPresenterTest {

    /**
     * Holds one entry per API request: arguments 0, 1, 3 and 4 of the search, joined with spaces.
     */
    private final List<String> asked = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    /**
     * Collects each list passed to showItems or appendItems, in call order.
     */
    private final List<List<?>> shown = new ArrayList<>();

    /**
     * Builds a ListResponse through the app's Gson instance from JSON. Each community carries its
     * index in its id, name and member count, and every one has accessType "2". For example,
     * page(25, 3) yields c25, c26 and c27.
     */
    private static ListResponse<Community> page(int from, int count) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = from; i < from + count; i++) {
            if (i > from) json.append(',');
            json.append("{\"id\":\"c").append(i).append("\",\"name\":\"Group ").append(i)
                    .append("\",\"accessType\":\"2\",\"activeMembersCount\":").append(i).append('}');
        }
        return JsonUtils.gson.fromJson(json.append("]}").toString(), new TypeToken<ListResponse<Community>>() { }.getType());
    }

    private final CommunityApi communities = (CommunityApi) Proxy.newProxyInstance(CommunityApi.class.getClassLoader(),
            new Class<?>[] {CommunityApi.class}, (proxy, method, args) -> {
                // Any call to a method other than searchCommunityResults fails the test right
                // here.
                assertEquals("searchCommunityResults", method.getName());
                int offset = (Integer) args[3];
                asked.add(args[0] + " " + args[1] + " " + offset + " " + args[4]);
                // Offset 0 gets a full page of 25, which the presenter treats as a reason to keep
                // loading. Any later offset gets 3 items, a short last page.
                return Single.just(page(offset, offset == 0 ? 25 : 3));
            });

    private final RosterView view = new RosterView() {
        // The lifecycle is set to RESUMED at construction, so the view reports itself active from
        // the start.
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        { lifecycle.setCurrentState(Lifecycle.State.RESUMED); }
        @NonNull @Override public Lifecycle getLifecycle() { return lifecycle; }
        @Override public void showLoading(ChatTab tab) { calls.add("loading " + tab); }
        @Override public <T> void showItems(List<T> members, ChatTab tab) { calls.add("show " + tab); shown.add(members); }
        @Override public <T> void appendItems(List<T> items, ChatTab tab) { calls.add("append " + tab); shown.add(items); }
        @Override public void showEmpty(ChatTab tab) { calls.add("empty " + tab); }
        // Retry and tab refreshes are not recorded, so the asserted call sequences leave them out.
        @Override public void showRetry(ChatTab tab) { }
        @Override public void hideProgress(ChatTab tab) { calls.add("done " + tab); }
        @Override public void refreshTabs() { }
    };

    private ChatListPresenter presenter;

    @Before
    public void setUp() {
        // The user id set here becomes the first argument of every community search, as the asked
        // strings show.
        UserSession.getInstance().setUserId("u1");
        presenter = new ChatListPresenter(view, new ConfigurationCache(RuntimeEnvironment.getApplication()));
        presenter.setDataSource(new ContactListLoader(communities, Runnable::run, Schedulers::trampoline));
    }

    @Test
    public void fullFirstPageKeepsLoadingAndTheNextPageIsAppended() {
        presenter.refresh(ChatTab.GROUPS);
        // Requests the page at offset 25 with the filter "gr", as scrolling past the first full
        // page would.
        presenter.loadPage(25, "gr", ChatTab.GROUPS);

        // The refresh searched with an empty filter, which produces the double space, from offset
        // 0 with a page size of 25.
        assertEquals("u1  0 25", asked.get(0));
        assertEquals("u1 gr 25 25", asked.get(1));
        // Empty comes first, then the load cycle. Done precedes append, so the second page is
        // added after the first load's progress is hidden.
        assertEquals("[empty GROUPS, loading GROUPS, show GROUPS, done GROUPS, append GROUPS]", calls.toString());
        assertEquals(25, shown.get(0).size());
        // The third appended room is page(25, 3)'s last item, index 27. Its id is c27, its
        // accessType "2" becomes PRIVATE, and its member count of 27 becomes the sort order.
        ChatRoom room = (ChatRoom) shown.get(1).get(2);
        assertEquals("c27", room.getRoomId());
        assertEquals(ChatRoom.RoomVisibility.PRIVATE, room.getVisibility());
        assertEquals(27, room.getSortOrder());
    }

    @Test
    public void aLongRecentListStopsLoading() {
        List<Member> contacts = new ArrayList<>();
        // Thirty contacts exceeds the 25 used as the groups page size, yet the recent tab is
        // expected to show them in one list.
        for (int i = 0; i < 30; i++) contacts.add(new Member("m" + i));
        ContactSortLoader recent = new ContactSortLoader(Runnable::run, Schedulers::trampoline);
        // The injected source ignores the query and returns the same 30 members every time.
        ContactSortLoaderInjector.injectRemoteContactSource(recent, query -> contacts);
        presenter.setRecentLoader(recent);

        presenter.refresh(ChatTab.RECENT);

        // For the recent tab, progress is hidden before the items are shown, and no loading call
        // is made at all.
        assertEquals("[empty RECENT, done RECENT, show RECENT]", calls.toString());
        assertEquals(30, shown.get(0).size());
    }
}
