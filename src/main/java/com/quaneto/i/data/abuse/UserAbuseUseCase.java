/*
 * Serves TargetActionApi by reporting a user through UserAbuseApi, using the service that restApi
 * returns. The scheduling transformer comes from UseCaseSchedulers, built from the executors
 * passed to the constructor. restApi is set later by the factory through the members injector.
 */
package com.quaneto.i.data.abuse;

import com.quaneto.actions.ActionTarget;
import com.quaneto.actions.TargetActionApi;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;

public class UserAbuseUseCase extends UseCaseSchedulers implements TargetActionApi {
    ApiServiceProvider restApi;

    UserAbuseUseCase(ThreadExecutor threadExecutor,
                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Posts the target as body to the user abuse endpoint for targetId. The result then goes
     * through compose(completableTransformer()).
     */
    @Override
    public io.reactivex.Completable submitToTarget(String targetId, ActionTarget target) {
        return restApi.getService(UserAbuseApi.class).reportUser(targetId, target)
                      .compose(completableTransformer());
    }
}
