package com.quaneto.k.z.lookup;

import g.b.z;

/**
 * Each lookup takes the search text plus a pagination value and returns String results.
 */
public interface UserLookupApi {

    z<String> findByName(String query, String pagination);


    z<String> findByPhone(String query, String pagination);


    z<String> findByEmail(String query, String pagination);

}
