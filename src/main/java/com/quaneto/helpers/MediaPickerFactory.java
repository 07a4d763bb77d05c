/*
 * Builds bottom-sheet menus for support contact and media attachment, and the MediaPicker that
 * turns a menu choice into an external gallery, camera or video activity and hands the result
 * back. The factory creates the menu and the picker, and the picker's constructor registers itself
 * as the menu's listener. Callers then call showMenu, forward their onActivityResult to the
 * picker, and call release when done. Menu item ids are what onItemSelected switches on, and each
 * launch uses its own request code, which onActivityResult switches on to choose the callback.
 */
package com.quaneto.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.quaneto.common.widget.BottomSheetItem;
import com.quaneto.common.widget.BottomSheetMenu;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class MediaPickerFactory {

    /**
     * Ids 2, 3 and 4 are not handled by MediaPicker; what they do is up to the listener passed in.
     */
    public static BottomSheetMenu createSupportMenu(Context context, BottomSheetMenu.OnItemSelectedListener listener) {
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem(2, R.drawable.ic_call_gray_24dp, context.getString(R.string.call_support)));
        items.add(new BottomSheetItem(3, R.drawable.ic_email_gray_24dp, context.getString(R.string.email_support)));
        items.add(new BottomSheetItem(4, R.drawable.ic_open_in_browser_gray_24dp, context.getString(R.string.open_website)));
        BottomSheetMenu menu = new BottomSheetMenu(context, items);
        menu.setOnItemSelectedListener(listener);
        return  menu;

    }

    /**
     * Photo-only menu: ids 0 and 1 map to gallery and camera in onItemSelected.
     */
    private static BottomSheetMenu createAttachmentMenu(Context context) {
        List<BottomSheetItem> items = new ArrayList<BottomSheetItem>();
        items.add(new BottomSheetItem(0, R.drawable.ic_photo_gray_24dp, context.getString(R.string.attach_photo)));
        items.add(new BottomSheetItem(1, R.drawable.ic_photo_camera_gray_24dp, context.getString(R.string.take_photo)));
        return new BottomSheetMenu(context, items);
    }

    public static MediaPicker createPicker(Activity activity, MediaPicker.MediaPickerCallback callback) {
        BottomSheetMenu menu = createAttachmentMenu(activity);
        return new MediaPicker(activity, menu, callback, null);
    }

    /**
     * The fragment must be attached, since its activity supplies the context for both the menu and
     * the picker.
     */
    public static MediaPicker createFragmentPicker(Fragment fragment, MediaPicker.MediaPickerCallback callback) {
        BottomSheetMenu menu = createAttachmentMenu(fragment.getActivity());
        return new MediaPicker(fragment, menu, callback, null);
    }

    /**
     * This is the only factory method that sets a UriCallback, and the only one whose menu offers
     * the video items whose results are delivered through it.
     */
    public static MediaPicker createPickerWithUri(Activity activity, MediaPicker.MediaPickerCallback callback, MediaPicker.UriCallback uriCallback) {
        BottomSheetMenu menu = createMediaMenu(activity);
        return new MediaPicker(activity, menu, callback, uriCallback);
    }

    private static BottomSheetMenu createMediaMenu(Context context) {
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem(0, R.drawable.ic_photo_gray_24dp, context.getString(R.string.attach_photo)));
        items.add(new BottomSheetItem(1, R.drawable.ic_photo_camera_gray_24dp, context.getString(R.string.take_photo)));
        items.add(new BottomSheetItem(11, R.drawable.ic_video_library_gray_24dp, context.getString(R.string.attach_video)));
        items.add(new BottomSheetItem(12, R.drawable.ic_videocam_gray_24dp, context.getString(R.string.take_video)));
        return new BottomSheetMenu(context, items);
    }

    /**
     * Holds either an activity or a fragment as the host for starting activities, chosen by
     * constructor. release clears the host, menu and callbacks, so the picker cannot be used
     * afterwards.
     */
    public static class MediaPicker implements BottomSheetMenu.OnItemSelectedListener {
        protected Activity activity;
        protected Context context;
        protected Fragment fragment;
        BottomSheetMenu menu;
        MediaPickerCallback callback;
        UriCallback uriCallback;
        private File tempFile;
        /**
         * Pending storage-permission request, kept so that a new request or release can dispose
         * it.
         */
        private Disposable permissionSubscription;

        MediaPicker(Activity activity, BottomSheetMenu menu, MediaPickerCallback callback, UriCallback uriCallback) {
            this.menu = menu;
            this.context = activity;
            this.activity = activity;
            this.fragment = null;
            this.callback = callback;
            this.uriCallback = uriCallback;
            // From here on, selections in this menu reach onItemSelected.
            menu.setOnItemSelectedListener(this);
        }

        MediaPicker(Fragment fragment, BottomSheetMenu menu, MediaPickerCallback callback, UriCallback uriCallback) {
            this.menu = menu;
            this.context = fragment.getActivity();
            this.activity = null;
            this.fragment = fragment;
            this.callback = callback;
            this.uriCallback = uriCallback;
            menu.setOnItemSelectedListener(this);
        }

        /**
         * The pattern gives IMG_ plus the date and time to the second, so two photos taken within
         * the same second share a file name in the cache dir.
         */
        private String createImageFileName() {
            DateTime dateTime = new DateTime();
            return DateTimeFormat.forPattern("'IMG_'yyyyMMdd_HHmmss'.jpg'").print(dateTime);
        }

        private void pickFromGallery() {
            Intent intent = IntentFactory.imagePickerIntent();
            // The result arrives in onActivityResult under 1339, where the picked image is copied
            // into the cache.
            launchIntent(intent, 1339);
        }

        private void takePhoto() {
            String fileName = createImageFileName();
            // The file is kept in a field so the result handler can find what the camera wrote,
            // and its path in preferences for a picker recreated while the camera is open.
            tempFile = new File(context.getExternalCacheDir(), fileName);
            context.getSharedPreferences("MediaPicker", Context.MODE_PRIVATE).edit().putString("tempFile", tempFile.getPath()).apply();
            Intent intent = IntentFactory.imageCaptureIntent(context, tempFile);
            launchIntent(intent, 1340);
        }

        private void recordVideo() {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Reached only after the storage permission is granted, from onItemSelected.
            launchIntent(intent, 1338);
        }

        void pickFile(){
            Intent intent = IntentFactory.videoPickerIntent();
            launchIntent(intent, 1337);
        }

        public void showMenu() {
            menu.show();
        }

        @Override
        public void onItemSelected(BottomSheetMenu menu, int id) {
            // Ids not listed, such as the support ids 2 to 4, are ignored.
            switch (id) {
                case 0:
                    pickFromGallery();
                    break;
                case 1:
                    takePhoto();
                    break;
                case 11:
                    pickFile();
                    break;
                case 12:
                    // The filter in requestStoragePermission drops a denial, so on denial nothing
                    // is launched and no callback fires.
                    requestStoragePermission(granted -> recordVideo());
                    break;
            }
        }

        public void release() {
            // Disposing first stops a permission grant that arrives later from launching a
            // recording on the cleared picker.
            if (permissionSubscription != null) {
                permissionSubscription.dispose();
                permissionSubscription = null;
            }
            fragment = null;
            activity = null;
            context = null;
            menu = null;
            callback = null;
            uriCallback = null;
        }

        public interface MediaPickerCallback {

            /**
             * Called with the camera's output file or with a cache copy of the picked image.
             */
            void onFileReady(File file);
            void onCropped(CropImage.ActivityResult result);
            /**
             * Receives a fixed message when the image file is missing or could not be copied.
             */
            void onImageError(String error);
        }

        public interface UriCallback {
            void onUriPicked(Uri uri);
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Cancelled or failed results are dropped without any callback.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode){
                    // photo taken with the camera
                    case 1340:
                        if (tempFile == null) {
                            // Restores the path saved in takePhoto; if that file is missing, the
                            // error branch below runs.
                            tempFile = new File(context.getSharedPreferences("MediaPicker", Context.MODE_PRIVATE).getString("tempFile", ""));
                        }
                        if (!tempFile.exists()) {
                            callback.onImageError("Cannot load image");
                            return;
                        }
                        callback.onFileReady(tempFile);
                        break;
                    // image picked from the gallery
                    case 1339:
                        final Uri selectedImage = data.getData();
                        File file = copyUriToCache(context, selectedImage);
                        if (file == null) {
                            callback.onImageError("Cannot load image");
                            return;
                        }
                        callback.onFileReady(file);
                        break;
                    // Nothing here starts the crop activity; its result reaches onCropped only if
                    // the host forwards it to this method.
                    case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                        final CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        callback.onCropped(result);
                        break;

                    // video recorded or picked
                    case 1338:
                    case 1337:
                        // Only pickers with a UriCallback launch these requests, since only the
                        // media menu has the video items.
                        Uri uri = data.getData();
                        uriCallback.onUriPicked(uri);
                        break;

                }
            }
        }

        private static File copyUriToCache(Context context, Uri from) {
            // Example: a display name of ../x resolves outside the cache dir, so the check below
            // returns null before anything is written.
            final String filename = FileNameResolver.getFileName(context, from);
            File to = null;
            try {
                File cacheDir = context.getExternalCacheDir();
                File target = new File(cacheDir, filename);
                if (!isInsideDirectory(cacheDir, target)) {
                    return null;
                }
                InputStream inputStream = context.getContentResolver().openInputStream(from);
                // copyStream closes the input stream on every path.
                final boolean copied = copyStream(inputStream, target);
                if (copied) {
                    to = target;
                }
            } catch (IOException e) {
                // Any I/O failure, including one in the canonical path check, yields null, which
                // the caller reports as an image error.
                e.printStackTrace();
            }
            return to;
        }

        private static boolean isInsideDirectory(File dir, File file) throws IOException {
            // A null dir is compared against the current working directory.
            String base = (dir != null ? dir : new File("")).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                // The trailing separator keeps /cache from matching a sibling path such as
                // /cache2/file.
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        }

        /**
         * Closes in on every path. Returns false after a read or write failure, and throws when
         * the output file cannot be opened or a close fails.
         */
        static boolean copyStream(InputStream in, File to) throws IOException {
            FileOutputStream out;
            try {
                out = new FileOutputStream(to);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            byte[] buf = new byte[4096];
            try {
                while (true) {
                    int len = in.read(buf);
                    // read returns -1 at end of stream, which ends the loop.
                    if (len <= 0) {
                        break;
                    }
                    out.write(buf, 0, len);
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                in.close();
                out.close();
            }
        }

        private boolean canResolve(Intent intent) {
            final PackageManager packageManager = context.getPackageManager();
            return intent.resolveActivity(packageManager) != null;
        }

        /**
         * With no app to handle the intent, this returns quietly and no callback is ever made.
         */
        private void launchIntent(Intent intent, int requestCode) {
            if (!canResolve(intent)) {
                return;
            }
            // Each constructor sets only one of these, so the result arrives in that host's
            // onActivityResult, which must pass it on here.
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            }
        }

        private void requestStoragePermission(final Consumer<Boolean> consumer){
            RxPermissions rxPermissions = new RxPermissions(activity);
            // Disposing any earlier request ensures that at most one grant can trigger the
            // consumer.
            if (permissionSubscription != null) {
                permissionSubscription.dispose();
            }
            permissionSubscription = rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .filter(v -> v)
                    .subscribe(consumer);
        }
    }

}
