package com.quaneto.helpers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sarcs.members.R;

/**
 * Utility class to quickly copy the text to the clipboard
 */
public class ClipboardUtils {

    /**
     * Copies the text to a clipboard
     */
    public static void copyToClipboard(Context context, String text) {
        // The clip label comes from the link string resource; only the text argument is placed on
        // the clipboard.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.link), text);
        clipboard.setPrimaryClip(clip);
    }
}
