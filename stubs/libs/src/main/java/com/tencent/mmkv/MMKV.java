// Stand-in for MMKV (com.tencent.mmkv.MMKV, Tencent's key-value store), which is served but whose native
// library (libmmkv) cannot load on a JVM: a key-value store with the encode/decode members the app calls and
// the SharedPreferences interface MMKV implements. Each instance is kept in memory and written through to
// one file under context.getFilesDir()/mmkv; Parcelables are stored as android.os.Parcel bytes.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each encode or put changes the in-memory map and then rewrites the whole file: it writes a .tmp
 * file and renames it over the old one. The file is read back only when defaultMMKV first builds
 * the instance, so decode and get calls read memory alone. Because of that, commit and apply have
 * nothing left to flush.
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> instances = new HashMap<>();
    private static File rootDir;

    private final File file;
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    /** A Parcelable as stored: the Parcel bytes of writeToParcel. */
    private static final class ParcelBytes {
        final byte[] data;
        ParcelBytes(byte[] data) { this.data = data; }
    }

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** Sets the storage directory (filesDir/mmkv) and returns its path. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (instances) {
            rootDir = dir;
            instances.clear();
        }
        return dir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        synchronized (instances) {
            if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
            MMKV kv = instances.get(DEFAULT_ID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, DEFAULT_ID));
                instances.put(DEFAULT_ID, kv);
            }
            return kv;
        }
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, byte[] value) { return put(key, value == null ? null : value.clone()); }
    public boolean encode(String key, Set<String> value) { return put(key, value == null ? null : new HashSet<>(value)); }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, new ParcelBytes(parcel.marshall()));
        } finally {
            parcel.recycle();
        }
    }

    // ---- decode ----

    public String decodeString(String key) { return decodeString(key, null); }

    public synchronized String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    /** Rebuilds the stored value with tClass's CREATOR; defaultValue when absent or unreadable. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        Object v;
        synchronized (this) { v = values.get(key); }
        if (!(v instanceof ParcelBytes) || tClass == null) return defaultValue;
        byte[] data = ((ParcelBytes) v).data;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            T result = creator.createFromParcel(parcel);
            return result != null ? result : defaultValue;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    // ---- SharedPreferences ----

    @Override public synchronized Map<String, ?> getAll() {
        // Real MMKV's getAll throws UnsupportedOperationException and points callers to allKeys.
        // This stub instead returns a copy of every stored value, with each Parcelable given as a
        // copy of its Parcel bytes.
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            all.put(e.getKey(), v instanceof ParcelBytes ? ((ParcelBytes) v).data.clone() : v);
        }
        return all;
    }

    @Override public String getString(String key, String defValue) { return decodeString(key, defValue); }

    @SuppressWarnings("unchecked")
    @Override public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        Object v = values.get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defValues;
    }

    @Override public synchronized int getInt(String key, int defValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    @Override public synchronized long getLong(String key, long defValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    @Override public synchronized float getFloat(String key, float defValue) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : defValue;
    }

    @Override public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }

    @Override public synchronized boolean contains(String key) { return values.containsKey(key); }

    /** MMKV writes at once, so it is its own editor. */
    @Override public Editor edit() { return this; }

    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("MMKV does not support listeners");
    }

    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("MMKV does not support listeners");
    }

    // ---- SharedPreferences.Editor ----

    @Override public Editor putString(String key, String value) { encode(key, value); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }
    @Override public Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }

    @Override public Editor remove(String key) {
        synchronized (this) {
            if (values.remove(key) != null) save();
        }
        return this;
    }

    @Override public Editor clear() {
        synchronized (this) {
            values.clear();
            save();
        }
        return this;
    }

    @Override public boolean commit() { return true; }

    @Override public void apply() { }

    // ---- storage ----

    private synchronized boolean put(String key, Object value) {
        if (key == null) return false;
        if (value == null) values.remove(key);
        else values.put(key, value);
        return save();
    }

    private static final byte T_BOOL = 1, T_INT = 2, T_LONG = 3, T_FLOAT = 4, T_DOUBLE = 5,
            T_STRING = 6, T_BYTES = 7, T_SET = 8, T_PARCEL = 9;

    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                writeValue(out, e.getValue());
            }
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }

    @SuppressWarnings("unchecked")
    private static void writeValue(DataOutputStream out, Object v) throws IOException {
        if (v instanceof Boolean) { out.writeByte(T_BOOL); out.writeBoolean((Boolean) v); }
        else if (v instanceof Integer) { out.writeByte(T_INT); out.writeInt((Integer) v); }
        else if (v instanceof Long) { out.writeByte(T_LONG); out.writeLong((Long) v); }
        else if (v instanceof Float) { out.writeByte(T_FLOAT); out.writeFloat((Float) v); }
        else if (v instanceof Double) { out.writeByte(T_DOUBLE); out.writeDouble((Double) v); }
        else if (v instanceof String) { out.writeByte(T_STRING); writeString(out, (String) v); }
        else if (v instanceof byte[]) { out.writeByte(T_BYTES); writeBytes(out, (byte[]) v); }
        else if (v instanceof ParcelBytes) { out.writeByte(T_PARCEL); writeBytes(out, ((ParcelBytes) v).data); }
        else {
            Set<String> set = (Set<String>) v;
            out.writeByte(T_SET);
            out.writeInt(set.size());
            for (String s : set) writeString(out, s);
        }
    }

    // writeUTF is limited to 64 KiB, so values go as length + UTF-8 bytes.
    private static void writeString(DataOutputStream out, String s) throws IOException {
        writeBytes(out, s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static void writeBytes(DataOutputStream out, byte[] b) throws IOException {
        out.writeInt(b.length);
        out.write(b);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return b;
    }

    private static String readString(DataInputStream in) throws IOException {
        return new String(readBytes(in), java.nio.charset.StandardCharsets.UTF_8);
    }

    private void load() {
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                Object v;
                switch (type) {
                    case T_BOOL: v = in.readBoolean(); break;
                    case T_INT: v = in.readInt(); break;
                    case T_LONG: v = in.readLong(); break;
                    case T_FLOAT: v = in.readFloat(); break;
                    case T_DOUBLE: v = in.readDouble(); break;
                    case T_STRING: v = readString(in); break;
                    case T_BYTES: v = readBytes(in); break;
                    case T_PARCEL: v = new ParcelBytes(readBytes(in)); break;
                    default: {
                        int size = in.readInt();
                        Set<String> set = new HashSet<>();
                        for (int j = 0; j < size; j++) set.add(readString(in));
                        v = set;
                    }
                }
                values.put(key, v);
            }
        } catch (IOException e) {
            // A damaged file: keep what was read before the damage.
        }
    }
}
