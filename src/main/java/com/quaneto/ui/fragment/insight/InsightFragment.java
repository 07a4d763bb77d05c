/*
 * Shows a paged list of MatchInfo items in an EmptyRecyclerView, loaded through the injected
 * OrganisationsListRequest. onCreate injects the request and runs it once; onViewCreated builds
 * the list, its empty page and its adapter, and turns on the activity's progress bar. Each later
 * scroll to the end sets an offset and limit on the same request and runs it again. Every result
 * goes through InsightCallback, which hides the progress bar and hands the items to the adapter,
 * so the callback needs the recyclerView and adapter that onViewCreated sets.
 */
package com.quaneto.ui.fragment.insight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.quaneto.utils.ViewUtils;
import com.quaneto.di.component.fragment.FragmentComponentImpl;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.organisations.OrganisationsListRequest;
import com.quaneto.orm.model.MatchInfo;
import com.quaneto.ui.adapter.InsightAdapter;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.List;

public class InsightFragment extends SearchableListFragment implements View.OnClickListener {
    private EmptyRecyclerView recyclerView;
    /**
     * Package-private so InsightFragment_MembersInjector can assign it; one instance serves the
     * first load and every later page, so offset and limit set for one page stay on it.
     */
    OrganisationsListRequest presenter;


    // Requests the next page when the list is scrolled to its end
    EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onLoadMore(int page) {
            // The page number from the list is turned into an offset by the base class, and offset
            // and limit go onto the shared request before execute so that call uses this page's
            // window.
            presenter.setOffset(getPageOffset(page));
            presenter.setLimit(getPageSize());
            presenter.execute(new InsightCallback());
        }

        @Override
        public void onPageChanged(int newPageNumber) {

        }
    };

    @Override
    public ScreenType getScreenType() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentComponentImpl.Builder builder =FragmentComponentImpl.builder();
        builder.setAppComponent(getComponent());
        builder.build().inject(this);

        // The first load runs without setting offset or limit here; its result reaches
        // InsightCallback, which writes into recyclerView.
        presenter.execute(new InsightCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_insight, container, false);
    }

    /**
     * 处理View初始化和事件相关设置
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewUtils.applyStyle((ViewGroup) view);

        // The progress bar is keyed by "progressBarTag"; both callback paths hide it with the same
        // string, so the keys must stay equal.
        Toolbar toolbar = ((BaseActivity) getActivity()).getToolbar();
        ((BaseActivity) getActivity()).setToolbar(toolbar);
        ((BaseActivity) getActivity()).setProgressShown("progressBarTag", true);

        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.erv_matches_list);

        // The empty page is built inside the empty_page_parent container with an image and title,
        // and its container is then handed to the list as the empty view.
        EmptyPageView.Builder emptyPageBuilder = new EmptyPageView.Builder((ViewGroup) view.findViewById(R.id.empty_page_parent));
        emptyPageBuilder.setImage(R.drawable.ic_insights);
        emptyPageBuilder.setTitleRes(R.string.txt_empty_insigth);
        EmptyPageView emptyPageView = emptyPageBuilder.build();

        recyclerView.setEmptyView(emptyPageView.getContainer());

        recyclerView.setIScrollStatusListener(scrollListener);

        // This fragment is passed to the adapter; onClick below expects compare buttons whose tag
        // holds a MatchInfo.
        InsightAdapter insightAdapter = new InsightAdapter(this);
        recyclerView.setAdapter(insightAdapter);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_compare:
                // The tag must hold a MatchInfo; any other tag type throws ClassCastException at
                // this cast.
                MatchInfo matchInfo = (MatchInfo) (view.getTag());
                startActivity(IntentFactory.playerViewContextIntent(getContext(), matchInfo));
                break;
        }
    }


    @Override
    protected void onSearchChanged() {

    }

    @Override
    protected int getSearchMenuResId() {
        return 0;
    }


    //==============================================================================================

    class InsightCallback extends ResultConsumer<List<MatchInfo>> {
        /**
         * Hides the progress bar, then passes the page to addInsights on the list's adapter; the
         * cast assumes the InsightAdapter set in onViewCreated.
         */
        @Override
        public void onNext(List<MatchInfo> value) {
            // isAdded stops work for results that arrive once the fragment has left its activity,
            // when getActivity would give no BaseActivity to cast.
            if (!isAdded()) return;
            ((BaseActivity) getActivity()).setProgressShown("progressBarTag", false);

            ((InsightAdapter) recyclerView.getAdapter()).addInsights(value);
        }

        @Override
        public void onError(Throwable e) {
            // On error only the progress bar is hidden; the list keeps its current items and no
            // message is shown.
            if (!isAdded()) return;
            ((BaseActivity) getActivity()).setProgressShown("progressBarTag", false);
        }
    }



}
