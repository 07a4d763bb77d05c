/*
 * Looks up users by name, phone or email; each lookup takes a query and a pagination string.
 */
package com.quaneto.k.z.lookup;

import io.reactivex.Single;

public interface UserLookupApi {

    Single<String> findByName(String query, String pagination);


    Single<String> findByPhone(String query, String pagination);


    Single<String> findByEmail(String query, String pagination);

}
