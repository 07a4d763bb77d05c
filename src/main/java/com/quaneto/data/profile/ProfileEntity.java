/*
 * Serializable holder for the id returned by ProfileApi.postProfile, read by ProfileEntityMapper.
 */
package com.quaneto.data.profile;

import java.io.Serializable;

public class ProfileEntity implements Serializable {

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
