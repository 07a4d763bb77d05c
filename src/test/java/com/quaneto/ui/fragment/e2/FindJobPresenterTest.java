/*
 * Unit-tests the job-search presenter against a fake search service and a view that records what
 * it is given, with no server involved. The fake service logs the search arguments into searched
 * and replies with the shared answer, which a test may swap for an error before loading. setUp
 * injects the fake service into a SearchRequest and that request into the presenter, so every load
 * reaches the fake. The filter tests store a PositionFilter in the IdCacheManager singleton and
 * call applyFilters before load, then compare the logged arguments.
 */
package com.quaneto.ui.fragment.e2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.model.Address2;
import com.quaneto.search.SearchApi;
import com.quaneto.search.SearchRequest;
import com.quaneto.search.SearchRequestInjector;
import com.quaneto.utils.IdCacheManager;
import com.quaneto.utils.PositionFilter;
import com.sarcs.members.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Jobs: the job search takes the stored filter, asks the server and shows the jobs or the error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindJobPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Search arguments in the order the fake logs them: index 0 page, 1 pageSize, 2 query, 3
     * categories, 4 tags, 5 latitude, 6 longitude, 7 sortOrder, 8 sortBy, 9 featured.
     */
    private final List<Object> searched = new ArrayList<>();
    /**
     * Holds "clear" and "loading true"/"loading false" in call order, so tests can check sequence
     * as well as presence.
     */
    private final List<String> viewCalls = new ArrayList<>();
    private Object shownJobs;
    private Throwable shownError;
    /**
     * The default reply holds two jobs, and the second has only an id; a test that needs a failure
     * replaces this before calling load.
     */
    private Single<String> answer = Single.just("{\"data\":[{\"id\":\"j1\",\"name\":\"Driver\"},{\"id\":\"j2\"}]}");

    private final SearchApi api = new SearchApi() {
        // The presenter's search path never calls these members, so each returns a source that
        // never emits.
        @Override public Single<String> fetchDetails(String id) { return Single.never(); }
        @Override public Single<String> getInvitations(String query, int page, int limit, String sortBy) { return Single.never(); }
        @Override public Single<String> applyToPosition(String query, Object filter) { return Single.never(); }
        @Override public Single<String> search(int limit, int page, int pageSize, String query, List<String> categories,
                List<String> tags, String latitude, String longitude, String sortOrder, String sortBy,
                boolean includeExpired, boolean featured) {
            // Ten of the twelve arguments are logged: limit and includeExpired are left out, which
            // is why latitude lands at index 5 rather than 7.
            searched.addAll(Arrays.asList(page, pageSize, query, categories, tags, latitude, longitude, sortOrder, sortBy, featured));
            return answer;
        }
        @Override public Completable favoritePosition(String id) { return Completable.never(); }
        @Override public Completable unfavoritePosition(String name) { return Completable.never(); }
    };

    private final FindJobPresenter presenter = new FindJobPresenter();

    @Before
    public void setUp() {
        // Runnable::run and the trampoline scheduler are passed so the tests can assert straight
        // after load without waiting.
        SearchRequest request = new SearchRequest(Runnable::run, Schedulers::trampoline);
        SearchRequestInjector.injectService(request, api);
        // The service must be in the request before the request goes into the presenter, so every
        // search reaches the fake.
        FindJobPresenterInjector.injectRepository(presenter, request);
        presenter.setView(new FindJobView() {
            @Override public void clear() { viewCalls.add("clear"); }
            @Override public void showJobs(Object items) { shownJobs = items; }
            @Override public void showLoading(boolean loading) { viewCalls.add("loading " + loading); }
            @Override public void onError(Throwable throwable) { shownError = throwable; }
        });
    }

    @Test
    public void storedFilterAndSearchTermGoToTheServer() {
        PositionFilter filter = new PositionFilter();
        // The types come from string resources but are expected on the wire as the constants
        // FULL_TIME and INTERNSHIP.
        filter.setPositionTypes(new ArrayList<>(Arrays.asList(
                context.getString(R.string.position_full_time), context.getString(R.string.position_internship))));
        filter.setTags(new ArrayList<>(Arrays.asList("logistics")));
        filter.setSortOrder(PositionFilter.SortOrder.NEWEST);
        filter.setEnabled(true);
        // The presenter reads the filter from this singleton store, not from an argument, so it
        // must be stored before applyFilters runs.
        IdCacheManager.getInstance().setStore(filter);

        // Page 3 is passed here, but the assertion expects page 0 with page size 10 in the logged
        // call.
        presenter.setSearchParams("driver", 3, 10);
        presenter.applyFilters(context);
        presenter.load(false);

        // NEWEST is expected to become sortOrder "desc" with sortBy "publishDate", and latitude
        // and longitude stay null because the filter has no place.
        assertEquals(Arrays.asList(0, 10, "driver", Arrays.asList("FULL_TIME", "INTERNSHIP"), Arrays.asList("logistics"),
                null, null, "desc", "publishDate", true), searched);
    }

    @Test
    public void nearestSortSearchesAroundTheFiltersPlace() {
        Address2 place = new Address2();
        // Element 0 is expected as the latitude string "-1.5" and element 1 as the longitude
        // string "36.8".
        place.setCoordinates(new double[] {-1.5, 36.8});
        PositionFilter filter = new PositionFilter();
        filter.setCategory(place);
        filter.setSortOrder(PositionFilter.SortOrder.NEAREST);
        IdCacheManager.getInstance().setStore(filter);

        presenter.applyFilters(context);
        presenter.load(false);

        // Indexes 5 to 8 are latitude, longitude, sortOrder and sortBy; NEAREST sends no order and
        // sorts by "distance".
        assertEquals(Arrays.asList("-1.5", "36.8", null, "distance"), searched.subList(5, 9));
    }

    @Test
    public void jobsAreShownWithTheirRawJsonAndASearchClearsTheList() {
        presenter.setSearchParams("driver", 0, 10);
        presenter.load(false);

        // showJobs takes an Object, so the cast states the list type this test expects the
        // presenter to pass.
        @SuppressWarnings("unchecked") List<FeedItem2> jobs = (List<FeedItem2>) shownJobs;
        assertEquals(2, jobs.size());
        assertEquals("j2", jobs.get(1).getId());
        // The first job's metadata is checked for its name, showing that each item keeps its raw
        // JSON.
        assertTrue(jobs.get(0).getMetadata().contains("Driver"));
        // With load(false), loading goes on and off first and the list is cleared only after that.
        assertEquals(Arrays.asList("loading true", "loading false", "clear"), viewCalls);
    }

    @Test
    public void serverErrorStopsLoadingAndIsShown() {
        // Set before load, so the fake's search hands back this error instead of the job list.
        answer = Single.error(new RuntimeException("offline"));
        presenter.load(true);

        assertEquals("offline", shownError.getMessage());
        // No "clear" is logged when the search fails.
        assertEquals(Arrays.asList("loading true", "loading false"), viewCalls);
    }
}
