/*
 * Callback for upload progress, given an attachment, and for completion.
 */
package com.quaneto.i.d.upload;

import com.quaneto.attachment.Attachment;

public interface UploadListener {
    void onFinished();

    void onProgress(Attachment attachment);
}
