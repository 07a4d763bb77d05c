/*
 * Tests ContactListPresenter with a fake SearchService, a fake location provider and a recording
 * view, all wired in by the injectors. Work runs on the calling thread through Runnable::run and
 * the trampoline scheduler, so each presenter call finishes before the next assertion. The fake
 * service logs every request in asked as "nearby <offset>" or "text <offset> <text>" and returns
 * `found` items numbered from the offset. The view stores the pages, the picked results and counts
 * of empty-state and location prompts. locationOff and locatorOff choose which location source
 * fails. Together these check the extra leading row, paging offsets, single selection and the
 * fallback to text search.
 */
package com.quaneto.authentication.paging.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quaneto.authentication.paging.PagingView;
import com.quaneto.authentication.paging.model.ContactItem;
import com.quaneto.authentication.paging.model.ItemConverterProvider;
import com.quaneto.authentication.paging.model.LoadState;
import com.quaneto.authentication.paging.model.PageResult;
import com.quaneto.k.location.LocationDisabledException;
import com.quaneto.k.location.LocationProvider;
import com.quaneto.orm.model.Address2;
import com.quaneto.search.inject.SearchUseCase;
import com.quaneto.search.inject.SearchUseCaseFactory;
import com.quaneto.search.inject.SearchUseCaseInjector;
import com.quaneto.search2.SearchItem;
import com.quaneto.search2.SearchQuery;
import com.quaneto.search2.SearchService;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Registration: the paged organization picker, its first-row marker, paging and selection. */
public class ContactListPresenterTest {

    /**
     * One entry per service call, in call order, so asked.get(1) is the second request.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * One list per showFirstPage call, as the presenter passed it.
     */
    private final List<List<ContactItem>> firstPages = new ArrayList<>();
    private final List<List<ContactItem>> nextPages = new ArrayList<>();
    /**
     * Each result delivered through onPageResult; its size shows how many picks the presenter
     * reported.
     */
    private final List<PageResult> picked = new ArrayList<>();
    /**
     * Counts showEmptyState calls.
     */
    private int emptyStates;
    /**
     * Counts showLocationPrompt calls.
     */
    private int loginPrompts;
    /**
     * Items each fake search returns; 25 results plus the leading row give the 26 rows asserted
     * below.
     */
    private int found = 25;
    /**
     * Makes isEnabled report false and searchNearby fail with LocationDisabledException.
     */
    private boolean locationOff;
    /**
     * Makes getLocation fail while isEnabled still reports true.
     */
    private boolean locatorOff;

    /**
     * Ids and names run on from the offset, for example items(25, 25) gives o25 to o49, so a
     * page's first id shows the offset used.
     */
    private static List<SearchItem> items(int from, int count) {
        List<SearchItem> items = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            SearchItem item = new SearchItem();
            item.setId("o" + i);
            item.setName("Org " + i);
            items.add(item);
        }
        return items;
    }

    private final SearchService service = new SearchService() {
        @Override public Single<List<SearchItem>> searchNearby(String query, int offset, int limit, double lat, double lon, String text) {
            asked.add("nearby " + offset);
            return locationOff ? Single.error(new LocationDisabledException()) : Single.just(items(offset, found));
        }

        @Override public Single<List<SearchItem>> searchByText(String query, int offset, int limit, String text) {
            asked.add("text " + offset + " " + text);
            return Single.just(items(offset, found));
        }
    };

    private final ContactListPresenter presenter = new ContactListPresenter();

    @Before
    public void setUp() {
        // A direct executor and the trampoline scheduler make the whole Rx chain synchronous.
        SearchUseCase useCase = SearchUseCaseFactory.create(Runnable::run, Schedulers::trampoline);
        SearchUseCaseInjector.injectService(useCase, service);
        SearchUseCaseInjector.injectQuery(useCase, new SearchQuery("organizations", null));
        SearchUseCaseInjector.injectLocator(useCase, new LocationProvider() {
            @Override public Single<Address2> getLocation() { return locatorOff ? Single.error(new LocationDisabledException()) : Single.just(new Address2()); }
            @Override public Single<Boolean> isEnabled() { return Single.just(!locationOff); }
        });
        ContactListPresenterInjector.injectUseCase(presenter, useCase);
        ContactListPresenterInjector.injectConverter(presenter, ItemConverterProvider.newInstance());
        // With LoadState(false) the first page gets the extra leading row; the last test uses true
        // and gets 25 rows without it.
        presenter.setLoadState(new LoadState(false));
        presenter.attachView(new PagingView() {
            @Override public void showEmptyState() { emptyStates++; }
            @Override public void showLocationPrompt() { loginPrompts++; }
            @Override public void onPageResult(PageResult result) { picked.add(result); }
            @Override public void showError(Throwable throwable) { }
            @Override public void hideLoading() { }
            @Override public void showFirstPage(List<ContactItem> data) { firstPages.add(data); }
            @Override public void showNextPage(List<ContactItem> data) { nextPages.add(data); }
        });
    }

    @Test
    public void firstPageGetsAPlaceholderRowAndTheNextPageStartsAfterTheResults() {
        presenter.loadInitial();
        List<ContactItem> first = firstPages.get(0);
        // 26 rows: a leading row with a null id and an unchecked marker, followed by o0 to o24.
        assertEquals(26, first.size());
        assertFalse(first.get(0).marker.checked);
        assertNull(first.get(0).id);
        assertEquals("o0", first.get(1).id);

        presenter.loadNextPage();
        // The next offset is 25, the number of results, not the 26 rows shown, so the leading row
        // is not counted.
        assertEquals("text 25 null", asked.get(1));
        assertEquals("o25", nextPages.get(0).get(0).id);
    }

    @Test
    public void aRowIsPickedOnceAndThePlaceholderShowsTheEmptyState() {
        presenter.loadInitial();
        List<ContactItem> first = firstPages.get(0);

        // Selecting the leading row shows the empty state instead of delivering a result.
        presenter.onItemSelected(first.get(0));
        assertEquals(1, emptyStates);
        // Index 3 is o2 because index 0 is the leading row; the later pick of index 4 adds no
        // second result.
        presenter.onItemSelected(first.get(3));
        presenter.onItemSelected(first.get(4));

        assertEquals(1, picked.size());
        assertEquals("o2", picked.get(0).getItem().getId());
    }

    @Test
    public void nearbyResultsMarkTheFirstRowChecked() {
        // With location available reloadAll asks the nearby search first, at offset 0.
        presenter.reloadAll();
        assertEquals("nearby 0", asked.get(0));
        // In nearby results the first row is a real item (o0) and its marker is checked; no
        // leading row is added.
        assertTrue(firstPages.get(0).get(0).marker.checked);
        assertEquals("o0", firstPages.get(0).get(0).id);

        presenter.onItemSelected(firstPages.get(0).get(0));
        // Picking the checked row delivers a result marked selected.
        assertTrue(picked.get(0).isSelected());
    }

    @Test
    public void withoutLocationTheTextSearchIsUsedAndTheUserIsAsked() {
        locationOff = true;
        presenter.reloadAll();
        // The text search is the second logged request, at offset 0 with no text, and the member
        // is prompted once.
        assertEquals("text 0 null", asked.get(1));
        assertEquals(1, loginPrompts);
        assertEquals(26, firstPages.get(0).size());
    }

    @Test
    public void withLocationServicesOffTheTextSearchIsUsedAndTheUserIsAsked() {
        locatorOff = true;
        presenter.reloadAll();
        // Here the text search is the first logged request, so no nearby request was made before
        // it.
        assertEquals("text 0 null", asked.get(0));
        assertEquals(1, loginPrompts);
        assertEquals(26, firstPages.get(0).size());
    }

    @Test
    public void searchWithoutResultsShowsAnEmptyList() {
        // With no results the first page is empty, with no leading row either.
        found = 0;
        // search sends its text to the text search, as the logged "text 0 zzz" shows.
        presenter.search("zzz");
        assertEquals("text 0 zzz", asked.get(0));
        assertTrue(firstPages.get(0).isEmpty());
    }

    @Test
    public void aFailedStatusCheckStillLoadsTheFirstPage() {
        // Replaces the presenter's own location provider with one whose status check fails.
        ContactListPresenterInjector.injectRepository(presenter, new LocationProvider() {
            @Override public Single<Address2> getLocation() { return Single.just(new Address2()); }
            @Override public Single<Boolean> isEnabled() { return Single.error(new IllegalStateException("no status")); }
        });
        presenter.setLoadState(new LoadState(true));
        presenter.loadInitial();
        assertEquals("text 0 null", asked.get(0));
        // With LoadState(true) the failed check still leads to a text search, and the page holds
        // only the 25 results, so index 1 is o1.
        assertEquals(25, firstPages.get(0).size());
        presenter.onItemSelected(firstPages.get(0).get(1));
        assertEquals("o1", picked.get(0).getItem().getId());
    }
}
