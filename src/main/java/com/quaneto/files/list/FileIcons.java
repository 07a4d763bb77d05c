/*
 * Picks the thumbnail and short type label for a file row from the file's MIME type, falling back
 * to a guess from the file-name extension when the item carries none. bindIcon first resets the
 * thumbnail to a generic icon and then, depending on the list category and resolved type, shows a
 * type icon, loads a rounded image or video thumbnail, or shows a link icon. The two
 * getExtensionLabel overloads map the same resolved type to a short upper-case label, and both
 * share resolveExtension for the fallback.
 */
package com.quaneto.files.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.k.owners.FileItem;
import com.quaneto.payments.AttachmentDisplay;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

public class FileIcons {

    /**
     * Setting the generic icon before the switch means a recycled row never keeps the previous
     * file's image when no case below replaces it. The same applies to a null MIME type and to any
     * category not listed. The play button is only ever made visible here, so callers must hide it
     * beforehand.
     */
    public static void bindIcon(FileItem.FileCategory category, FileItem file, ImageView thumbView, ImageView videoPlayButton){
        MimeType mimeType = file.getMimeType() != null ? file.getMimeType() : resolveExtension(file.getName());
        Attachment attachment = new Attachment(file.getUrl(),file.getThumbnail(),file.getName(),mimeType);
        AttachmentDisplay attachmentDisplay = new AttachmentDisplay(new Attachment(file.getUrl(),file.getThumbnail(),file.getName(),mimeType));

        thumbView.setImageResource(R.drawable.ic_file_unknown);

        switch (category) {
            case MEDIA:
            case DOCUMENTS:

                if (mimeType == null) {
                    break;
                }

                switch (mimeType) {
                    case UNKNOWN:
                    case HTML:
                    case PDF:
                    case WORD:
                    case TEXT:
                    case OFFICE:
                    case POWER_POINT:
                        thumbView.setImageResource(attachmentDisplay.getIconResource());
                        break;
                    case GIF:
                    case IMAGE_JPEG:
                    case IMAGE_JPG:
                    case IMAGE_PNG:
                        // Image files load the full URL with a corner radius of 4 and the type
                        // icon as placeholder, while video entries below load the separate
                        // thumbnail URL instead.
                        ImageLoader.getInstance().loadRoundedWithPlaceholder(thumbView, attachment.getUrl(), 4, attachmentDisplay.getIconResource());
                        break;
                    case STREAMVIBE_VOD:
                        if (videoPlayButton !=null) {
                            videoPlayButton.setVisibility(View.VISIBLE);
                        }
                        ImageLoader.getInstance().loadRoundedWithPlaceholder(thumbView, attachment.getThumbnail(), 4, attachmentDisplay.getIconResource());
                        break;
                    default:
                        break;
                }

                break;
            case LINKS:
                thumbView.setImageResource(R.drawable.ic_file_link);
                break;
        }


    }


    /**
     * Only the text from the last dot onward is compared, case-insensitively. For example,
     * "Report.Final.PDF" yields ".PDF" and maps to PDF, "archive.tar.gz" yields ".gz" and returns
     * null, and "README" has no dot and returns null. Null or empty names also return null.
     */
    private static MimeType resolveExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        int pos = fileName.lastIndexOf(".");
        if (pos == -1) {
            return null;
        }
        String extension = fileName.substring(pos);

        if (extension.equalsIgnoreCase(".png")) {
            return MimeType.IMAGE_PNG;
        }

        else if (extension.equalsIgnoreCase(".jpg")) {
            return MimeType.IMAGE_JPG;
        }

        else if (extension.equalsIgnoreCase(".jpeg")) {
            return MimeType.IMAGE_JPEG;
        }

        else if (extension.equalsIgnoreCase(".gif")) {
            return MimeType.GIF;
        }

        else if (extension.equalsIgnoreCase(".pdf")) {
            return MimeType.PDF;
        }

        else if (extension.equalsIgnoreCase(".xlsx") || extension.equalsIgnoreCase(".xls")) {
            return MimeType.OFFICE;
        }

        else if (extension.equalsIgnoreCase(".docx") || extension.equalsIgnoreCase(".doc")) {
            return MimeType.WORD;
        }

        else if (extension.equalsIgnoreCase(".txt")) {
            return MimeType.TEXT;
        }

        else if (extension.equalsIgnoreCase(".pptx") || extension.equalsIgnoreCase(".ppt")) {
            return MimeType.POWER_POINT;
        }

        else if (extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".avi") || extension.equalsIgnoreCase(".mov") || extension.equalsIgnoreCase(".wmv") || extension.equalsIgnoreCase(".quicktime") || extension.equalsIgnoreCase(".streamvibe-vod") || extension.equalsIgnoreCase(".mpeg") || extension.equalsIgnoreCase(".mpg")) {
            return MimeType.STREAMVIBE_VOD;
        }

        else if (extension.equalsIgnoreCase(".html")){
            return MimeType.HTML;
        }

        return null;
    }

    /**
     * Uses the item's own MIME type when set, otherwise the extension guess. It returns null when
     * neither yields a type. It returns an empty string for UNKNOWN and, through the shared
     * default branch, for any constant not listed.
     */
    public static String getExtensionLabel(FileItem file) {
        MimeType mimeType = file.getMimeType() != null ? file.getMimeType() : resolveExtension(file.getName());

        if (mimeType == null) {
            return null;
        }

        switch (mimeType) {
            default:
            case UNKNOWN:
                return "";
            case HTML:
                return "HTML";
            case PDF:
                return "PDF";
            case WORD:
                return "DOC";
            case TEXT:
                return "TXT";
            case OFFICE:
                return "XLS";
            case POWER_POINT:
                return "PPT";
            case GIF:
                return "GIF";
            case IMAGE_JPEG:
                return "JPEG";
            case IMAGE_JPG:
                return "JPG";
            case IMAGE_PNG:
                return "PNG";
            case STREAMVIBE_VOD:
                return "VOD";
        }
    }

    /**
     * Same mapping as the FileItem overload, but it relies only on the name's extension. For
     * example, "notes.txt" gives "TXT" and "photo.jpeg" gives "JPEG", while "photo.jpg" gives
     * "JPG".
     */
    public static String getExtensionLabel(String fileName) {
        MimeType mimeType = resolveExtension(fileName);

        if (mimeType == null) {
            return null;
        }

        switch (mimeType) {
            default:
            case UNKNOWN:
                return "";
            case HTML:
                return "HTML";
            case PDF:
                return "PDF";
            case WORD:
                return "DOC";
            case TEXT:
                return "TXT";
            case OFFICE:
                return "XLS";
            case POWER_POINT:
                return "PPT";
            case GIF:
                return "GIF";
            case IMAGE_JPEG:
                return "JPEG";
            case IMAGE_JPG:
                return "JPG";
            case IMAGE_PNG:
                return "PNG";
            case STREAMVIBE_VOD:
                return "VOD";
        }
    }
}
