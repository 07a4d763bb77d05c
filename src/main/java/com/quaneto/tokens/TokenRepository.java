/*
 * Source of content tokens, each looked up by its string id as an Observable.
 */
package com.quaneto.tokens;

import io.reactivex.Observable;

public interface TokenRepository {

    Observable<Token> loadToken(String id);
}
