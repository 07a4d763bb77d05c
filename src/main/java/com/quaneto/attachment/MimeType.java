/*
 * Maps between MIME type strings and a fixed set of attachment kinds. Each constant carries Gson
 * SerializedName names, used when reading or writing JSON, and a separate array of strings, used
 * by the lookup methods. The two lists differ for some constants; for example, POWER_POINT's array
 * holds only its main name. Lookups reduce each array entry to the text after its slash and
 * compare that with the input, ignoring case. They take the constants in declaration order and
 * stop at the first match.
 */
package com.quaneto.attachment;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public enum MimeType {

    @SerializedName("image/png")
    IMAGE_PNG("image/png"),
    @SerializedName("image/jpg")
    IMAGE_JPG("image/jpg"),
    @SerializedName(value = "image/jpeg", alternate = {"image/*"})
    IMAGE_JPEG("image/jpeg"),
    @SerializedName("image/gif")
    GIF("image/gif"),
    @SerializedName("application/pdf")
    PDF("application/pdf"),
    @SerializedName(value = "application/office",
            alternate = {
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "xls"
            })
    OFFICE("application/office", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xls"),
    @SerializedName(value = "application/word",
            alternate = {
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "doc",
                    "docx"
            })
    WORD("application/word", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "doc", "docx"),
    @SerializedName(value = "text/plain",
            alternate = {"text/*", "txt"})
    TEXT("text/plain", "text/*", "txt"),
    @SerializedName(value = "application/powerPoint",
            alternate = {"application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"})
    POWER_POINT("application/powerPoint"),
    @SerializedName(value = "video/streamvibe-vod",
            alternate = {"video/mp4",
                    "video/avi",
                    "video/mov",
                    "video/wmv",
                    "video/quicktime",
                    "video/quicktimevideo/x-ms-wmvvideo/avi",
                    "video/streamvibe-vodvideo/mp4",
                    "video/mpeg",
                    "video/mpg",
                    "video/x-mpeg"
            })
    STREAMVIBE_VOD("video/streamvibe-vod", "video/mp4", "video/avi", "video/mov", "video/wmv", "video/quicktime", "video/quicktimevideo/x-ms-wmvvideo/avi", "video/streamvibe-vodvideo/mp4", "video/mpeg", "video/x-mpeg", "video/mpg"),
    @SerializedName("text/html")
    HTML("text/html"),
    /**
     * Fallback returned by both lookups when nothing matches, and by Attachment.getType for a null
     * type.
     */
    UNKNOWN("");

    private String[] mimeTypeStringArr;

    MimeType(String... mimeTypeStringArr) {
        this.mimeTypeStringArr = mimeTypeStringArr;
    }

    /**
     * The input is compared whole and is not reduced by getCorrectType. So fromString("png") gives
     * IMAGE_PNG by matching the "png" of "image/png", while a full string such as "image/png" is
     * compared against subtypes only. A null input throws NullPointerException from toLowerCase.
     */
    public static MimeType fromString(String mimeTypeString) {
        for (MimeType mimeType : MimeType.values()) {
            for (String type : mimeType.mimeTypeStringArr) {
                String extractedType = getCorrectType(type);
                if (extractedType.equalsIgnoreCase(mimeTypeString.toLowerCase())) {
                    return mimeType;
                }
            }
        }
        return UNKNOWN;
    }

    public static String getCorrectType(String mimeType) {
        int index = mimeType.indexOf("/");
        if (index <= 0) {
            return mimeType;
        }
        return mimeType.substring(index + 1);
    }


    /**
     * Uses the same loop as fromString, so the extension must equal a subtype or a bare entry. For
     * example, getMimeType("docx") finds WORD and getMimeType("jpeg") finds IMAGE_JPEG. A null
     * extension throws NullPointerException.
     */
    public static MimeType getMimeType(String fileExtension) {
        for (MimeType mimeType : MimeType.values()) {
            for (String type : mimeType.mimeTypeStringArr) {
                String extractedType = getCorrectType(type);
                if (extractedType.equalsIgnoreCase(fileExtension.toLowerCase())) {
                    return mimeType;
                }
            }
        }
        return UNKNOWN;
    }

    /**
     * Prints the lookup array, for example "[image/png]", not the constant name.
     */
    @Override
    public String toString() {
        return Arrays.toString(mimeTypeStringArr);
    }
}
