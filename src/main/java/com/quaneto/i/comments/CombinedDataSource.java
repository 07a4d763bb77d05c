package com.quaneto.i.comments;

/**
 * One type for reading data and for the like and unlike actions, as the user or as the organization.
 */
public interface CombinedDataSource<T> extends DataSource<T>, ActionApi {

}
