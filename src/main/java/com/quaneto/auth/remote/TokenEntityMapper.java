/*
 * Converts a token response into an AuthModel through mapToken, which adds the refresh cookie that
 * TokenResponse does not carry. Conversion toward data is not supported.
 */
package com.quaneto.auth.remote;

import com.quaneto.data.remote.token.store.TokenResponse;
import com.quaneto.usecase.Mapper;
import com.quaneto.k.z.auth.AuthModel;

public class TokenEntityMapper extends Mapper<AuthModel, TokenResponse> {

    /**
     * Package-private, so instances come from TokenEntityMapperFactory in this package.
     */
    TokenEntityMapper() {
    }

    @Override
    public AuthModel toDomain(TokenResponse entity) {
        return null;
    }

    @Override
    public TokenResponse toData(AuthModel domain) {
        throw new UnsupportedOperationException("This entity is not needed by data");
    }

    public AuthModel mapToken(TokenResponse entity, String refreshCookie) {
        return new AuthModel(entity.getAccessToken(), entity.getExpiresIn(), refreshCookie);
    }
}
