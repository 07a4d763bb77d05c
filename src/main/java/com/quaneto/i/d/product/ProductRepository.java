/*
 * Product operations the app depends on: preorder checkout, one merchant's lowest-to-highest price
 * range, and paged search. ProductRepositoryImpl implements them over ProductApi.
 */
package com.quaneto.i.d.product;

import com.quaneto.coupon.Range;
import com.quaneto.model.PagedList;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ProductRepository {
    Completable checkoutPreorder(String productId, int count);

    Single<Range<Double>> getPriceRange(String merchantId);

    Single<PagedList<Product>> searchProducts(String merchantId, ProductSearchParams params, int offset, int limit);
}
