package com.quaneto.i.comments;

public interface ActionApi {

	/**
	 * Every action here is keyed by user name, not by user id.
	 */
	io.reactivex.Completable enable(String userName);

	io.reactivex.Completable disable(String userName);

	io.reactivex.Completable start(String userName);

	io.reactivex.Completable stop(String userName);

}
