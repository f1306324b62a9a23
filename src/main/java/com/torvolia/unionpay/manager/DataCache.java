/*
 * Serializes each value with Java object streams into a file named after the URL-encoded key. Each
 * file starts with a long deadline in milliseconds, where 0 means the value never expires. Every
 * put goes through write and every read goes through getAsObject, and both are synchronized on the
 * DataCache instance.
 */
package com.torvolia.unionpay.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Key/value store with one file per key in a "DataCache" folder of the given directory, so the
 * values outlive the process. Putting null removes the key. A value saved with a lifetime reads
 * as null once that many seconds have passed.
 */
public class DataCache {

    private final File mCacheDir;

    private DataCache(File cacheDir) {
        mCacheDir = cacheDir;
        // The result of mkdirs is ignored; if the folder cannot be made, later writes fail inside
        // write's catch.
        mCacheDir.mkdirs();
    }

    public static DataCache get(File dir) {
        // Each call makes a new instance over the same folder.
        return new DataCache(new File(dir, "DataCache"));
    }

    public void put(String key, String value) {
        // The cast selects the Serializable overload, so the value is stored with no deadline;
        // without the cast, the call would recurse into itself.
        put(key, (Serializable) value);
    }

    public void put(String key, String value, int saveTime) {
        // The deadline is now plus saveTime seconds; for example, 60 at 1,000,000 ms gives
        // 1,060,000. 1000L keeps the math in long, and a saveTime of 0 gives a deadline of now,
        // not the never-expire 0.
        write(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    public void put(String key, Serializable value) {
        write(key, value, 0);
    }

    public String getAsString(String key) {
        // Throws ClassCastException if the key holds a value that is not a String.
        return (String) getAsObject(key);
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            long deadline = in.readLong();
            // 0 marks no deadline. Once the deadline has passed, the file is deleted, so later
            // reads find nothing.
            if (deadline != 0 && System.currentTimeMillis() > deadline) {
                file.delete();
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private synchronized void write(String key, Serializable value, long deadline) {
        File file = file(key);
        // null removes the key's file; if there is no file, delete simply returns false.
        if (value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File file(String key) {
        try {
            // URL-encoding turns any key into a single file name; for example, "a/b" becomes
            // "a%2Fb", and a null key becomes the name "null".
            return new File(mCacheDir, URLEncoder.encode(String.valueOf(key), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not reached.
            throw new IllegalStateException(e);
        }
    }
}
