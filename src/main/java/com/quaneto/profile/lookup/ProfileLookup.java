package com.quaneto.profile.lookup;

import io.reactivex.Single;

/**
 * Each field is fetched separately by token. getAge and getPoints yield Integer and the rest yield
 * String.
 */
public interface ProfileLookup {

    Single<String> getFirstName(String token);

    Single<Integer> getAge(String token);

    Single<String> getLastName(String token);

    Single<String> getEmail(String token);

    Single<String> getPhone(String token);

    Single<String> getCity(String token);

    Single<Integer> getPoints(String token);

    Single<String> getAvatar(String token);

    Single<String> getBio(String token);

    Single<String> getStatus(String token);

}
