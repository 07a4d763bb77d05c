/*
 * Fetches a page of Member items. configure stores the query parameters, and building passes them
 * to RequestFactory.fetchItems.
 */
package com.quaneto.k.z.service.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.owners.Member;
import com.quaneto.k.z.service.RequestFactory;

import io.reactivex.Single;

import java.util.List;

public class FetchItemsTask extends SingleUseCase<List<Member>> {

  /**
   * Raw type, so the Single from fetchItems is assigned to Single<List<Member>> by an unchecked
   * conversion, with no compile-time check of the element type.
   */
  private final RequestFactory factory;
  private String query;
  private int page;
  private int pageSize;
  private String sortOrder;
  private String filter;

  public FetchItemsTask(RequestFactory factory, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.factory = factory;
  }

  /**
   * Returns this so the call can be chained. Arguments reach fetchItems in its order type, cursor,
   * limit, sort, date.
   */
  public FetchItemsTask configure(String sort, int cursor, int limit, String type, String date) {

    this.query = type;
    this.page = cursor;
    this.pageSize = limit;
    this.sortOrder = sort;
    this.filter = date;
    return this;
  }

  @Override
  protected Single<List<Member>> buildUseCaseSingle() {
    // Example: configure("asc", 2, 20, "t", "d") leads to fetchItems("t", 2, 20, "asc", "d").
    return factory.fetchItems(query, page, pageSize, sortOrder, filter);
  }
}
