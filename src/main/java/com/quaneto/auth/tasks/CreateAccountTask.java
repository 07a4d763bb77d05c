/*
 * Ensures an account for a NamePair through SessionApi. execute only stores the pair, and
 * buildUseCaseSingle reads it later, so execute must come first or names.getFirst() throws a
 * NullPointerException. The resulting Single either emits true or fails; it never emits false.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.account.repository.SessionApi;
import com.quaneto.k.z.auth.NamePair;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Yields true at once if checkEmail reports the account exists. Otherwise it runs
 * removeCurrentAccount, then login with both names.
 */
public class CreateAccountTask extends SingleUseCase<Boolean> {

    private NamePair names;
    private final SessionApi accountApi;

    public CreateAccountTask(SessionApi accountApi,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.accountApi = accountApi;
    }

    public void execute(NamePair name) {
        this.names = name;
    }

    @Override
    protected Single<Boolean> buildUseCaseSingle() {
        // names.getFirst() is the value passed to checkEmail, and the removal and login steps run
        // only on the branch where checkEmail reports false.
        return accountApi.checkEmail(names.getFirst())
            .flatMap(accountExists -> !accountExists ? accountApi.removeCurrentAccount()
                .flatMap(new AccountCreator()) : Single.just(true));
    }

    /**
     * Runs after removeCurrentAccount, and its Boolean argument is ignored.
     */
    private class AccountCreator implements Function<Boolean, Single<Boolean>> {

        @Override
        public Single<Boolean> apply(Boolean valid) {
            return accountApi.login(names.getFirst(),
                    names.getSecond())
                .flatMap(created -> created ? Single.just(true)
                    : Single.error(new RuntimeException(
                        "Can't create account!")));
        }
    }
}
