/*
 * Builds the "Post in Group" event from a group name and id. Unlike its siblings it records no
 * user id, and create only forwards its arguments to the constructor.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;

public class PostInGroupEvent extends CleverTapEventBase {
    public static final String PostInGroup = "Post in Group";


    public PostInGroupEvent(String groupName,String groupId) {
        super(PostInGroup);
        putParam("Group name", (Object) groupName);
        putParam("Group ID", (Object) groupId);
    }

    public static PostInGroupEvent create(String groupName,String groupId) {
        return new PostInGroupEvent(groupName,groupId);
    }
}
