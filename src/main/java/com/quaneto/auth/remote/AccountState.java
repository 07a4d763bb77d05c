/*
 * Result type of RemoteAuthService's status lookups: an account status and an existing-user flag,
 * exposed only through getters.
 */
package com.quaneto.auth.remote;

public class AccountState {
    private AccountStatus status;
    private boolean isExistingUser;

    public AccountState() {
    }

    public AccountStatus getStatus() {
        return status;
    }

    public boolean isExistingUser() {
        return isExistingUser;
    }

    public enum AccountStatus {
        UNKNOWN, CREATED, ACTIVE, SUSPENDED, BLOCKED, DELETED, BANNED, ANONYMOUS
    }
}
