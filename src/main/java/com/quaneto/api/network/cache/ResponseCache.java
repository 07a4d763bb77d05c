package com.quaneto.api.network.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serialized entries as files in one directory, one file per key.
 */
public class ResponseCache {

    private final File directory;

    public ResponseCache(File directory) {
        this.directory = directory;
    }

    /**
     * Creates the cache directory when it is missing.
     */
    public void open() throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create cache directory " + directory);
        }
    }

    public void put(String key, Serializable value) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeObject(value);
        }
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public Object get(String key) throws IOException, ClassNotFoundException {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        }
    }

    private File fileFor(String key) {
        return new File(directory, Integer.toHexString(key.hashCode()));
    }
}
