/*
 * Serializable holder of one AppSection; nothing in this class assigns it, so getApp can return
 * null.
 */
package com.quaneto.entity;

import com.quaneto.enums.AppSection;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private AppSection app;

    public AppSection getApp() {
        return app;
    }
}
