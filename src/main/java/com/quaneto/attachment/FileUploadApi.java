/*
 * Upload contract. uploadFile sends one file with its metadata and yields an Optional result.
 * uploadStream pushes an InputStream of a given size and emits StreamItem values as it goes.
 */
package com.quaneto.attachment;

import com.annimon.stream.Optional;

import com.quaneto.upload2.UploadResult;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.io.InputStream;

public interface FileUploadApi {

    Single<Optional<UploadResult>> uploadFile(File file, String name, String type, String url, String thumbnail);

    Flowable<StreamItem> uploadStream(InputStream stream, int size);
}
