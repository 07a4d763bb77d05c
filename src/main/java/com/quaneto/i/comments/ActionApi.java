package com.quaneto.i.comments;

public interface ActionApi {

	/**
	 * Every action here is keyed by the item's id.
	 */
	io.reactivex.Completable like(String itemId);

	io.reactivex.Completable unlikeAsOrganization(String itemId);

	io.reactivex.Completable unlike(String itemId);

	io.reactivex.Completable likeAsOrganization(String itemId);

}
