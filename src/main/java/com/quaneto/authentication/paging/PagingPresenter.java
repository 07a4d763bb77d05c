/*
 * Empty marker interface that ContactListPresenter implements; it declares no methods.
 */
package com.quaneto.authentication.paging;

public interface PagingPresenter
{
}
