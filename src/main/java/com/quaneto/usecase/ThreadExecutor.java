/*
 * Executor on which use cases run their work through Schedulers.from.
 */
package com.quaneto.usecase;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
