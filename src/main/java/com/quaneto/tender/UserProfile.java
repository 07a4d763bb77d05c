/*
 * Author data embedded in a Tender; only the id is exposed through a getter.
 */
package com.quaneto.tender;

import java.io.Serializable;

public class UserProfile implements Serializable {
    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }
}
