/*
 * Declares plain and cropped file uploads, each emitting one result of the implementation's chosen
 * type T or G.
 */
package com.quaneto.upload2;

import io.reactivex.Single;

import java.io.File;

public interface UploadRepository<T, G> {
    Single<T> upload(File file, String type);

    Single<G> uploadCropped(File file,
                       String type,
                       String topLeftX, String topLeftY,
                       String bottomRightX, String bottomRightY);
}
