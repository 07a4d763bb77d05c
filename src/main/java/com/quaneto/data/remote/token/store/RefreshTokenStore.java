package com.quaneto.data.remote.token.store;

import android.text.TextUtils;

import com.quaneto.account.repository.SessionApi;

/**
 * Gives access to the refresh token kept by the account repository
 */
public class RefreshTokenStore {

    /**
     * Holds no token itself. Every read goes to accountRepository, so changes made there are seen
     * at once.
     */
    private final SessionApi accountRepository;

    public RefreshTokenStore(SessionApi accountRepository) {
        this.accountRepository = accountRepository;
    }

    /**
     * Saves a refresh token
     *
     * @param token the refresh token
     */
    public void saveRefreshToken(String token) {
        accountRepository.setAuthToken(token);
    }

    /**
     * Checks if a token is available
     *
     * @return true if available, otherwise false
     */
    public boolean hasRefreshToken() {
        // Null and empty both count as no token.
        return !TextUtils.isEmpty(getRefreshToken());
    }

    /**
     * Gets the refresh token
     *
     * @return the stored refresh token
     */
    public String getRefreshToken() {
        return accountRepository.getToken();
    }
}
