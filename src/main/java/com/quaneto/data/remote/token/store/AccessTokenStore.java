package com.quaneto.data.remote.token.store;

import android.text.TextUtils;

import com.quaneto.data.remote.token.SessionApiClient;
import com.quaneto.storage.KeyValueStore;
import com.quaneto.utils.TimeUtils;

import java.io.IOException;

/**
 * Used to store access token and expired time of its token
 */
public class AccessTokenStore {

    /**
     * These are the storage keys. Changing them orphans any token and expiry already saved under
     * the old keys.
     */
    private static final String TOKEN_KEY = "9ae12c59-2716-403b-b3ca-22cee318fabd";
    private static final String TTL_KEY = "fbc728e5-2fee-4f04-86d7-746c56d6bb77";
    private SessionApiClient api;
    private KeyValueStore storage;

    public AccessTokenStore(SessionApiClient api, KeyValueStore storageApi) {
        this.api = api;
        this.storage = storageApi;
    }

    /**
     * Fetches and stores a new token
     *
     * @param refreshToken refreshToken needed to get a new token
     * @throws IOException thrown if api call fails during connection
     */
    public void fetchAndStore(String refreshToken) throws IOException {
        TokenResponse tokenResponse = api.fetchToken(refreshToken);

        // A null body leaves the store untouched. After AuthInterceptor has cleared it, the store
        // then stays empty.
        if (tokenResponse != null) {
            storage.put(TOKEN_KEY, tokenResponse.getAccessToken());
            storage.put(TTL_KEY, String.valueOf(computeExpiry(tokenResponse.getExpiresIn())));
        }
    }

    /**
     * Clears out store
     */
    public void clear() {
        // isValid checks the token first, so a cleared store counts as invalid without the expiry
        // being parsed.
        storage.put(TOKEN_KEY, "");
        storage.put(TTL_KEY, "");
    }

    /**
     * Computes storage validity
     *
     * @return true if a token is stored and the current time is less than the stored time
     */
    public boolean isValid() {
        // The stored expiry must be later than now. An expiry equal to the current time counts as
        // invalid.
        return !TextUtils.isEmpty(storage.get(TOKEN_KEY)) && TimeUtils.parseLong(storage.get(TTL_KEY)) > System
                .currentTimeMillis();
    }

    /**
     * Stores the access token and computes expiry date
     *
     * @param accessToken the token from api call
     * @param expiresIn   the lifetime of the token in seconds
     */
    public void save(String accessToken, long expiresIn) {
        // Uses the same half-lifetime expiry rule as fetchAndStore.
        storage.put(TOKEN_KEY, accessToken);
        storage.put(TTL_KEY, String.valueOf(computeExpiry(expiresIn)));
    }

    /**
     * Computes the time after which the stored token is treated as expired,
     * which is half of its lifetime from now
     *
     * @param expiresIn lifetime of the token in seconds
     * @return time in milliseconds
     */
    private long computeExpiry(long expiresIn) {
        // For example, expiresIn 3600 gives 3600 * 1000 / 2 = 1,800,000 ms, which is 30 minutes
        // from now. An expiresIn of 0 gives exactly now, which isValid treats as expired.
        return expiresIn * 1000L / 2L + System.currentTimeMillis();
    }

    public String getAccessToken() {
        return storage.get(TOKEN_KEY);
    }
}
