package com.quaneto.usecase;

import g.b.y;

public interface PostExecutionThread {
    /**
     * This scheduler is passed together with a ThreadExecutor to every use case base class.
     */
    y getScheduler();
}
