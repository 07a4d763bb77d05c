/*
 * Shows trainings grouped by three course modes, with a text line for each mode that returns
 * nothing. onCreate injects the search task through Dagger and starts the search at once; the
 * result callback then fills recyclerView, which onViewCreated assigns, and hides the progress bar
 * that onViewCreated shows. The adapter gets this fragment as its click listener, so item and
 * "all" taps reach onClick. The search subscription is kept in disposables and disposed in
 * onDestroy.
 */
package com.quaneto.ui.fragment.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneto.utils.ViewUtils;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.app.di.component.training.DaggerTrainingCategoryComponent;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.descriptor.TrainingDeliveryDescriptor;
import com.quaneto.model4.CourseFilter;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.CourseMode;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.GroupPage;
import com.quaneto.ui.adapter.TrainingAdapter;
import com.quaneto.rx.ResultObserver;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.session.UserSession;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainingCategoryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The order here decides which noResult view an empty mode fills in showEmptyMessages.
     */
    private List<CourseMode> categories;
    /**
     * The members injector writes this field directly, so it is set before loadCategories uses it
     * in onCreate.
     */
    com.quaneto.q.e.search.GroupedTrainingSearchTask searchTask;
    private TrainingAdapter adapter;
    private EmptyRecyclerView recyclerView;
    /**
     * One placeholder for each of the three modes that can come back empty.
     */
    private TextView noResult1, noResult2, noResult3;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public ScreenType getScreenType() {
        return ScreenType.TRAINING;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadCategories, because that method uses searchTask at once.
        DaggerTrainingCategoryComponent.builder()
                .appComponent(((com.quaneto.common.view.BaseActivity) getActivity()).getAppComponent())
                .build()
                .inject(this);
        loadCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_training_ctg, container, false);
    }

    @Override
    public void onDestroy() {
        // Disposing the search stops its callbacks from reaching the fragment after it is
        // destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) v);
        ((com.quaneto.common.view.BaseActivity) getActivity()).setProgressShown("progressBarTag", true);

        noResult1 = (TextView) v.findViewById(R.id.tv_no_result1);
        noResult2 = (TextView) v.findViewById(R.id.tv_no_result2);
        noResult3 = (TextView) v.findViewById(R.id.tv_no_result3);
        recyclerView = (EmptyRecyclerView) v.findViewById(R.id.rv_training_list);
        // Orientation 0 is DividerItemDecoration.HORIZONTAL; the next decoration adds extra
        // spacing.
        androidx.recyclerview.widget.DividerItemDecoration decoration = new androidx.recyclerview.widget.DividerItemDecoration(getContext(), 0);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addItemDecoration(UiHelpers.createDividerSpace(getActivity()));
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.training);
    }

    private void loadCategories() {
        categories = new ArrayList<>();
        categories.addAll(Arrays.asList(CourseMode.IN_APP, CourseMode.IN_CLASS, CourseMode.ONLINE));

        searchTask.setContext(getContext());
        searchTask.setOrganizationId(UserSession.getInstance().getOrganizationId());
        CourseFilter category = new CourseFilter();
        // The filter asks for a take of 3 starting at skip 0.
        category.setTake(3);
        category.setSkip(0);
        category.setType(com.quaneto.descriptor.FeedTypeResources.toIdArray(FeedType.TYPE_TRAINING));
        searchTask.setFilter(category);
        // Training types are sent as enum ordinals, so reordering CourseMode changes what is
        // requested.
        searchTask.addTrainingTypes(CourseMode.IN_APP.ordinal(), CourseMode.IN_CLASS.ordinal(), CourseMode.ONLINE.ordinal());

        disposables.add(searchTask.execute(new ResultObserver<List<GroupPage>>() {
            @Override
            public void onResult(List<GroupPage> response) {
                ((com.quaneto.common.view.BaseActivity) getActivity()).setProgressShown("progressBarTag", false);
                // The first result creates the adapter with this fragment as click listener; later
                // results only replace its data.
                if (adapter == null) {
                    adapter = new TrainingAdapter(response, true, TrainingCategoryFragment.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setTrainings(response);
                }
                // showEmptyMessages treats the modes reported by the adapter as present and gives
                // each missing one its empty-state text.
                showEmptyMessages(adapter.getCategories());
            }

            // Errors hide the progress bar and tell the user the trainings could not be loaded.
            @Override
            public void onError(Throwable e) {
                ((com.quaneto.common.view.BaseActivity) getActivity()).setProgressShown("progressBarTag", false);
                com.quaneto.error.ErrorDispatcher.getInstance(getActivity()).showError(R.string.unable_to_load);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Item views carry their FeedItem2 in the view tag, and both branches cast it back.
        switch (v.getId()) {
            case R.id.rl_training_item_container:
                openTrainingDetails((FeedItem2) v.getTag());
                GoogleAnalyticsTracker.getInstance().sendEvent("Training", "Training", "ActionViewTraining");
                break;
            case R.id.training_all:
                FeedItem2 category = (FeedItem2) v.getTag();
                startActivity(IntentFactory.exploreIntent(getContext(), category));
                // The event label includes the training type, so a type value X gives
                // "ShowAllXTraining".
                GoogleAnalyticsTracker.getInstance().sendEvent("Training", "Training", "ShowAll" + category.getTrainingType().type + "Training");
                break;
        }
    }

    public void showEmptyMessages(List<CourseMode> result) {
        @SuppressWarnings("unchecked")
        List<CourseMode> emptyCategories = (List<CourseMode>) com.annimon.stream
                .Stream.of(categories)
                .filterNot(result::contains)
                .collect(com.annimon.stream.Collectors.toList());
        // When every mode is present, no view is touched and each keeps its layout visibility.
        if (emptyCategories.isEmpty()) {
            return;
        }

        TextView[] views = {noResult1, noResult2, noResult3};
        String suffix = getString(R.string.training_type_empty);
        // At most three modes can be missing because categories has three entries, so views[i]
        // stays in range; if only ONLINE is missing, its text goes to noResult1.
        for (int i = 0; i < emptyCategories.size(); i++) {
            // The text is the mode's display name, four spaces, then the shared empty suffix.
            String message = getString(new TrainingDeliveryDescriptor(emptyCategories.get(i)).getName()) + "    " + suffix;
            views[i].setText(message);
            views[i].setVisibility(View.VISIBLE);
        }
    }

    public void openTrainingDetails(FeedItem2 feedItem) {
        Intent intent = IntentFactory.trainingDetailsIntent(getContext(), feedItem);
        // Puts the item in an extra in addition to whatever trainingDetailsIntent already puts in
        // the intent.
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        startActivity(intent);
    }
}
