/*
 * Turns a Base64 string into a Bitmap by decoding the text with the DEFAULT flags and then
 * decoding the bytes through the instrumented BitmapFactory wrapper.
 */
package com.quaneto.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class BitmapUtils {

    public static Bitmap decodeBase64Bitmap(String encodedImage) {
        // A string that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        byte[] data = Base64.decode(encodedImage, Base64.DEFAULT);
        return BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
    }
}
