package com.quaneto.app.usersettings;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.messages.repository.MessagesRepository;
import com.quaneto.util.OptionalCompat;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;

public class UserSettingsRepository implements MessagesRepository {
    ApiServiceProvider restApi;
    UserSettingsMapper mapper;
    AccountStore sessionRepository;

    UserSettingsRepository() {
    }

    @Override
    public Maybe<MessageQuery> observeQueries() {
        // For a guest, the locally stored query is returned. Otherwise the settings are fetched
        // from "me" and mapped.
        if (sessionRepository.isGuest()) {
            return OptionalCompat.ofNullable(sessionRepository.getStore());
        } else {
            return restApi.getService(UserApi.class)
                .getUser()
                .map((Function<UserSettings, MessageQuery>) settings -> mapper.toDomain(settings));
        }
    }

    @Override
    public Completable submitQuery(MessageQuery data) {
        // The query is stored before branching, so the local copy changes even if the upload
        // fails. Guest sessions make no network call.
        sessionRepository.setStore(data);
        if(sessionRepository.isGuest()) {
            return Completable.complete();
        } else {
            return restApi.getService(UserApi.class)
                .updateUser(mapper.toData(data));
        }
    }

}
