/*
 * Helpers for file names, extensions, sizes and downloads, plus Base64 round-tripping of Android
 * Bundles. The name helpers are plain string slicing. getExtension and removeExtension share
 * getExtensionIndex, so a dot before the last slash is never treated as an extension. Size checks
 * go through getFileSize, which reads either the file system or the content provider depending on
 * the Uri scheme. downloadFile and downloadToCache each copy a URL stream to disk on a new thread;
 * only downloadToCache reports back on the main looper, with onSuccess or onError. encodeBundle
 * and decodeBundle are inverses over a marshalled Parcel.
 */
package com.quaneto.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.provider.OpenableColumns;
import android.util.Base64;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Arrays;

@Instrumented
public class FileUtils {
    /**
     * Lower-case names accepted by hasMediaExtension. Besides file extensions such as pdf, it
     * holds MIME subtype names such as vnd.ms-excel, so a subtype taken from a MIME type also
     * matches.
     */
    private static final String[] mediaExtensions = {
            "txt",
            "pdf",
            "doc",
            "docx",
            "xls",
            "xlsx",
            "ppt",
            "pptx",
            "gif",
            "jpg",
            "jpeg",
            "png",
            "avi",
            "wmv",
            "mov",
            "mp4",
            "mp3",
            "bmp",
            "msword",
            "vnd.ms-excelapplication",
            "vnd.ms-powerpoint",
            "x-msvideo",
            "quicktime",
            "mpeg",
            "x-mpeg",
            "mpeg3",
            "x-mpeg-3",
            "mpg",
            "vnd.ms-excel",
            "vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "vnd.openxmlformats-officedocument.wordprocessingml.document"
    };

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Returns the text after the last slash, so "a/b/c.txt" gives "c.txt". With no slash the input
     * comes back unchanged, and null gives an empty string.
     */
    public static String getFileName(String url) {
        if (isNull(url)) {
            return "";
        }
        int index = url.lastIndexOf("/");
        if (index > -1) {
            url = url.substring(index + 1);
        }
        return url;
    }

    private static int getLastSlashIndex(String filename) {
        if (filename == null) {
            return -1;
        }
        return filename.lastIndexOf('/');
    }

    /**
     * Index of the last dot, or -1 when there is no dot or it lies before the last slash. For
     * "dir.v2/readme" the dot at 3 precedes the slash at 6, so the result is -1.
     */
    private static int getExtensionIndex(String url) {
        if (url == null) {
            return -1;
        }
        int index = url.lastIndexOf('.');
        int lastSlash = getLastSlashIndex(url);
        return lastSlash > index ? -1 : index;
    }

    public static String getExtension(String filenameArg) {
        String filename = filenameArg;
        if (filename == null) {
            return null;
        }
        int index = -1;
        if(filename != null) index = filename.indexOf("?");
        // Drops any query string before looking for the dot, so "img/a.png?x=1" gives "png" rather
        // than "png?x=1". A name with no extension gives an empty string, while null gives null.
        if (index > -1 && index < filename.length()) filenameArg = filenameArg.substring(0, index);
        index = getExtensionIndex(filenameArg);
        if(index == -1) return "";
        else return filenameArg.substring(index + 1);
    }

    public static boolean hasMediaExtension(String extension) {
        // Expects a non-null extension. One leading dot is stripped and the rest is lower-cased,
        // so ".PDF" matches "pdf".
        extension = extension.startsWith(".") ? extension.substring(1) : extension;
        return Arrays.asList(mediaExtensions).contains(extension.toLowerCase());
    }

    private static long getFileSizeMb(Context context, Uri fileUri) {
        // Integer division truncates toward zero, so 1,572,864 bytes (1.5 MB) counts as 1.
        return getFileSize(context, fileUri) / (1024 * 1024);
    }

    /**
     * Cuts at the dot found by getExtensionIndex, so "a/b.tar.gz" becomes "a/b.tar". Names with no
     * usable dot, such as "v1.0/readme", come back unchanged.
     */
    public static String removeExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = getExtensionIndex(filename);
        if (index == -1) {
            return filename;
        } else {
            return filename.substring(0, index);
        }
    }

    /**
     * Inverse of encodeBundle: Base64-decodes the text (flag 0 is Base64.DEFAULT), loads the bytes
     * into a pooled Parcel and reads one Bundle. Null input gives null.
     */
    public static Bundle decodeBundle(String data) {
        Bundle bundle = null;
        if (data != null) {
            Parcel parcel = Parcel.obtain();
            try {
                byte[] decodedBytes = Base64.decode(data, 0);
                parcel.unmarshall(decodedBytes, 0, decodedBytes.length);
                // unmarshall leaves the read position at the end of the data, so it is rewound
                // here; otherwise readBundle would start past the data.
                parcel.setDataPosition(0);
                bundle = parcel.readBundle();
            } finally {
                parcel.recycle();
            }
        }
        return bundle;
    }

    /**
     * Unlike getExtension, this ignores slashes and query strings and needs a dot past index 0. So
     * "a/b.png?x=1" gives "png?x=1", while "readme" and ".hidden" come back whole.
     */
    public static String getSimpleExtension(String url) {
        if (isNull(url)) {
            return "";
        }
        int index = url.lastIndexOf(".");
        if (index > 0) {
            url = url.substring(index + 1);
        }
        return url;
    }

    public static boolean isUnder800Mb(Activity activity, Uri fileUri) {
        // Because the size is truncated to whole megabytes, anything below 801 MB passes, which
        // means up to 839,909,375 bytes.
        return getFileSizeMb(activity, fileUri) <= 800;
    }

    public static boolean isUnder200Mb(Activity activity, Uri fileUri) {
        // The same truncation applies here, so up to 210,763,775 bytes passes.
        return getFileSizeMb(activity, fileUri) <= 200;
    }

    /**
     * Closes the stream if one is given and swallows any IOException from close.
     */
    public static void closeQuietly(InputStream in) {
        if (in == null)
            return;
        try {
            in.close();
        } catch (IOException e) {
            // ignore
        }
    }

    public static long getFileSize(Context context, Uri uri) {
        // file: Uris are measured on disk with File.length. Any other scheme is queried through
        // the ContentResolver, and the SIZE column of the first row is returned.
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            File file = new File(uri.getPath());
            return file.length();
        } else {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                cursor.moveToFirst();
                return cursor.getLong(sizeIndex);
            } finally {
                cursor.close();
            }
        }
    }

    public static void saveBitmapAsJpeg(Bitmap bitmap, File target) throws IOException {
        // JPEG stores no alpha, so the bitmap is drawn over an opaque white canvas of the same
        // size, and transparent areas end up white.
        Bitmap bmpWithBackground = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpWithBackground);
        int white = Color.WHITE;
        canvas.drawColor(white);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(target);
        // Quality 80 on the 0 to 100 JPEG scale.
        bmpWithBackground.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    public static String saveSignature(Bitmap bitmap) throws IOException {
        // The name embeds the current epoch millis, so each call gets a new file unless two calls
        // fall in the same millisecond. The returned absolute path points into getFilesDirectory.
        String name = String.format("_SIGNATURE_%d.jpg", System.currentTimeMillis());
        File file = new File(FileUtils.getFilesDirectory(), name);
        if (!file.exists()) {
            file.createNewFile();
        }
        FileUtils.saveBitmapAsJpeg(bitmap, file);
        return file.getAbsolutePath();
    }

    public static File getFilesDirectory() {
        // Builds the FILES folder under the shared public Downloads directory and creates it, with
        // any missing parents, on first use.
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String path = externalStoragePublicDirectory + File.separator + "FILES";
        File filesFolder = new File(path);
        if (!filesFolder.exists()) filesFolder.mkdirs();
        return filesFolder;
    }

    @SuppressLint("ApplySharedPref")
    public static boolean isLastFileId(Context context, String fileId) {
        SharedPreferences sp = context.getSharedPreferences("LastFile", Context.MODE_PRIVATE);
        String lastId = sp.getString("lastId", "");
        if (lastId.equalsIgnoreCase(fileId)) {
            return true;
        } else {
            SharedPreferences.Editor ed = sp.edit();
            ed.putString("lastId", fileId);
            // commit writes synchronously, so the stored id is on disk before the method returns;
            // the lint suppression above covers this use of commit.
            ed.commit();
            return false;
        }
    }

    public static void downloadFile(String fileUrl, DoneCallback callback) {
        // The copy runs on a new thread, so this method returns at once.
        new Thread(() -> {
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(fileUrl);
                // Every call writes to the same fixed name, file.png, in getFilesDirectory,
                // replacing whatever an earlier download left there.
                File file = new File(FileUtils.getFilesDirectory(), "file.png");
                outputStream = new BufferedOutputStream(new FileOutputStream(file));

                // The connection is wrapped by the New Relic agent before its stream is opened.
                URLConnection connection = URLConnectionInstrumentation.openConnection(url.openConnection());
                inputStream = connection.getInputStream();

                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bufferLength);
                }
                outputStream.close();
                // onDone runs on the worker thread once the whole file is written and closed. A
                // failed download skips it.
                callback.onDone();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    //Do nada
                }
            }
        }).start();
    }

    /**
     * Downloads into the app's external cache under a name derived from the URL, so the same URL
     * always maps to the same file and a repeat call overwrites it. The outcome is delivered on
     * the main thread.
     */
    public static void downloadToCache(String fileUrl, DownloadCallback callback, Context context) {
        new Thread(() -> {
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(fileUrl);
                // The cache file name starts with the MD5 of the URL's bytes in the platform
                // default charset, which toHex turns into 32 characters.
                MessageDigest md = MessageDigest.getInstance("MD5");
                String url_string = fileUrl;
                md.update(url_string.getBytes(), 0, url_string.getBytes().length);

                String ext = "";
                int i = fileUrl.lastIndexOf('.');
                if (i > 0 && i > fileUrl.lastIndexOf('/')) {
                    int l = fileUrl.lastIndexOf('?');
                    if (l > 0 && i < l) {
                        ext = "." + fileUrl.substring(i + 1, l);
                    } else {
                        ext = "." + fileUrl.substring(i + 1);
                    }
                }

                String postFix = FileUtils.toHex(md.digest()) + ext;
                File file = new File(context.getExternalCacheDir(), postFix);
                String absolutePath = file.getAbsolutePath();
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                URLConnection connection = URLConnectionInstrumentation.openConnection(url.openConnection());
                inputStream = connection.getInputStream();

                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bufferLength);
                }
                // Make sure the whole file is on disk before the callback reads it
                outputStream.flush();
                // Both outcomes are posted to the main looper. The File handed to onSuccess is
                // rebuilt from the path captured before the copy started.
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onSuccess(new File(absolutePath));
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in the try block reaches onError, including a malformed URL, a
                // missing MD5 provider or a read error.
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onError(e);
                });
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }

                } catch (IOException e) {
                    //Do nada
                }
            }
        }).start();
    }

    /**
     * Writes each byte as two lower-case hex digits, high nibble first, so 16 bytes give 32
     * characters.
     */
    public static String toHex(byte[] data) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.length; ++i) {
            // The loop body runs twice per byte, with k at 0 and then 1. Masking with 0x0F
            // discards the sign extension of negative bytes, so -81 (0xAF) yields "a" and then
            // "f".
            for (int j = (data[i] >>> 4) & 0x0F, k = 0; ; j = data[i] & 0x0F, k++) {
                if (j >= 0 && j <= 9)
                    stringBuffer.append((char) ('0' + j));
                else
                    stringBuffer.append((char) ('a' + (j - 10)));
                if (k >= 1) break;
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Completion signal for downloadFile; it carries no result.
     */
    public interface DoneCallback {
        void onDone();
    }

    /**
     * Callbacks for downloadToCache. Both are invoked on the main thread.
     */
    public interface DownloadCallback {
        void onSuccess(File file);
        void onError(Throwable t);
    }

    /**
     * Marshals the Bundle into a pooled Parcel and Base64-encodes the bytes with DEFAULT flags,
     * the form that decodeBundle reads back. If the byte copy throws, an empty string is returned.
     */
    public static String encodeBundle(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        ByteArrayOutputStream byteArrayOutputStream = null;
        String data = "";
        try {
            bundle.writeToParcel(parcel, 0);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(parcel.marshall());
            byte[] bytes = byteArrayOutputStream.toByteArray();
            data = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
        return data;
    }


}
