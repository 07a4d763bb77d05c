package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model.profile.ProfileRepository;

import e.c.b_2;

/**
 * Builds LoginTask2 with everything except logger, which stays null until
 * LoginTaskInjector.injectLogger runs; setCredentials needs it.
 */
public final class LoginTaskFactory implements b_2<LoginTask2> {

    public static LoginTask2 create(AuthApi authApi, MessagesSource messagesSource,
                                    ProfileRepository profileRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        return new LoginTask2(authApi, messagesSource, profileRepository, threadExecutor, postExecutionThread);
    }
}
