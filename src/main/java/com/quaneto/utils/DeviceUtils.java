package com.quaneto.utils;

/**
 * The device helpers under the name some screens import them by; they are those of
 * helpers.DeviceUtils.
 */
public abstract class DeviceUtils extends com.quaneto.helpers.DeviceUtils {
}
