/*
 * Lets an object expose the root PermissionNode that PermissionManager's root checks read.
 */
package com.quaneto.permission;

public interface HasPermissions {
    PermissionNode getPermissions();
}
