/*
 * Wraps an Attachment and supplies what a view needs to show it: a full download URL, an icon
 * drawable, a tint attribute and a MIME type, all taken from one AttachmentType constant.
 * AttachmentType also offers two text lookups, one by extension and one by MIME type, and both
 * fall back to UNKNOWN.
 */
package com.quaneto.payments;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.quaneto.attachment.Attachment;
import com.sarcs.members.R;

public class AttachmentDisplay {

    private Attachment attachment;
    private AttachmentType type;

    public AttachmentDisplay(Attachment attachment) {
        this.attachment = attachment;
        // Maps by position: the Attachment type's ordinal indexes this enum, so both enums must
        // keep the same constant order. An ordinal past UNKNOWN throws
        // ArrayIndexOutOfBoundsException.
        this.type = AttachmentType.values()[attachment.getType().ordinal()];
    }

    public String getFullUrl() {
        // The stored URL is treated as a path relative to this fixed host.
        return "https://attachments.example/" + attachment.getUrl();
    }

    public int getColorFilter() {
        return type.colorFilter;
    }

    public int getIconResource() {
        return type.iconResource;
    }

    public String getMimeType() {
        return type.mimeTypeString;
    }

    public AttachmentType getAttachmentType() {
        return type;
    }

    public enum AttachmentType {
        IMAGE_PNG(R.drawable.ic_image_white_48dp, R.attr.colorPrimary, "image/png"),
        IMAGE_JPG(R.drawable.ic_image_white_48dp, R.attr.colorPrimary, "image/jpg"),
        IMAGE_JPEG(R.drawable.ic_image_white_48dp, R.attr.colorPrimary, "image/jpeg"),
        GIF(R.drawable.ic_gif_white_48dp, R.attr.colorPrimary, "image/gif"),
        PDF(R.drawable.ic_file_pdf, "application/pdf"),
		OFFICE(R.drawable.ic_file_excel, "application/office"),
        WORD(R.drawable.ic_file_word, "application/word"),
        TEXT(R.drawable.ic_file_text, "text/*"),
        POWER_POINT(R.drawable.ic_file_powerpoint, "application/powerPoint"),
        STREAMVIBE_VOD(R.drawable.ic_file_unknown, R.attr.colorPrimary, "video/streamvibe-vod"),
        HTML(R.drawable.ic_file_unknown, "text/html"),
        UNKNOWN(R.drawable.ic_file_unknown, R.attr.colorPrimary, "0");

        private int iconResource;
        private int colorFilter;
        private String mimeTypeString;

        AttachmentType(int iconResource, int colorFilter, String mimeTypeString) {
            this.iconResource = iconResource;
            this.colorFilter = colorFilter;
            this.mimeTypeString = mimeTypeString;
        }

        /**
         * Leaves colorFilter at 0 for PDF, OFFICE, WORD, TEXT, POWER_POINT and HTML.
         */
        AttachmentType(int iconResource, String mimeTypeString) {
            this.iconResource = iconResource;
            this.colorFilter = 0;
            this.mimeTypeString = mimeTypeString;
        }

        /**
         * Returns the first constant, in declaration order, whose MIME string contains ext. "png"
         * gives IMAGE_PNG, and "image" also gives IMAGE_PNG because it is declared first; an empty
         * ext matches IMAGE_PNG too.
         */
        public static AttachmentType fromExtension(String ext) {
            for (AttachmentType attachmentType : AttachmentType.values()) {
                if (attachmentType.mimeTypeString.contains(ext)) {
                    return attachmentType;
                }
            }
            return UNKNOWN;
        }


        /**
         * Unlike fromExtension, keeps the last substring match. "image" matches the three image
         * constants and GIF, so GIF is returned; with no match, UNKNOWN is returned.
         */
        public static AttachmentType getMimeType(String mimeType) {
            Optional<AttachmentType> last = Stream.of(values())
                    .filter(input -> input.mimeTypeString.contains(mimeType))
                    .findLast();
            if (last.isPresent()) {
                return last.get();
            }
            return UNKNOWN;
        }
    }
}
