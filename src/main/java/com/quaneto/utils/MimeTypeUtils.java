package com.quaneto.utils;

import android.webkit.MimeTypeMap;

/**
 * The MIME type a URL's file extension stands for, or "" when the extension is unknown.
 */
public class MimeTypeUtils {

    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mimeType == null ? "" : mimeType;
    }
}
