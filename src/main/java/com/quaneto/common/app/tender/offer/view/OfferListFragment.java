/*
 * Fragment that lists offers inside a tabbed parent fragment. It forwards user input to an
 * OfferListPresenter and draws what that presenter reports through OfferListView. Views are bound
 * and the presenter and adapter created in onCreateView, and the presenter is started in onStart
 * and stopped in onStop. Row taps, swipe refresh and scroll paging each go to the presenter, while
 * showOffers diffs each new list against the one shown before. The parent must implement both
 * TabsHost and TenderEventSource, which onAttach checks.
 */
package com.quaneto.common.app.tender.offer.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.app.BaseApplication;
import com.quaneto.tender.offer.presenter.OfferListPresenter;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.app.tender.view.TabsHost;
import com.quaneto.common.app.tender.view.TenderEventSource;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.tender.Offer;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class OfferListFragment extends SearchableListFragment
    implements OfferListView,
    OfferListAdapter.OnOfferClickListener,
    EmptyRecyclerView.ScrollStatusListener,
    SwipeRefreshLayout.OnRefreshListener,
    EmptyPageView.OnActionListener {

  private EmptyRecyclerView recyclerView;
  private ViewGroup emptyPageParent;
  private SwipeRefreshLayout swipeRefresh;
  private View loadingView;

  private OfferListAdapter adapter;
  private OfferListPresenter offerPresenter;
  private TabsHost parentListener;
  private TenderEventSource parentCallbacks;

  /**
   * The last list passed to showOffers, kept as the old side of the next diff.
   */
  private List<Offer> offers = new ArrayList<>();

  private void initPresenter() {
    BaseApplication application = (BaseApplication) getActivity().getApplication();
    // The presenter gets this fragment as its view.
    offerPresenter = new OfferListPresenter(application, this);
  }

  private void setupRecyclerView() {
    adapter = new OfferListAdapter();
    adapter.setListener(this);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
    // The fragment receives onLoadMore; setPaginationEnabled later attaches or detaches this same
    // listener.
    recyclerView.setIScrollStatusListener(this);

    swipeRefresh.setOnRefreshListener(this);
  }

  private void bindViews(View view) {
    recyclerView = view.findViewById(R.id.recycler_view);
    emptyPageParent = view.findViewById(R.id.empty_page_parent);
    swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);

    loadingView = view.findViewById(R.id.loading_pagination);
  }

  public static OfferListFragment newInstance() {
    return new OfferListFragment();
  }

  @Override
  public void showEmptyOffers() {
    EmptyPageView.Builder emptyViewBuilder = new EmptyPageView.Builder(emptyPageParent);
    emptyViewBuilder.setImage(R.drawable.ic_tenders);
    emptyViewBuilder.setTitleRes(R.string.empty_my_offers_text);
    // The action calls onAction, which switches the parent to its first tab.
    emptyViewBuilder.setPrimaryAction(R.string.view_tender, this);
    EmptyPageView emptyView = emptyViewBuilder.build();
    recyclerView.setEmptyView(emptyView.getContainer());
  }

  @Override
  public void onAction() {
    if (parentListener != null) {
      parentListener.selectFirstTab();
    }
  }

  @Override public ScreenType getScreenType() {
    return ScreenType.MY_OFFER_LIST;
  }

  @Override
  public TenderEventSource getParentCallbacks() {
    return parentCallbacks;
  }

  @Override
  public void setPaginationEnabled(boolean enabled) {
    // Enabling restores scroll-triggered onLoadMore and adds bottom padding sized for the loading
    // indicator; disabling removes both.
    if (enabled) {
      recyclerView.setIScrollStatusListener(this);
      final float paddingBottom = getResources().getDimension(R.dimen.recycler_view_loading_indicator_padding);
      recyclerView.setPadding(0, 0, 0, (int) paddingBottom);
    } else {
      recyclerView.setIScrollStatusListener(null);
      recyclerView.setPadding(0, 0, 0, 0);
    }
  }

  @Override
  public void onOfferClick(Offer offer) {
    offerPresenter.onOfferClicked(offer);
  }

  @Override
  public void showOffers(List<Offer> offers) {

    // The diff must be computed before this.offers is replaced, since it needs the previous list
    // as its old side.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new OfferDiffCallback(this.offers, offers));
    adapter.setOffers(offers);
    diffResult.dispatchUpdatesTo(adapter);
    this.offers = offers;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A parent missing either interface fails fast with IllegalStateException at attach time
    // rather than on first use.
    if (getParentFragment() instanceof TabsHost) {
      parentListener = (TabsHost) getParentFragment();
    } else {
      throw new IllegalStateException(getParentFragment() + " should implement "
          + TabsHost.class.getSimpleName());
    }
    if (getParentFragment() instanceof TenderEventSource) {
      parentCallbacks = (TenderEventSource) getParentFragment();
    } else {
      throw new IllegalStateException(getParentFragment() + " must implement "
          + TenderEventSource.class.getSimpleName());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    View view = inflater.inflate(R.layout.fragment_tender_offer_list, container, false);
    // bindViews runs first because setupRecyclerView configures the recycler and refresh views it
    // finds.
    bindViews(view);

    initPresenter();
    setupRecyclerView();
    return view;
  }

  @Override
  protected int getSearchMenuResId() {
    return 0;
  }

  @Override
  protected void onSearchChanged() {

  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with stop in onStop, so the presenter's active span follows the fragment's started
    // state.
    offerPresenter.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    offerPresenter.stop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ViewUtils.applyStyle((ViewGroup) view);
  }

  @Override
  public void hideLoading() {
    loadingView.setVisibility(View.GONE);
    // Also ends the swipe-refresh spinner, so a refresh started in onRefresh stops spinning once
    // the presenter hides loading.
    swipeRefresh.setRefreshing(false);
  }

  @Override
  public void showLoading() {
    // Only the pagination indicator is shown; the swipe spinner is driven by the refresh gesture
    // itself.
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showNoTendersFound() {
    EmptyPageView.Builder emptyViewBuilder = new EmptyPageView.Builder(emptyPageParent);
    emptyViewBuilder.setImage(R.drawable.ic_tenders);
    emptyViewBuilder.setTitleRes(R.string.no_tenders_found_text);
    emptyViewBuilder.setAdditionalText(R.string.no_tenders_found_hint);
    EmptyPageView emptyView = emptyViewBuilder.build();
    recyclerView.setEmptyView(emptyView.getContainer());
  }

  @Override
  public void onLoadMore(int page) {
    // The page number from the scroll listener is not passed on, because loadMore takes no
    // argument.
    offerPresenter.loadMore();
  }

  @Override
  public void onRefresh() {
    offerPresenter.refresh();
  }

  @Override
  public void openOffer(Offer offer) {
    // Opens offer details together with the offer's own tender.
    Intent intent = IntentFactory.offerDetailsWithTenderIntent(getActivity(), offer.getTender(), offer);
    startActivity(intent);
  }

  @Override
  public void onPageChanged(int page) {

  }
}
