/*
 * Implements ProductRepository over ProductApi, turning ProductSearchParams into query parameters
 * and SearchResponse into PagedList. The price range comes from two one-item searches sorted by
 * price in opposite directions, combined with zip. Each public result passes through a transformer
 * inherited from UseCaseSchedulers, which the constructor sets up from the thread executor and the
 * post-execution thread.
 */
package com.quaneto.i.d.product;

import com.annimon.stream.Stream;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.coupon.Range;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.model.PagedList;
import com.quaneto.organization.Organization;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

public class ProductRepositoryImpl extends UseCaseSchedulers implements ProductRepository {
    private final ApiServiceProvider restApi;

    ProductRepositoryImpl(ApiServiceProvider apiServiceProvider, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.restApi = apiServiceProvider;
    }

    // First product of the organization when sorted by price in the given direction.
    private Single<Product> fetchPrice(String sortDirection, String merchantId) {
        // Asks for one item (skip 0, take 1) and takes the first product. If the organization has
        // no products, get(0) throws and the Single ends with an error.
        return this.restApi.getService(ProductApi.class).searchOrganizationProducts(0, 1, "price", sortDirection, merchantId).map(new Function<SearchResponse, Product>() {
            public final Product apply(SearchResponse it) {
                return it.getProducts().get(0);
            }
        });
    }

    private Single<Product> fetchMaxPrice(String merchantId) {
        return fetchPrice("desc", merchantId);
    }

    private Single<Product> fetchMinPrice(String merchantId) {
        return fetchPrice("asc", merchantId);
    }

    /**
     * pageSize is sent as skip and pageNumber as take.
     */
    @Override
    public Single<PagedList<Product>> searchProducts(String query, ProductSearchParams params, int pageSize, int pageNumber) {
        String sortBy = "price";
        String sortDirection = "desc";
        // NEWEST gives createdDate/desc, LOWEST_PRICE gives price/asc and HIGHEST_PRICE keeps
        // price/desc. The default branch sends neither value, and a null sort order throws
        // NullPointerException at the switch.
        switch (params.getSortBy()) {
            case NEWEST:
                sortBy = "createdDate";
                break;
            case LOWEST_PRICE:
                sortDirection = "asc";
                break;
            case HIGHEST_PRICE:
                break;
            default:
                sortBy = null;
                sortDirection = null;
                break;
        }
        // Sellers and categories are reduced to their ids, and an empty list adds no parameter to
        // the request.
        List<String> organizationIds = Stream.of(params.getSellers()).map(Organization::getId).toList();
        List<String> categoryKeys = Stream.of(params.getCategories()).map(MarketCategory::getId).toList();
        Range<Double> priceRange = params.getPriceRange();
        Double priceFrom;
        Double priceTo;
        if (priceRange != null) {
            priceFrom = priceRange.getMin();
            priceTo = priceRange.getMax();
        } else {
            priceFrom = null;
            priceTo = null;
        }
        // false becomes null so the discount filter is left out of the request instead of being
        // sent as false.
        Boolean onlyWithDiscount = params.isOnlyWithDiscount() ? Boolean.valueOf(true) : null;
        return this.restApi.getService(ProductApi.class).searchProducts(pageSize, pageNumber, query, priceFrom, priceTo, organizationIds, categoryKeys, onlyWithDiscount, sortBy, sortDirection).map(new Function<SearchResponse, PagedList<Product>>() {
            public final PagedList<Product> apply(SearchResponse it) {
                // getCount is the total number of matches, kept beside the current page of
                // products.
                return new PagedList<>(it.getProducts(), it.getCount());
            }
        }).compose(singleTransformer());
    }

    @Override
    public Single<Range<Double>> getPriceRange(String merchantId) {
        // Example: if the cheapest product costs 5.0 and the most expensive 40.0, the result is
        // Range(5.0, 40.0). Both requests must succeed, because an error from either one ends the
        // zip with that error.
        return Single.zip(fetchMinPrice(merchantId), fetchMaxPrice(merchantId), new BiFunction<Product, Product, Range<Double>>() {
            public final Range<Double> apply(Product minProduct, Product maxProduct) {
                return new Range<>(Double.valueOf(minProduct.getPrice()), Double.valueOf(maxProduct.getPrice()));
            }
        }).compose(singleTransformer());
    }

    @Override
    public Completable checkoutPreorder(String productId, int count) {
        // The product id and count are wrapped in a CheckoutRequest body.
        return this.restApi.getService(ProductApi.class).postCheckout(new CheckoutRequest(productId, count)).compose(completableTransformer());
    }
}
