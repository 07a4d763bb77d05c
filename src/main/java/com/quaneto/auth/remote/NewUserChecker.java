package com.quaneto.auth.remote;

public class NewUserChecker {

    /**
     * A user is new when there is no status and no existing account,
     * or when the account was just created
     */
    public static boolean isNewUser(AccountState accountStateEntity) {
        // A null argument throws. The two rules are: no status and no existing account, or status
        // CREATED on an existing account. Everything else is false.
        if (accountStateEntity.getStatus() == null && !accountStateEntity.isExistingUser()) {
            return true;
        } else if (accountStateEntity.getStatus() != null && accountStateEntity.getStatus() == AccountState.AccountStatus
                .CREATED && accountStateEntity.isExistingUser()) {
            return true;
        }

        return false;
    }
}
