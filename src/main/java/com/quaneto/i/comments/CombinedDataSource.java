package com.quaneto.i.comments;

/**
 * One type for reading data and for the enable, disable, start and stop actions.
 */
public interface CombinedDataSource<T> extends DataSource<T>, ActionApi {

}
