/*
 * Holds one numbered block of bytes read from a stream. getDataLength is the array length, so a
 * short final block reports its real size.
 */
package com.quaneto.i.d.upload;

public class UploadChunk {

    private final int index;
    private final byte[] data;

    public UploadChunk(int index, byte[] data) {
        this.index = index;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public int getDataLength() {
        return data.length;
    }
}
