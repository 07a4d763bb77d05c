package com.quaneto.attachment;

import c.b.a.h_2;

import g.b.g_2;
import g.b.z;

import java.io.File;
import java.io.InputStream;

/**
 * uploadFile takes all of its metadata in one call; uploadStream takes a stream plus a size.
 */
public interface FileUploadApi {

    z<h_2<NamedEntity>> uploadFile(File file, String name, String type, String url, String thumbnail);

    g_2<StreamItem> uploadStream(InputStream stream, int size);
}
