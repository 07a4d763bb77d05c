package com.quaneto.core.di.component.list;

import com.quaneto.k.z.list.ListSource;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Builds the list task the main screen syncs the user's lists with; each call returns a new task.
 */
public class ListModule {

    ListTask provideListTask(ListSource listSource, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        return new ListTask(listSource, threadExecutor, postExecutionThread);
    }
}
