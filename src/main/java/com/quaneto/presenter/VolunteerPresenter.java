package com.quaneto.presenter;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.logging.Logger;
import com.quaneto.search3.SearchTerm;
import com.quaneto.search3.SearchUseCase;
import com.sarcs.members.R;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerPresenter {

    String branchKey;

    SearchUseCase useCase;

    Logger errorLogger;

    io.reactivex.subjects.BehaviorSubject<FeedItem2> groupSubject = io.reactivex.subjects.BehaviorSubject.create();

    public VolunteerPresenter() {
    }

    /**
     * Must run before requestGroup, because requestGroup sends branchKey as the search keyword and
     * it stays null until this is called.
     */
    public void loadBranchKey(Context c) {
        branchKey = c.getString(R.string.io_branch_key);
    }

    /**
     * The group string goes in as the location. Every call returns a new groupSubject, which
     * GroupCallback completes after its first item.
     */
    public Observable<FeedItem2> requestGroup(String group) {
        groupSubject = io.reactivex.subjects.BehaviorSubject.create();
        useCase.setKeyword(branchKey);
        useCase.setLocation(group);
        useCase.execute(new GroupCallback());
        return groupSubject;
    }

    @Instrumented
    private class GroupCallback extends ResultConsumer<SearchTerm> {

        private final io.reactivex.subjects.BehaviorSubject<FeedItem2> subject = groupSubject;

        @Override
        public void onNext(SearchTerm s) {
            try {
                // The result's keyword field is parsed as JSON and must contain "groupId". On a
                // parse error or a missing key, the error is passed to the subject.
                JSONObject jo = JSONObjectInstrumentation.init(s.keyword);
                FeedItem2 group = new FeedItem2(jo.getString("groupId"), FeedType.TYPE_VOLUNTEER);
                subject.onNext(group);
                subject.onComplete();
            } catch (JSONException e) {
                e.printStackTrace();
                subject.onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are logged and passed to the subject.
            errorLogger.warn(VolunteerPresenter.this.getClass().getSimpleName(), e.toString());
            subject.onError(e);
        }
    }
}
