/*
 * Serves tokens without any lookup: loadToken emits one Token built from the given id, then
 * completes.
 */
package com.quaneto.i.data.content;

import com.quaneto.tokens.Token;
import com.quaneto.tokens.TokenRepository;

import io.reactivex.Observable;

public class LocalContentSource implements TokenRepository {
    LocalContentSource() {
    }

    @Override
    public Observable<Token> loadToken(String id) {
        return Observable.just(new Token(id));
    }
}
