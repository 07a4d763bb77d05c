package com.quaneto.profile.lookup;

import g.b.z;

/**
 * Each field is fetched separately by token. getAge and getPoints yield Integer and the rest yield
 * String.
 */
public interface ProfileLookup {

    z<String> getFirstName(String token);

    z<Integer> getAge(String token);

    z<String> getLastName(String token);

    z<String> getEmail(String token);

    z<String> getPhone(String token);

    z<String> getCity(String token);

    z<Integer> getPoints(String token);

    z<String> getAvatar(String token);

    z<String> getBio(String token);

    z<String> getStatus(String token);

}
