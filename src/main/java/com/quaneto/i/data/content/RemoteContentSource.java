/*
 * Loads a token by fetching text from ContentApi for the same fixed CLIENT and KEY values on every
 * call, and wraps each emitted string in a Token. restApi must be set before loadToken is called.
 */
package com.quaneto.i.data.content;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.tokens.Token;
import com.quaneto.tokens.TokenRepository;

import io.reactivex.Observable;

public class RemoteContentSource implements TokenRepository {
    private static final String CLIENT = "1";
    private static final String KEY = "about";

    /**
     * RemoteContentSourceMembersInjector sets this field after construction.
     */
    ApiServiceProvider restApi;

    RemoteContentSource() {
    }

    @Override
    public Observable<Token> loadToken(String id) {
        return restApi.getService(ContentApi.class)
                      .fetchContent(CLIENT, KEY)
                      .map(Token::new);
    }
}
