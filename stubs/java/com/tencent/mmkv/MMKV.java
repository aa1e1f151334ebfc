// Replacement written for this project for Tencent's MMKV, whose native library is built for
// Android devices only and cannot load here (README.md). Each instance keeps its values in
// one properties file, <root>/<mmapID>.properties, written on every change, so they last across
// restarts of the app. Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /** Sets the root folder to context.filesDir/mmkv and returns it. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (instances) {
            if (!dir.getAbsolutePath().equals(rootDir)) instances.clear();
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    /** Null until initialize has run. */
    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    /** Null until initialize has run. */
    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            // The real MMKV throws IllegalStateException when called before initialize, but this
            // stub returns null instead.
            if (rootDir == null) return null;
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID + ".properties"));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }

    private synchronized String get(String key) {
        return values.getProperty(key);
    }

    public boolean encode(String key, String value) { return put(key, value); }

    public boolean encode(String key, int value) { return put(key, String.valueOf(value)); }

    public boolean encode(String key, long value) { return put(key, String.valueOf(value)); }

    public boolean encode(String key, float value) { return put(key, String.valueOf(value)); }

    public boolean encode(String key, double value) { return put(key, String.valueOf(value)); }

    public boolean encode(String key, boolean value) { return put(key, String.valueOf(value)); }

    public String decodeString(String key) { return decodeString(key, null); }

    public String decodeString(String key, String defaultValue) {
        String v = get(key);
        return v != null ? v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key);
        // The real MMKV does not throw on a value of another type. Here, this and the other number
        // decoders throw NumberFormatException when the stored text does not parse, e.g. for a key
        // encoded with the string abc.
        return v != null ? Integer.parseInt(v) : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key);
        return v != null ? Long.parseLong(v) : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = get(key);
        return v != null ? Float.parseFloat(v) : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = get(key);
        return v != null ? Double.parseDouble(v) : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key);
        return v != null ? Boolean.parseBoolean(v) : defaultValue;
    }

    public boolean contains(String key) { return get(key) != null; }
}
