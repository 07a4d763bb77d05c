/*
 * Deletes an item by passing type and id to ItemRemoveApi, with the shared scheduler transformer
 * applied.
 */
package com.quaneto.i.removal;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;

public class ItemRemoverImpl extends UseCaseSchedulers implements ItemRemover {

	/**
	 * Injected after construction by ItemRemoverMembersInjector; delete throws a
	 * NullPointerException while this is still null.
	 */
	ApiServiceProvider restApi;

	protected ItemRemoverImpl(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
	}

	@Override public io.reactivex.Completable delete(String type, String id) {
		return restApi.getService(ItemRemoveApi.class)
				.delete(type, id)
				.compose(completableTransformer());
	}

}
