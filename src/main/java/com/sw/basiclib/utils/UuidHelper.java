/*
 * Produces a persistent device id and reads individual hardware and system identifiers. obtainUUID
 * first returns an id saved earlier in SharedPreferences, then one saved in a .DEVICE file. Only
 * when neither exists does it derive a new id from the first available source among the UTDevice
 * utdid, IMEI, Wi-Fi MAC and a random UUID, hash it with MD5 and write it to both stores. The
 * IMEI, MAC and Android id getters cache their result in static fields and query the system at
 * most once per process, guarded by load flags, while the brand, model and version getters cache
 * Build values.
 */
package com.sw.basiclib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ta.utdid2.device.UTDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class UuidHelper {

    /**
     * Key, inside the preferences file named by NHSA_DEVICE_UNIQUE_ID, under which the generated
     * id is stored.
     */
    public static final String NHSA_UUID = "nhsa_uuid";
    public static final String NHSA_DEVICE_UNIQUE_ID = "nhsa_device_unique_id";

    /**
     * Subdirectory created under external storage when it is mounted, otherwise under the app's
     * files dir; the id itself goes in the DEVICES_FILE_NAME file inside it.
     */
    private static final String CACHE_DIR = "nhsa/device";
    private static final String DEVICES_FILE_NAME = ".DEVICE";

    private static String imei = "";

    /**
     * Set before the lookup starts, so a failed or empty IMEI read is not retried for the life of
     * the process; the MAC and Android id flags below work the same way.
     */
    private static boolean isLoadImei = false;

    private static String mac = "";

    private static boolean isLoadMac = false;

    private static String androidId = "";

    private static boolean isLoadAndroidId = false;

    private static String deviceBrand = "";
    private static String deviceModel = "";
    private static String systemVersion = "";

    /**
     * 生成UUID
     */
    public static String obtainUUID(Context context) {
        // 获取sp配置的uuid
        String uuid = readFromSP(context);
        if (StringUtils.isNotNull(uuid)) {
            return uuid;
        }

        // 优先使用file存储的uuid
        String deviceId = readUUID(context);
        StringBuilder deviceIDBuilder = new StringBuilder();
        // File content that is not empty is returned as is, without being copied back into
        // SharedPreferences; readUUID yields null when the file cannot be opened.
        if (StringUtils.isNotNull(deviceId)) {
            return deviceId;
        }

        // utdid
        deviceIDBuilder.append(UTDevice.getUtdid(context));

        // The IMEI and MAC are tried only while the builder is still empty after the utdid, so the
        // first non-empty source wins and the rest are ignored.
        try {
            // imei
            if (deviceIDBuilder.length() <= 0 && StringUtils.isNotNull(getImei(context))) {
                deviceIDBuilder.append(getImei(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mac
        try {
            if (deviceIDBuilder.length() <= 0) {
                deviceIDBuilder.append(getMacAddress(context).replace(":", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // uuid
        if (deviceIDBuilder.length() <= 0) {
            // Random fallback: a device with no readable identifiers gets a new id that persists
            // only through the two stores written below.
            deviceIDBuilder.append(UUID.randomUUID().toString().replace("-", ""));
        }

        // Whichever source was chosen is reduced to a 32-character lowercase hex MD5, so the id
        // has the same shape whatever supplied it.
        String uuidStr = getMD5(deviceIDBuilder.toString(), false);

        if (deviceIDBuilder.length() > 0) {
            saveToSP(context, uuidStr);
            saveDeviceID(uuidStr, context);
        }

        return uuidStr;
    }

    /**
     * 获取sp配置的uuid
     */
    private static String readFromSP(Context context) {
        return obtainSp(context).getString(NHSA_UUID, "");
    }

    /**
     * uuid保存sp
     */
    private static void saveToSP(Context context, String uuid) {
        obtainSp(context).edit().putString(NHSA_UUID, uuid).apply();
    }

    /**
     * sp
     */
    private static SharedPreferences obtainSp(Context context) {
        return context.getSharedPreferences(NHSA_DEVICE_UNIQUE_ID, Context.MODE_PRIVATE);
    }


    //读取UUID
    private static String readUUID(Context context) {
        File file = getDevicesDir(context);
        StringBuilder builder = new StringBuilder();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            int read;
            // Reads the whole file character by character, so any trailing newline or whitespace
            // becomes part of the returned id.
            while ((read = bufferedReader.read()) > -1) {
                builder.append((char) read);
            }
            bufferedReader.close();
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 需要IMEI权限
     */
    public static String getImei(Context context) {
        // Without a context only the cached value can be given, and it is empty if no earlier call
        // with a context succeeded.
        if (context == null) {
            return imei;
        }

        if (TextUtils.isEmpty(imei) && !isLoadImei) {
            try {
                isLoadImei = true;
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // From API 26, TelephonyManager.getImei is used; older releases only offer
                // getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {   // Android 8.0 API 26
                    imei = tm.getImei();
                } else {
                    imei = tm.getDeviceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
                imei = "";
            }
        }
        return imei;
    }

    /**
     * 获取mac地址
     */
    public static String getMacAddress(Context context) {
        if (TextUtils.isEmpty(mac) && !isLoadMac) {
            isLoadMac = true;
            // Picks a source by release: WifiInfo below API 23, the wlan0 sysfs file on API 23
            // only, and the network interface list from API 24 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mac = getMacDefault(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mac = getMacFromFile();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mac = getMacFromHardware();
            }
        }

        // The 02:00:00:00:00:00 placeholder, returned by the helpers below when no address is
        // available, is mapped to an empty string, while the placeholder itself stays cached.
        if (TextUtils.equals("02:00:00:00:00:00", mac)) {
            return "";
        }
        return mac;
    }


    /**
     * 获取设备WiFi MAC地址
     * 需要权限</br>
     * {@code <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />}
     */
    private static String getMacDefault(Context context) {
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        // Unlike the two early exits above, a missing WifiInfo gives null rather than the
        // placeholder.
        if (info == null) {
            return null;
        }
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Android 6.0（包括） - Android 7.0（不包括）
     */
    @SuppressWarnings(value = {"ResultOfMethodCallIgnored"})
    private static String getMacFromFile() {
        String wifiAddress = "02:00:00:00:00:00";
        // Only the first line of the file is taken; if it cannot be read, the placeholder is
        // returned.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            wifiAddress = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wifiAddress;
    }

    /**
     * Android 7.0（包括）以后
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, in any case, is considered; if none exists the
                // loop ends and the placeholder is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder macBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, and the last colon
                    // is removed below, so bytes 0x0A and 0xFF give 0A:FF.
                    macBuilder.append(String.format("%02X:", b));
                }

                if (macBuilder.length() > 0) {
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                return macBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 获取安卓ID
     */
    public static String getAndroidId(Context context) {
        // Queried once: an exception leaves the value empty, and because the flag is already set,
        // it is not retried.
        if (TextUtils.isEmpty(androidId) && !isLoadAndroidId) {
            try {
                isLoadAndroidId = true;
                androidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return androidId;
    }


    //保存UUID
    private static void saveDeviceID(String deviceId, Context context) {
        File devicesDir = getDevicesDir(context);
        // Overwrites any existing file with just the id, so the next readUUID returns exactly this
        // string.
        try (FileOutputStream fileOutputStream = new FileOutputStream(devicesDir)) {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            outputStreamWriter.write(deviceId);
            outputStreamWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * MD5加密字符串
     */
    private static String getMD5(String content, boolean isUpper) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset; on any failure an empty string is returned.
            messageDigest.update(content.getBytes());
            result = bytesToHex(messageDigest.digest(), isUpper);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 字节转化为16进制字符串
     *
     * @param bytes   字节数组
     * @param isUpper 使用大小写
     * @return 16进制字符串
     */
    private static String bytesToHex(byte[] bytes, boolean isUpper) {
        StringBuilder stringBuilder = new StringBuilder();
        int v;
        for (byte aByte : bytes) {
            // Masking turns a negative byte into 0..255, so -1 becomes 255 and is written ff.
            // Values below 16 get a leading zero, so 10 is written 0a, which keeps two digits per
            // byte.
            v = aByte & 0xff;
            if (v < 16) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toHexString(v));
        }

        if (isUpper) {
            return stringBuilder.toString().toUpperCase();
        } else {
            return stringBuilder.toString().toLowerCase();
        }
    }



    private static File getDevicesDir(Context context) {
        File file;
        // External storage is used only when mounted, so the same device can resolve to a
        // different file if the storage state changes between calls. The directory is created if
        // missing, but the file is not.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), CACHE_DIR);
        } else {
            file = new File(context.getFilesDir(), CACHE_DIR);
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        return new File(file, DEVICES_FILE_NAME);
    }

    /*===================    device info    ====================*/

    public static String getDeviceBrand() {
        // Each device-info getter caches the Build value on first use; an empty Build value is
        // read again on every call.
        if (TextUtils.isEmpty(deviceBrand)) {
            deviceBrand = Build.BRAND;
        }
        return deviceBrand;
    }

    public static String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = Build.MODEL;
        }
        return deviceModel;
    }

    public static String getSystemVersion() {
        if (TextUtils.isEmpty(systemVersion)) {
            systemVersion = Build.VERSION.RELEASE;
        }
        return systemVersion;
    }
}
