/*
 * Registers a user in two stages. It runs CreateAccountTask with the stored NamePair, then checks
 * tokens from the AuthModel with two AuthApi calls and emits true only if both pass. execute
 * supplies the pair and setRegistrationInput supplies the AuthModel; LoginTask sets both before
 * subscribing.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.k.z.auth.AuthModel;
import com.quaneto.k.z.auth.NamePair;

import io.reactivex.Single;

public class RegistrationTask extends SingleUseCase<Boolean> {

    private AuthModel registrationInput;
    private NamePair pair;
    private final CreateAccountTask createAccountTask;
    private final AuthApi authApi;

    public RegistrationTask(CreateAccountTask createAccountTask,
                            AuthApi authApi,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.createAccountTask = createAccountTask;
        this.authApi = authApi;
    }

    public void execute(NamePair pair) {
        this.pair = pair;
    }

    public void setRegistrationInput(AuthModel registrationInput) {
        this.registrationInput = registrationInput;
    }

    @Override
    protected Single<Boolean> buildUseCaseSingle() {
        // The pair is handed over when the Single is built, not when execute is called, so the
        // last execute before building wins.
        createAccountTask.execute(pair);
        return createAccountTask.getSingle().flatMap(createAccount -> {
            AuthApi api = this.authApi;
            // registrationInput is read only after account creation emits, so it may be set any
            // time before that.
            AuthModel input = this.registrationInput;
            // zip waits for both checks and combines them with tokenExp && tokenValid; for
            // example, true and false give false.
            return Single.zip(api.checkTokenExpiry(input.token, input.expiry),
                    this.authApi.isTokenValid(this.registrationInput.verificationToken),
                    (tokenExp, tokenValid) -> tokenExp && tokenValid);
        });
    }


}
