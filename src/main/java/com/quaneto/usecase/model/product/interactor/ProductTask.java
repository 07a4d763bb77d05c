/*
 * Use case that passes a ProfileDetails to ProductApi.fetchProduct and returns the Completable it
 * gives. The value comes from the chained setProduct and is sent as it is, null included if it was
 * never set.
 */
package com.quaneto.usecase.model.product.interactor;

import com.quaneto.usecase.model.product.ProductApi;
import com.quaneto.usecase.model.membership.ProfileDetails;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class ProductTask extends CompletableUseCase {

    private final ProductApi api;
    ProfileDetails product;

    public ProductTask(ProductApi productRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = productRepository;
    }

    public ProductTask setProduct(ProfileDetails product) {
        this.product = product;
        return this;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        return api.fetchProduct(product);
    }
}
