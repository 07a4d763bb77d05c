/*
 * Each test builds a GroupedTrainingSearchTask whose service field is replaced by a lambda that
 * records the URL and returns whatever the answer field holds at call time. The task helper gives
 * it a filter with take 10 and the given types. The tests check how the filter, organization and
 * training types become the grouped search URL, that empty types are dropped, and how groups are
 * read from good and unparseable answers.
 */
package com.quaneto.q.e.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quaneto.model4.CourseFilter;
import com.quaneto.orm.feed.GroupPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Trainings: the grouped training search asks the server with the filter's query and reads its groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupedTrainingSearchTaskTest {

    private final List<String> asked = new ArrayList<>();
    /**
     * Not final, so a test can swap in a bad answer; the stub reads this field on every call.
     */
    private String answer = "{\"data\":[{\"count\":2,\"groupValue\":\"1\",\"data\":[{\"id\":\"t1\"},{\"id\":\"t2\"}]}]}";

    private GroupedTrainingSearchTask task(int... types) {
        GroupedTrainingSearchTask task = new GroupedTrainingSearchTask(Runnable::run, Schedulers::trampoline);
        task.service = url -> {
            asked.add(url);
            return Single.just(answer);
        };
        CourseFilter filter = new CourseFilter();
        // Skip is never set, yet skip=0 appears in the URL, so the filter's default skip is sent.
        filter.setTake(10);
        // Called with no arguments, types is an empty array.
        filter.setType(types);
        task.setFilter(filter);
        return task;
    }

    @Test
    public void filterBecomesTheSearchQuery() {
        GroupedTrainingSearchTask task = task(1, 2);
        task.setOrganizationId("o1");
        task.addTrainingTypes(3, 4);
        task.getScheduledSingle().blockingGet();

        // Order of the query: take, skip and each type from the filter, then groupBy, then
        // organizations, then one trainingType per added type.
        assertEquals("search/grouped?take=10&skip=0&type=1&type=2&groupBy=trainingType&organizations=o1"
                + "&trainingType=3&trainingType=4", asked.get(0));
    }

    @Test
    public void emptyTypesAreLeftOut() {
        task().getScheduledSingle().blockingGet();
        // With an empty type array no type parameter is written, and with no organization or
        // training types only groupBy follows skip.
        assertEquals("search/grouped?take=10&skip=0&groupBy=trainingType", asked.get(0));
    }

    @Test
    public void groupsAreReadFromTheAnswerAndBadAnswersGiveNone() {
        List<GroupPage> groups = task().getScheduledSingle().blockingGet();
        assertEquals(1, groups.size());
        // The single group's nested data holds t1 and t2, in the answer's order.
        assertEquals(2, groups.get(0).getData().size());
        assertEquals("t2", groups.get(0).getData().get(1).getId());

        answer = "not json";
        // The next task's service gets "not json"; the task yields an empty list instead of
        // failing the single.
        assertTrue(task().getScheduledSingle().blockingGet().isEmpty());
    }
}
