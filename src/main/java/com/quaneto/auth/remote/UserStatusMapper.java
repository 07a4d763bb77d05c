/*
 * Maps an AccountState to a UserState carrying only a registration state.
 */
package com.quaneto.auth.remote;

import com.quaneto.usecase.Mapper;
import com.quaneto.k.z.auth.UserState;

public class UserStatusMapper extends Mapper<UserState, AccountState> {

    @Override
    public AccountState toData(UserState domain) {
        throw new UnsupportedOperationException("This entity is not needed by data");
    }

    @Override
    public UserState toDomain(AccountState accountStateEntity) {
        UserState userState = new UserState();

        // NewUserChecker says new for a null status without an existing account, or for CREATED
        // with one. Anything else gives EXISTING_USER; for example, a null status with an existing
        // account.
        UserState.RegistrationState state = NewUserChecker.isNewUser(accountStateEntity) ? UserState
                .RegistrationState.NEW_USER : UserState
                .RegistrationState.EXISTING_USER;

        userState.setState(state);

        return userState;
    }
}
