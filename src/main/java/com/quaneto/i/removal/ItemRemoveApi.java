/*
 * DELETE on type/id, so type "post" and id "42" target post/42.
 */
package com.quaneto.i.removal;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface ItemRemoveApi {

	@DELETE("{type}/{id}")
	io.reactivex.Completable delete(@Path("type") String type, @Path("id") String id);
}
