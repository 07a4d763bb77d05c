package com.quaneto.i.data.content;

import com.quaneto.tokens.Token;
import com.quaneto.tokens.TokenRepository;

import g.b.q;

public class LocalContentSource implements TokenRepository {
    LocalContentSource() {
    }

    /**
     * Builds the token from the given id itself, with no storage or network read.
     */
    @Override
    public q<Token> loadToken(String id) {
        return q.just(new Token(id));
    }
}
