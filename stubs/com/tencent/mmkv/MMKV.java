// Small working replacement of Tencent MMKV (its native library can't load on the JVM): the same
// key-value calls, kept in the Android SharedPreferences file "mmkv_default".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MMKV {

    private static final String NAME = "mmkv_default";

    private static Context sContext;

    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /**
     * @return the root folder, as the real MMKV reports it
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return mPrefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return mPrefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return mPrefs.edit().putFloat(key, value).commit();
    }

    /**
     * SharedPreferences has no double: it is kept as its long bits.
     */
    public boolean encode(String key, double value) {
        return mPrefs.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, Set<String> value) {
        return mPrefs.edit().putStringSet(key, value).commit();
    }

    /**
     * A key written with another type throws ClassCastException here, as SharedPreferences keeps
     * types; MMKV stores untyped bytes and does not throw.
     */
    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        return mPrefs.getLong(key, defaultValue);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        return mPrefs.getFloat(key, defaultValue);
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        return Double.longBitsToDouble(mPrefs.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    /**
     * Returns a copy: the set SharedPreferences hands out must not be changed.
     */
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Set<String> set = mPrefs.getStringSet(key, null);
        return set != null ? new HashSet<>(set) : defaultValue;
    }

    public boolean containsKey(String key) {
        return mPrefs.contains(key);
    }

    public void removeValueForKey(String key) {
        mPrefs.edit().remove(key).commit();
    }

    public void clearAll() {
        mPrefs.edit().clear().commit();
    }
}
