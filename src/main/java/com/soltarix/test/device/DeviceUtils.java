/*
 * Collects device, screen, storage, network and identity details for an Android app, and converts
 * between dp, sp and px. Everything is static except one method: each call reads Build fields,
 * system services, Configuration, files under /proc or /sys, or shell command output, and keeps no
 * state between calls. There are two exceptions. The MAC, IMEI, SIM serial and UUID getters cache
 * their first accepted value in one private preferences file. The wifiManager and telephonyManager
 * fields are filled lazily by initManagers and then reused. getDeviceUniqueId chains those
 * identity getters in a fixed order and returns the first non-blank result.
 */
package com.soltarix.test.device;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.soltarix.test.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * Holds no instance state; the only non-static member is isHardKeyboardHidden, so only that method
 * needs an instance.
 */
public class DeviceUtils {
    /**
     * Hex values 11 through 15 match the numbers written beside their cases in
     * networkTypeToGeneration, where they sit next to the TelephonyManager constants.
     */
    public static final int NETWORK_TYPE_IDEN = 0x0000000b;
    public static final int NETWORK_TYPE_EVDO_B = 0x0000000c;
    public static final int NETWORK_TYPE_LTE = 0x0000000d;
    public static final int NETWORK_TYPE_EHRPD = 0x0000000e;
    public static final int NETWORK_TYPE_HSPAP = 0x0000000f;

    /**
     * Returned by getTotalSdCardSize when StatFs throws. A negative size cannot be mistaken for a
     * real byte count, so callers should test for it before formatting or adding sizes.
     */
    public static final long INVALID_STORAGE_SIZE = -2L;
    /**
     * Keys looked up by isMiui in build.prop; only the presence of any one of them counts, and its
     * value is never read.
     */
    public static final String MIUI_UI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    public static final String MIUI_UI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    public static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";


    /**
     * 保存设备唯一数据的文件
     */
    public static final String PREFS_NAME = "DeviceUtils_TAG";

    public static final String CLASS_TAG = "i";
    /**
     * Set by initManagers from whichever Context reaches it first, then shared by getMacAddress,
     * getImei and getSimSerialNumber. These fields are never cleared.
     */
    public static WifiManager wifiManager;
    public static TelephonyManager telephonyManager;

    /**
     * The sentinels are negative so they cannot collide with the GENERATION_* results (0 to 3) or
     * with raw telephony types. NO_NETWORK and NETWORK_ERROR are both -1; NETWORK_WIFI and
     * NETWORK_WIFI_ALT are both -101.
     */
    public static final int NO_NETWORK = -1;
    public static final int NETWORK_WIFI = NO_NETWORK -100;
    public static final int NETWORK_WIFI_ALT = NO_NETWORK - 100;
    public static final int NETWORK_ERROR = NO_NETWORK;

    /**
     * 未知网络连接、无网络连接
     */
    public static final int GENERATION_UNKNOWN = 0;
    /**
     * 2G网络连接（如GPRS等）
     */
    public static final int GENERATION_2G = 1;
    /**
     * 3G网络连接（如WCDMA、CDMA2000等）
     */
    public static final int GENERATION_3G = 2;
    /**
     * 4G网络连接（如LTE等）
     */
    public static final int GENERATION_4G = 3;

    /**
     * Used as array positions into split results, for example INDEX_ONE for the text after the
     * first ':' or '_' in the /proc readers and the version parser.
     */
    public static final int INDEX_ZERO = 0, INDEX_ONE = 1, INDEX_TWO = 2, INDEX_THREE = 3,
            INDEX_FOUR = 4, INDEX_FIVE = 5, INDEX_SIX = 6, INDEX_SEVEN = 7, INDEX_EIGHT = 8, INDEX_NINE = 9, INDEX_TEN = 10;

    /**
     * Read once, when the class loads, and used only by isXiaomi and dumpBuildInfo; every other
     * check reads Build directly or goes through the sanitizing getters.
     */
    public static String manufacturer = Build.MANUFACTURER;
    public static String fingerprint = Build.FINGERPRINT;
    public static String brand = Build.BRAND;

    /**
     * 只接受 cpu 后面全是数字的文件名（cpu0、cpu1 ...）
     */
    public static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String name = file.getName();
            if (name.startsWith("cpu")) {
                // Starts at 3 to skip the "cpu" prefix, so only the suffix is checked for digits.
                for (int index = 3; index < name.length(); index++) {
                    if (name.charAt(index) < '0' || name.charAt(index) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };


    /**
     * 获取Mac 地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        // Order: return the cached value if there is one; otherwise ask the Wi-Fi connection info,
        // validate the address, store it and return it. The raw address is stored and the "MAC:"
        // prefix is added on each return, so cached and fresh results look the same. Returns null
        // when no acceptable address is found.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String savedMacAddress = null;
        if (prefs != null) {
            savedMacAddress = prefs.getString("macAddr", null);
        }
        if (savedMacAddress != null) {
            return "MAC:" + savedMacAddress;
        }
        // Needed because wifiManager is a lazily filled static that may still be null on the first
        // call.
        initManagers(context);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            String macAddr = wifiInfo.getMacAddress();

            // isInvalid rejects null, blank or short text, and isValidMac rejects placeholders.
            // For example, "02:00:00:00:00:00" is 17 characters and passes the first check, but
            // the second check rejects it.
            if (!isInvalid(macAddr) && isValidMac(macAddr)) {
                // commit writes synchronously, so the value is on disk before the prefixed address
                // is returned.
                prefs.edit().putString("macAddr", macAddr).commit();
                return "MAC:" + macAddr;
            }
        }
        return null;
    }

    /**
     * 判断是否是htc 设备
     *
     * @return
     */
    public static boolean isHtc() {
        String manufacturer = getSanitizedManufacturer();
        // A substring match on the lowercased, underscore-sanitized manufacturer, so the token may
        // appear anywhere in the name.
        return manufacturer.toLowerCase().indexOf("htc") != -1;
    }

    /**
     * Returns a sanitized version of Build.MANUFACTURER by replacing spaces with underscores,
     * so that it is more amenable to placement in file names.
     */
    public static String getSanitizedManufacturer() {
        return StringUtils.nullToEmpty(Build.MANUFACTURER).replace(" ", "_");
    }


    /**
     * 获取CPU 最大频率
     *
     * @return
     */
    public static String getCpuMaxFreq() {
        // Runs cat on the cpu0 cpuinfo_max_freq file and returns its stdout as text, so only core
        // 0 is reported and the unit is whatever the kernel writes. An IOException while starting
        // or reading gives "N/A". The process is destroyed in finally whether or not reading
        // succeeds.
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            try (InputStream in = process.getInputStream()) {
                // Output is read in 24-byte chunks, and each chunk is decoded from the whole
                // buffer and appended. The final trim strips the trailing newline and padding.
                byte[] buffer = new byte[24];
                while (in.read(buffer) != -1) {
                    result = result + new String(buffer);
                }
            } finally {
                process.destroy();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    /**
     * 获取CPU 核心数
     */
    public static int getCpuCoreCount() {
        // Counts the entries in /sys/devices/system/cpu that pass CPU_FILTER. With cpu0 to cpu7
        // present next to cpufreq and cpuidle, the result is 8. If the directory is missing or
        // unreadable, listFiles returns null; the NullPointerException is caught and the count
        // stays 0.
        int count = 0;
        try {
            count = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
        } catch (SecurityException | NullPointerException e) {
        }
        return count;
    }

    public static int getStatusBarHeightReflect(Context context) {
        int result = 0;
        try {
            // Loads the hidden internal R$dimen class, reads its status_bar_height field as a
            // resource id, and converts that id to pixels. Any reflection or parsing failure is
            // caught and the method returns 0.
            Class<?> rDimen = Class.forName("com.android.internal.R$dimen");
            // An instance is created only to pass to Field.get; the field is static, so the
            // receiver's value is not used.
            Object obj = rDimen.newInstance();
            int id = Integer.parseInt(rDimen.getField("status_bar_height").get(obj).toString());
            result = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the public framework dimen by name. getIdentifier returns 0 when the name is
        // not found, which leaves the result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取 虚拟按键的高度，有实体菜单键或返回键时为0
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        // Only devices with neither a permanent menu key nor a back key read the framework
        // navigation_bar_height dimen; any device with either key gets 0.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuKey && !hasBackKey) {
            Resources res = context.getResources();
            return res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"));
        }
        return 0;
    }

    /**
     * 判断是否是小米指定型号
     */
    public static boolean isXiaomiHm() {
        // Needs both an exact manufacturer match and the token "hm" somewhere in the lowercased
        // device name. For example, a device named "hmx1" passes, while a match only on brand or
        // fingerprint does not.
        if (!isXiaomiDevice()) {
            return false;
        }
        String device = getDevice().toLowerCase();
        return (device.indexOf("hm") != -1);
    }

    /**
     * 判断是否是平板
     */
    public static boolean isTablet(Context c) {
        // isSupportedVersion always returns true, so this check depends only on the configured
        // screen size bucket.
        return (isSupportedVersion() && isLargeScreenLayout(c));
    }


    /**
     * <pre>
     * 获取网络连接类型
     * @param context
     * @return NETWORK_WIFI(Wi-Fi) / NETWORK_ERROR(无网络) / GENERATION_*
     * </pre>
     */
    public static int getNetworkType2(Context context) {
        // netType starts at 0, which is TelephonyManager.NETWORK_TYPE_UNKNOWN. A thrown exception,
        // or a connection that is neither Wi-Fi nor mobile, therefore falls through to
        // GENERATION_UNKNOWN. Wi-Fi becomes the NETWORK_WIFI sentinel, which the conversion passes
        // through unchanged. A missing, unavailable or disconnected network returns NETWORK_ERROR
        // before any conversion.
        int netType = 0;
        try {
            //检查网
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
                return NETWORK_ERROR;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = NETWORK_WIFI;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager mgr = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // A raw TelephonyManager type such as 13 is stored here and only becomes a
                // generation in networkTypeToGeneration.
                netType = mgr.getNetworkType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkTypeToGeneration(netType);
    }

    /**
     * Convert network type to generation
     */
    public static int networkTypeToGeneration(int networkType) {
        // Input is a raw telephony type or one of the two sentinels; output is GENERATION_* or a
        // sentinel. The output must not be fed back in, because output values overlap input
        // values: GENERATION_4G is 3, which as an input is UMTS and maps to GENERATION_3G.
        // Example: 13 gives 3 (4G), 7 gives 1 (2G), and an unlisted type such as 20 takes the
        // default and gives 0.
        switch (networkType) {
            // 3G
            case TelephonyManager.NETWORK_TYPE_UMTS: //3
            case TelephonyManager.NETWORK_TYPE_EVDO_0: //5
            case TelephonyManager.NETWORK_TYPE_EVDO_A: //6
            case TelephonyManager.NETWORK_TYPE_HSDPA: //8
            case TelephonyManager.NETWORK_TYPE_HSUPA: //9
            case TelephonyManager.NETWORK_TYPE_HSPA: //10
            case NETWORK_TYPE_EVDO_B: //12
            case NETWORK_TYPE_EHRPD: //14
            case NETWORK_TYPE_HSPAP: //15
                return GENERATION_3G;
            // 4G
            case NETWORK_TYPE_LTE: //13
                return GENERATION_4G;
            // 2G
            case TelephonyManager.NETWORK_TYPE_GPRS: //1
            case TelephonyManager.NETWORK_TYPE_EDGE: //2
            case TelephonyManager.NETWORK_TYPE_CDMA: //4
            case TelephonyManager.NETWORK_TYPE_1xRTT: //7
            case NETWORK_TYPE_IDEN: //11
                return GENERATION_2G;
            // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return GENERATION_UNKNOWN;
            // Error
            case NO_NETWORK:
                return NETWORK_ERROR;
            // Wi-Fi
            case NETWORK_WIFI:
                return NETWORK_WIFI;
            // Unknown
            default:
                return GENERATION_UNKNOWN;
        }
    }

    /**
     * 华为 emui 3.5 版本以上
     *
     * @return
     */
    public static boolean isHuaweiEmuiAbove35() {
        // Requires the vendor token in the lowercased fingerprint or brand before the system
        // property is read.
        if (!(Build.FINGERPRINT.toLowerCase().contains("huawei") || Build.BRAND.toLowerCase().contains("huawei"))) {
            return false;
        }
        double limit = 3.5;
        boolean flag = false;
        String emuiVersion = DeviceUtils.getSystemPropertyReflect("ro.build.version.emui");
        // getSystemPropertyReflect returns an empty string on failure, which leaves flag false.
        // The text after the first '_' is parsed as a double. For example, a value ending in
        // "_4.1" gives 4.1 and true, "_3.1" gives false, and "_4.0.0" fails to parse, stays 0 and
        // gives false.
        if (emuiVersion != null && emuiVersion.length() > 0) {
            emuiVersion = emuiVersion.split("_")[INDEX_ONE];
            double result = 0D;
            try {
                result = Double.parseDouble(emuiVersion);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The comparison is strict, so a parsed version of exactly 3.5 returns false.
            flag = (result > limit);
        }

        return flag;
    }

    /**
     * 通过反射 android.os.SystemProperties 读取系统属性，失败时返回空串
     */
    public static String getSystemPropertyReflect(String key) {
        String value;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so the class object passed as the receiver is
            // ignored. A property that is not set comes back as the string returned by that
            // platform method.
            value = (String) systemProperties.getDeclaredMethod("get", String.class).invoke(systemProperties, key);
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    /**
     * 判断是否是zte
     */
    public static boolean isZte() {
        // getModel has already replaced spaces with underscores, so a keyword that contains a
        // space can never match. The check is a lowercase substring search anywhere in the model.
        return (getModel().toLowerCase().indexOf("zte") != -1);
    }

    /**
     * 判断是否是Nexus 6p
     */

    public static boolean isNexus6p() {
        // Both tokens must appear in the lowercased model, in either order and not necessarily
        // next to each other.
        return getModel().toLowerCase().indexOf("nexus") != -1
                && getModel().toLowerCase().indexOf("6p") != -1;

    }

    public static boolean isU9180() {
        return (getModel().toLowerCase().indexOf("u9180") != -1);
    }

    /**
     * 判断是否是vivo
     */
    public static boolean isVivoX3l() {
        // All three conditions must hold: the manufacturer token, plus two separate tokens in the
        // model.
        return (getSanitizedManufacturer().toLowerCase().indexOf("bbk") != -1)
                && (getModel().toLowerCase().indexOf("vivo") != -1)
                && (getModel().toLowerCase().indexOf("x3l") != -1);
    }

    /**
     * 判断是否是s820e
     */
    public static boolean isS820e() {
        // Unlike the neighbouring checks, this one is case-sensitive, so a model written in a
        // different case does not match.
        return (getModel().contains("S820e"));
    }

    public static boolean isM040() {
        // Matches only at the start of the lowercased model, so the token in the middle of a model
        // does not count.
        return (getModel().toLowerCase().startsWith("m040"));
    }

    /**
     * 是否是三星手机
     *
     * @return
     */
    public static boolean isSamsung() {
        // A substring test, so any manufacturer name that contains the token qualifies.
        return (getSanitizedManufacturer().toLowerCase().indexOf("samsung") != -1);
    }

    /**
     * 是否是 MIUI 系统（build.prop 中含有 MIUI 属性）
     */
    public static boolean isMiui() {
        Properties properties = new Properties();
        // Reads build.prop from the system root directory as a Java Properties file. If the file
        // is missing or unreadable, the IOException makes the method return false rather than
        // throw.
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return properties.getProperty(MIUI_UI_VERSION_CODE_PROP, null) != null
                || properties.getProperty(MIUI_UI_VERSION_NAME_PROP, null) != null
                || properties.getProperty(MIUI_STORAGE_PROP, null) != null;
    }

    /**
     * 是否是列表中的 oppo 型号
     *
     * @param model 小写的型号
     */
    public static boolean isListedOppoModel(String model) {
        // The model must already be lowercased, and it keeps its spaces: isNotListedOppoModel
        // passes Build.MODEL lowercased, not getModel, so entries containing spaces can match.
        // Each entry is a substring test, so extra text around a listed token still matches. A
        // different manufacturer always gives false.
        return Build.MANUFACTURER.toLowerCase().equalsIgnoreCase("oppo") && (model.contains("a59m")
                || model.contains("r9 plusm a") || model.contains("a59s") || model.contains("r9m") || model.contains("a37m")
                || model.contains("r9 plustm a") || model.contains("r9tm") || model.contains("r9km"));
    }

    public static boolean isNotListedOppoModel() {
        // Because it is the negation, any device from another manufacturer returns true here.
        return !isListedOppoModel(Build.MODEL.toLowerCase());
    }

    public static float getScreenDensity(Context context) {
        // Reads through the application context, so the result reflects app-wide resources rather
        // than any overrides of the passed context.
        return context.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 弹出软键盘
     *
     * @param view
     */
    public static void showSoftInput2(Context context, View view) {
        // Focus is requested first because the input method attaches to the focused view. The
        // manager is taken from the view's own context, not from the context parameter.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }


    /**
     * 切换小键盘的显示或隐藏
     *
     * @param context
     */
    public static void toggleSoftInput(Context context) {
        // The first flag (0) places no condition on showing; HIDE_NOT_ALWAYS asks the system not
        // to hide the keyboard if it was forced open. A missing service makes the call do nothing.
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        // A null context returns 0. Otherwise this returns the default display height as
        // Display.getHeight reports it, which is not always the full panel size that
        // getRealHeightPixels gives.
        if (context == null) {
            return 0;
        }
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return win.getDefaultDisplay().getHeight();
    }

    /**
     * 屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return win.getDefaultDisplay().getWidth();
    }

    /**
     * The width and height arguments are a ratio, not pixels; fitAspectRatio fits that ratio
     * inside the current screen size. A null context gives a 0x0 screen, so the result is {0, 0}.
     */
    public static int[] getScaledScreenSize(final int width, final int height,
                                            final Context context) {
        int originWidth = getScreenWidth(context);
        int originHeight = getScreenHeight(context);
        return fitAspectRatio(width, height, originWidth, originHeight);
    }

    /**
     * 获取分辨率 获取的像素
     *
     * @param context
     * @return 720_1350
     */
    public static String getScreenResolution(Context context) {
        // Same values as getScreenWidth and getScreenHeight joined by '_', such as "720_1350".
        // Unlike those methods, this one has no null guard for the context.
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = win.getDefaultDisplay();

        int width = display.getWidth();
        int height = display.getHeight();
        return width + "_" + height;
    }

    /**
     * 获取分辨率，格式为 宽x高
     */
    public static String getScreenSizeText(Context context) {
        // The Rect starts at 0,0, so right and bottom equal width and height. A null context
        // yields "0x0".
        Rect rect = getScreenRect(context);
        return rect.right + "x" + rect.bottom;
    }

    /**
     * 获得屏幕尺寸
     *
     * @param context
     * @return
     */
    public static Rect getScreenRect(Context context) {
        if (context == null) {
            return new Rect(0, 0, 0, 0);
        }
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = win.getDefaultDisplay();

        int width = display.getWidth();
        int height = display.getHeight();
        return new Rect(0, 0, width, height);
    }

    /**
     * 获取设备屏幕尺寸 像素
     *
     * @param context
     * @return
     */
    public static Double[] getScreenDimensions(Context context) {
        // The integer sizes are widened to double. A null context returns {0.0, 0.0}, never null.
        if (context == null) {
            return new Double[]{0.0, 0.0};
        }

        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = win.getDefaultDisplay();

        double width = display.getWidth();
        double height = display.getHeight();
        return new Double[]{width, height};
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Before API 23 (M), permissions are granted at install time, so the answer is true. With
        // no permissions passed, the loop is empty and the result is also true; otherwise the
        // first permission not granted returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            boolean has = ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
            if (!has) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取屏幕高像素
     *
     * @param context
     * @return
     */
    public static int getScreenHeightPixels(Context context) {
        // Filled from Display.getMetrics. Like getScreenHeight, this is not necessarily the full
        // physical height.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = win.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 获取屏幕宽像素
     *
     * @param context
     * @return
     */
    public static int getScreenWidthPixels(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = win.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕真实高像素（包括虚拟按键）
     */
    public static int getRealHeightPixels(Context context) {
        // getRealSize counts the whole display, including any system bar area, so it can be larger
        // than getScreenHeightPixels.
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = win.getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        return realSize.y;
    }

    /**
     * 获取屏幕真实宽像素（包括虚拟按键）
     */
    public static int getRealWidthPixels(Context context) {
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = win.getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        return realSize.x;
    }

    /**
     * 获取屏幕真实高度，反射 getRealSize 失败时返回可绘制区域的高度
     */
    public static int getRealScreenHeight(Activity activity) {
        // Starts from the metrics height as a fallback and overrides it with the reflected
        // getRealSize result. Any failure is swallowed, so the method always returns one of the
        // two heights.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        try {
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            heightPixels = realSize.y;
        } catch (Exception e) {
        }
        return heightPixels;
    }


    /**
     * 获取密度DPI
     *
     * @param context
     * @return
     */
    public static String getDensityDpi(Context context) {
        // Returned as text, such as "480", for callers that build strings.
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    /**
     * 根据手机的分辨率 dp 的单位 转成px
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values: 10dp at density 2.75 is 27.5,
        // plus 0.5 is 28.0, which gives 28. For negative input the cast truncates toward zero, so
        // -10dp gives -27.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率 dp 的单位 转成px
     */
    public static int dpToPxTyped(Context context, float dp) {
        // applyDimension's float is truncated without rounding, so 10dp at density 2.75 gives 27,
        // one less than dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率 sp 的单位 转成px
     */
    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, so the same sp value gives more pixels
        // when larger text is chosen.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率 px 转换成 dp的单位
     */
    public static int pxToDp(Context context, float px) {

        float scale = context.getResources().getDisplayMetrics().density;
        // 100px at density 3.0 is 33.33; adding 0.5 and truncating gives 33.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率 px 转换成 sp的单位
     */
    public static int pxToSp(Context context, float px) {

        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // The same rounding as pxToDp, but divided by the font-scaled density.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 获取ROM总大小
     */
    @SuppressWarnings("deprecation")
    public static String getTotalRomSizeText(Context context) {

        // Total bytes of the data partition are block size times block count.
        // Formatter.formatFileSize then picks the unit and locale format, so the result is for
        // display, not for parsing.
        File rom = Environment.getDataDirectory();
        StatFs statFs = new StatFs(rom.getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        return Formatter.formatFileSize(context, blockCount * blockSize);

    }

    /**
     * 获取ROM可用大小
     */
    public static String getAvailableRomSizeText(Context context) {
        File rom = Environment.getDataDirectory();
        StatFs statFs = new StatFs(rom.getPath());
        long blockSize = statFs.getBlockSize();
        // getAvailableBlocks counts only the blocks usable by apps, so reserved blocks are left
        // out of this figure.
        long blockCount = statFs.getAvailableBlocks();
        return Formatter.formatFileSize(context, blockCount * blockSize);
    }

    /**
     * 获取SD卡总容量
     */
    public static long getTotalSdCardSize() {
        // 获取block的SIZE
        long blockSize;
        // 获取BLOCK数量
        long totalBlocks;
        // Uses the long StatFs getters, and any RuntimeException (for example StatFs refusing the
        // path) returns INVALID_STORAGE_SIZE. Example: 4096-byte blocks times 1,000,000 blocks is
        // 4,096,000,000 bytes.
        try {
            // 返回sdcard根目录的路径
            String fileStr = Environment.getExternalStorageDirectory().toString();
            // 创建一个磁盘状态对象
            StatFs statFs = new StatFs(fileStr);
            blockSize = statFs.getBlockSizeLong();
            totalBlocks = statFs.getBlockCountLong();
        } catch (RuntimeException e) {
            return INVALID_STORAGE_SIZE;
        }
        // SDCARD总容量大小（字节）
        return totalBlocks * blockSize;
    }

    @SuppressWarnings("deprecation")
    public static String getTotalSdCardSizeText(Context context) {

        File sdcard = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(sdcard.getPath());
        long blockSize, totalBlocks;

        // These int getters are widened to long before multiplying, so the product is computed in
        // long.
        blockSize = statFs.getBlockSize();
        totalBlocks = statFs.getBlockCount();
        return Formatter.formatFileSize(context, totalBlocks * blockSize);


    }

    /**
     * 获取SD卡可用容量
     */
    public static String getAvailableSdCardSizeText(Context context) {

        File sdcard = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(sdcard.getPath());

        // Counts only the blocks available to apps, the same measure as getAvailableRomSizeText
        // but on external storage.
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return Formatter.formatFileSize(context, blockSize * availableBlocks);
    }

    /**
     * 获取SD卡已用空间
     */
    public static String getUsedSdCardSizeText(Context context) {

        File sdcard = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(sdcard.getPath());

        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        long availableBlocks = statFs.getAvailableBlocks();
        // Used is total minus available. Because available leaves out reserved blocks, those
        // reserved blocks end up in the used figure.
        return Formatter.formatFileSize(context, (blockCount - availableBlocks) * blockSize);
    }

    /**
     * 通过 mount 命令查找除内置存储外可读写的 fat 挂载点（外置SD卡）
     */
    public static ArrayList<String> getExternalSdCardPaths() {
        ArrayList<String> paths = new ArrayList<>();
        Process process = null;
        InputStream in = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            // Each mount line that mentions fat but neither secure nor asec is split on spaces,
            // and its second field is taken as the mount point. For example, "dev /mnt/ext vfat
            // rw" gives "/mnt/ext". The path is kept only if it exists, is readable and writable,
            // and is not the primary external storage path. An IOException leaves the list empty,
            // never null.
            process = Runtime.getRuntime().exec("mount");
            in = process.getInputStream();
            isr = new InputStreamReader(in);
            String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.contains("secure") && !line.contains("asec") && line.contains("fat")) {
                    String[] parts = line.split(" ");
                    if (parts != null && parts.length > 1) {
                        String path = parts[1];
                        File file = new File(path);
                        if (file.canRead() && file.canWrite() && file.exists()
                                && !externalPath.equals(path)) {
                            paths.add(path);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The readers are closed from the outermost wrapper inward, then the process is
            // destroyed; each close failure is ignored so the later steps still run.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                }
            }
        }
        return paths;
    }

    public static String getCpuModel() {
        // Takes only the first line of /proc/cpuinfo: the text after ':', trimmed, up to the first
        // space. "Processor : Name rev 4" gives "Name". If that split fails, the exception is
        // swallowed and the raw first line is returned. A missing file gives "", and an empty file
        // gives null.
        String path = "/proc/cpuinfo";
        String cpuModel = "";
        try {
            if (new File(path).exists()) {
                FileReader fr = new FileReader(path);
                BufferedReader reader = new BufferedReader(fr, 8192);
                cpuModel = reader.readLine();
                reader.close();

                if (cpuModel != null) {
                    cpuModel = cpuModel.split(":")[INDEX_ONE].trim().split(" ")[INDEX_ZERO];
                }
            }

        } catch (Exception e) {
        }

        return cpuModel;
    }

    /**
     * 读取 /proc/meminfo 第一行的总内存（kB）
     */
    public static int getTotalMemory() {
        // Parses the first /proc/meminfo line, such as "MemTotal: 3809172 kB", into 3809172
        // through NumberUtils.parseInt, so the unit is kB. A missing file, an empty file or any
        // exception leaves 0.
        String path = "/proc/meminfo";
        int size = 0;
        try {
            if (new File(path).exists()) {
                FileReader fr = new FileReader(path);
                BufferedReader reader = new BufferedReader(fr, 8192);
                String line = reader.readLine();
                reader.close();
                if (line != null) {
                    size = NumberUtils.parseInt(StringUtils.nullToEmpty(
                            line.split(":")[INDEX_ONE].trim().split(" ")[INDEX_ZERO]));
                }
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * 通过 getprop 读取系统属性
     */
    public static String getSystemPropertyShell(String propName) {
        BufferedReader input = null;
        try {
            // Runs getprop with the key and returns the first output line. An IOException returns
            // null, and so does empty output, because readLine returns null at end of stream.
            Process p = Runtime.getRuntime().exec(new String[]{"getprop", propName});
            input = new BufferedReader(new InputStreamReader(p.getInputStream()),
                    1024);
            String line = input.readLine();
            input.close();

            return line;
        } catch (IOException ex) {

            return null;
        } finally {
            if (input != null)
                try {
                    input.close();
                } catch (IOException e) {
                }
        }
    }

    public static boolean hasCamera(Context context) {
        // A null context gives false instead of throwing.
        return (context != null) && (context.getPackageManager().hasSystemFeature("android.hardware.camera"));
    }

    public static boolean hasCameraFlash(PackageManager packageManager) {
        // Scans every available system feature for the flash feature name, stopping at the first
        // match. A null manager, a null feature array or null entries all count as no flash.
        boolean hasFlash = false;
        if (packageManager != null) {
            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo feature : features) {
                    if ((feature != null) && ("android.hardware.camera.flash".equals(feature.name))) {
                        hasFlash = true;
                        break;
                    }
                }
            }
        }
        return hasFlash;
    }

    /**
     * 移除bom
     */
    public static String removeBom(String src) {
        String res = src;
        if (src != null && src.startsWith("\ufeff")) {
            res = src.replaceAll("\ufeff", "");
        }
        return res;
    }


    /**
     * MM 华为 emui
     *
     * @return
     */
    public static boolean isEmuiDevice() {
        // Reads the same vendor version property as isHuaweiEmuiAbove35 but only checks that it is
        // non-empty. Each failure is logged under "MM" and leaves the result false. LinkageError
        // is caught separately because it is an Error, which the final Exception clause would not
        // catch.
        String returnValue = "";
        try {
            Class<?> sysProps = Class.forName("android.os.SystemProperties");
            String version = (String) sysProps.getDeclaredMethod("get", String.class).invoke(sysProps, "ro.build.version.emui");
            Logger.d("MM", "get EMUI version is:" + version);
            if (!TextUtils.isEmpty(version)) {
                returnValue = version;
            }
        } catch (ClassNotFoundException e) {
            Logger.e("MM", " getEmuiVersion wrong, ClassNotFoundException");
        } catch (LinkageError e) {
            Logger.e("MM", " getEmuiVersion wrong, LinkageError");
        } catch (NoSuchMethodException e) {
            Logger.e("MM", " getEmuiVersion wrong, NoSuchMethodException");
        } catch (NullPointerException e) {
            Logger.e("MM", " getEmuiVersion wrong, NullPointerException");
        } catch (Exception e) {
            Logger.e("MM", " getEmuiVersion wrong");
        }


        return !TextUtils.isEmpty(returnValue);
    }

    /**
     * 判断是否是华为 P7
     */
    public static boolean isHuaweiP7() {
        // The underscore in the token matches the space that getModel replaced.
        return (getModel().toLowerCase().indexOf("huawei_p7") != -1);
    }

    /**
     * 判断是否是 EVA-AL00
     */
    public static boolean isEva() {
        // A case-sensitive substring test on the sanitized model.
        String model = getModel();
        if (model != null && model.contains("EVA-AL00")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是小米手机
     */
    public static boolean isXiaomiDevice() {
        // An exact match on the whole manufacturer, ignoring case, whereas isXiaomi accepts the
        // token anywhere in fingerprint, brand or manufacturer.
        return StringUtils.equalsIgnoreCase("xiaomi", getSanitizedManufacturer());
    }

    public static boolean isXiaomi() {
        // Reads the fields captured at class load, so any later assignment to those public statics
        // changes what this check sees.
        return (fingerprint.toLowerCase().contains("xiaomi") ||
            brand.toLowerCase().contains("xiaomi") ||
            manufacturer.toLowerCase().contains("xiaomi"));
    }


    public static String dumpBuildInfo() {
        // Returns only the manufacturer field captured at class load.
        return manufacturer;
    }

    public static String getDevice() {
        // getDevice, getModel and getHardware all apply the same null-to-empty and
        // space-to-underscore treatment as getSanitizedManufacturer.
        return StringUtils.nullToEmpty(Build.DEVICE).replace(" ", "_");
    }

    public static String getModel() {
        return StringUtils.nullToEmpty(Build.MODEL).replace(" ", "_");
    }

    public static String getHardware() {
        return StringUtils.nullToEmpty(Build.HARDWARE).replace(" ", "_");
    }

    /**
     * 厂商_型号_SDK版本，空格替换为下划线
     */
    public static String getDeviceInfo() {
        // The replace runs after joining, so spaces in any part become underscores. Manufacturer
        // "Acme Co", model "X 1" and SDK 30 give "Acme_Co_X_1_30".
        return new StringBuffer().append(StringUtils.nullToEmpty(Build.MANUFACTURER))
                .append("_" + StringUtils.nullToEmpty(Build.MODEL))
                .append("_" + Build.VERSION.SDK_INT).toString().replace(" ", "_");
    }

    /**
     * 型号中是否包含任一关键字
     */
    public static boolean isModelContains(String... keywords) {
        // A case-sensitive search against the underscore form of the model; the first keyword
        // found returns true. Null keywords give false, and an empty keyword matches every model
        // because indexOf("") is 0.
        String model = getModel();
        if (keywords != null && model != null) {
            for (String keyword : keywords) {
                if (model.indexOf(keyword) != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getSanitizedBrand() {
        String brand = "";
        try {
            // Any exception from StringUtils.formatBrand leaves the empty string.
            brand = StringUtils.formatBrand(Build.BRAND);
        } catch (Exception e) {
        }
        return brand;
    }

    public static String getModelSpecificCode() {
        // Any of the four listed model tokens gives "10", and every other model gives "0". The
        // answer is text, not a number.
        String model = getModel();
        if (model != null) {
            if (model.contains("VKY-AL00")) {
                return "10";
            } else if (model.contains("VKY-TL00")) {
                return "10";
            } else if (model.contains("VTR-AL00")) {
                return "10";
            } else if (model.contains("VTR-TL00")) {
                return "10";
            }
        }
        return "0";
    }


    public static String getPerformanceTier() {
        String model = getModel();
        if (model != null) {
            // The first model must match exactly; the rest are substring tests, so the "2014" and
            // "2013" branches accept any model whose name contains those digits. A listed model
            // gives "4", and anything else gives "0".
            if (model.compareTo("Coolpad_8720L") == 0) {
                return "4";
            } else if (model.contains("GT-I9158V")) {
                return "4";
            } else if (model.contains("HTC_D826w")) {
                return "4";
            } else if (model.contains("y923")) {
                return "4";
            } else if (model.contains("R7007")) {
                return "4";
            } else if (model.contains("P6-C00")) {
                return "4";
            } else if (model.contains("F240L")) {
                return "4";
            } else if (model.contains("A7600")) {
                return "4";
            } else if (model.contains("2014")) {
                return "4";
            } else if (model.contains("2013")) {
                return "4";
            } else if (model.contains("HONOR_H30")) {
                return "4";
            } else
                return "0";
        } else
            return "0";
    }

    /**
     * 获取安卓版本号 API level
     */
    public static int getSdkInt() {
        // The numeric API level, the same value that getSdkVersion returns as text from
        // Build.VERSION.SDK.
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取安卓版本号 API level
     */
    public static String getSdkVersion() {
        return Build.VERSION.SDK;
    }


    /**
     * 获取安卓版本号
     */
    public static String getOsVersion() {
        // Build.VERSION.RELEASE is passed through StringUtils.formatVersion before it is returned.
        return StringUtils.formatVersion(Build.VERSION.RELEASE);
    }


    /**
     * 获取IMEI，需要android.permission.READ_PHONE_STATE权限 使用Android api getDeviceId()获取Imei
     */
    public static String getImei(Context context) {
        // Unlike the other identity getters, the IMEI is cached and returned without a prefix.
        // When the permission is missing, the SecurityException leaves result null, which
        // isInvalid rejects, so the method returns null and nothing is stored.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String savedImei = null;
        if (prefs != null) {
            savedImei = prefs.getString("imei", null);
        }
        if (savedImei != null) {
            return savedImei;
        }
        initManagers(context);
        if (telephonyManager != null) {
            String result = null;
            try {
                result = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                // No READ_PHONE_STATE, or Android 10 and later: no IMEI, so the next source is tried.
            }
            // A value is accepted only if it is at least 5 characters after trimming, at least 15
            // characters raw, and contains more than two distinct characters.
            if (!isInvalid(result) && isValidImei(result)) {
                prefs.edit().putString("imei", result).commit();
                return result;

            }

        }
        return null;
    }

    public static boolean isInvalid(String value) {
        // "1234" is invalid, while "  12345 " trims to 5 characters and passes. Whitespace-only
        // and null values are invalid.
        return (value == null) || (value.trim().equals("")) || (value.trim().length() < 5);
    }

    /**
     * 获取唯一标识方法
     *
     * @param context
     * @return
     */
    public static String getDeviceIdOrAndroidId(Context context) {
        String imei = DeviceUtils.getImei(context);
        // Falls back to the secure ANDROID_ID whenever StringUtils.isNotEmpty rejects the IMEI.
        if (!StringUtils.isNotEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    /**
     * 平台类型：小米 1，华为 EMUI 3.5 以上 4，其他 2
     */
    public static int getPlatformType() {

        // The order decides overlaps: a device that passes both checks returns 1, because the
        // first check wins.
        if (isXiaomi()) {
            return 1;
        }
        if (isHuaweiEmuiAbove35()) {
            return 4;
        }
        return 2;

    }


    /**
     * 获取sim卡网络运营者名称(中国移动...)
     *
     * @return
     */
    public static String getSimOperatorName(Context context) {
        // The numeric operator code from the SIM is compared with four fixed codes, and the first
        // two share one label. A null code, or any other code, keeps the default label.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String simOperatorName = "未知";
        String numeric = tm.getSimOperator();
        if (numeric != null) {
            if (numeric.equals("46000") || numeric.equals("46002")) {
                simOperatorName = "移动";
            } else if (numeric.equals("46001")) {
                simOperatorName = "联通";
            } else if (numeric.equals("46003")) {
                simOperatorName = "电信";
            }
        }
        return simOperatorName;
    }

    /**
     * 获取大唯一标识
     */

    public static String getUuid(Context context) {
        // When nothing is cached, a random UUID is created and stored, so this method never
        // returns null and every result has the form "UUID:" plus 36 characters.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = null;
        if (prefs != null) {
            uuid = prefs.getString("UUID", null);
        }
        if (uuid != null) {
            return "UUID:" + uuid;
        }
        uuid = UUID.randomUUID().toString();
        prefs.edit().putString("UUID", uuid).commit();
        return "UUID:" + uuid;
    }

    /**
     * 大唯一标识
     *
     * @param context
     * @return
     */
    public static String getDeviceUniqueId(Context context) {
        try {
            // Tries sources in this order: IMEI (no prefix), MAC ("MAC:"), SIM serial ("SIMSN:"),
            // then UUID ("UUID:"). Because each getter caches its first accepted value, the answer
            // stays stable. A device may switch sources only when an earlier one becomes available
            // later. Any exception returns "".
            String imei = getImei(context);
            if (!isEmpty(imei)) {
                return imei;
            }
            String macAddress = getMacAddress(context);
            if (!isEmpty(macAddress)) {
                return macAddress;
            }

            String simSerialNumber = getSimSerialNumber(context);
            if (!isEmpty(simSerialNumber)) {
                return simSerialNumber;
            }
            String uuid = getUuid(context);
            if (!isEmpty(uuid)) {
                return uuid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getSimSerialNumber(Context context) {
        // Follows the same cache-then-query pattern as getMacAddress, with the "SIMSN:" prefix. A
        // SecurityException leaves result null, which is rejected, and the method returns null.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String savedSimSerial = null;
        if (prefs != null) {
            savedSimSerial = prefs.getString("simSN", null);
        }
        if (savedSimSerial != null) {
            return "SIMSN:" + savedSimSerial;
        }
        initManagers(context);

        if (telephonyManager != null) {
            String result = null;
            try {
                result = telephonyManager.getSimSerialNumber();
            } catch (SecurityException e) {
            }
            if (!isInvalid(result) && isValidSimSerial(result)) {
                prefs.edit().putString("simSN", result).commit();
                return "SIMSN:" + result;
            }
        }
        return null;
    }

    /**
     * 获取 eth1 或 wlan0 的 mac 地址
     *
     * @param context
     * @return
     */
    public static String getEthernetMac(Context context) {

        // Tries eth1, then wlan0. If neither interface exists, the result is the Wi-Fi connection
        // MAC, or null without Wi-Fi info. A SocketException falls back the same way but returns
        // "" instead of null. A null hardware address returns null.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Throwable e) {
        }
        StringBuffer macSb = new StringBuffer();
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                if (wifiInfo != null) {
                    return wifiInfo.getMacAddress();
                } else {
                    return null;
                }
            }
            String macStr = null;
            byte[] addr = networkInterface.getHardwareAddress();
            if (addr != null) {
                for (byte b : addr) {
                    // %02X formats a negative byte as its unsigned 8-bit value, so -85 becomes
                    // "AB". Bytes {0x0A, 0x1B} build "0A:1B:" before the trailing colon is
                    // removed.
                    macSb.append(String.format("%02X:", b));
                }
                if (macSb.length() > 0) {
                    macSb.deleteCharAt(macSb.length() - 1);
                }
                macStr = macSb.toString();
            }
            return macStr;
        } catch (SocketException e) {
            e.printStackTrace();
            if (wifiInfo != null) {
                return wifiInfo.getMacAddress();
            } else {
                return "";
            }
        }
    }

    public static void launchApp(Context context, String packageName) {
        // An unknown package throws NameNotFoundException, which is swallowed, so nothing happens.
        // Otherwise the first launcher activity of the package is resolved and the same intent is
        // started with that explicit component. A package with no launcher activity also does
        // nothing.
        PackageManager pkgManager = context.getPackageManager();
        try {
            //get package info
            PackageInfo pkgInfo = pkgManager.getPackageInfo(packageName, 0);
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(pkgInfo.packageName);
            List<ResolveInfo> resolveList = pkgManager.queryIntentActivities(intent, 0);
            Iterator<ResolveInfo> it = resolveList.iterator();
            ResolveInfo resolveInfo = it.hasNext() ? it.next() : null;
            if (resolveInfo != null) {
                String className = resolveInfo.activityInfo.name;
                intent.setComponent(new ComponentName(packageName, className));
                context.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public static void setScreenBrightness(Activity activity, float value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //设置当前activity的亮度
        lp.screenBrightness = value;
        //屏幕亮度value的值为0.01到1.0
        if (value > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (value < 0.01f) {
            lp.screenBrightness = 0.01f;
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 初始化wifiManager和telephonyManager
     */
    public static void initManagers(Context context) {
        // Only null fields are filled. If the system returns no service, the field stays null and
        // the next call tries again.
        if (wifiManager == null) {
            Object service = context.getSystemService(Context.WIFI_SERVICE);
            if (service != null)
                wifiManager = (WifiManager) service;
        }
        if (telephonyManager == null) {
            Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
            if (service != null)
                telephonyManager = (TelephonyManager) service;
        }

    }

    /**
     * Rejects values made of two or fewer distinct characters. "00:00:00:00:00:00" has only '0'
     * and ':' and fails. Besides, rejects "02:00:00:00:00:00", which Android 6 and later give in
     * place of the real address. Length and format are not checked.
     */
    public static boolean isValidMac(String mac) {
        if (isEmpty(mac)) {
            return false;
        }
        if (mac.equals("02:00:00:00:00:00")) {
            return false;
        }
        HashSet<Character> set = new HashSet<Character>();
        for (int i = 0; i < mac.length(); i++) {
            set.add(mac.charAt(i));
        }
        return set.size() > 2;
    }

    public static boolean isValidSimSerial(String simSerial) {
        // The caller has already required at least 5 trimmed characters. This method also rejects
        // one fixed sequential value and any serial with two or fewer distinct characters, so
        // "1111111111" fails.
        if (isEmpty(simSerial)) {
            return false;
        }
        if (simSerial.equals("012345678901234")) {
            return false;
        }
        HashSet<Character> set = new HashSet<Character>();
        for (int i = 0; i < simSerial.length(); i++) {
            set.add(simSerial.charAt(i));
        }
        return set.size() > 2;
    }

    public static boolean isValidImei(String imei) {
        if (isEmpty(imei)) {
            return false;
        }
        // The length is checked on the raw string. "000000000000000" has 15 characters but only
        // one distinct character, so it fails.
        if (imei.length() < 15) {
            return false;
        }
        HashSet<Character> set = new HashSet<Character>();
        for (int i = 0; i < imei.length(); i++) {
            set.add(imei.charAt(i));
        }
        return set.size() > 2;
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only strings count as empty here, as they do in isInvalid.
        return ((s == null) || s.trim().equals(""));
    }

    public static String getNetworkTypeName(Context context) {
        // NETWORK_ERROR and GENERATION_UNKNOWN both fall to "unknown", so the label alone cannot
        // tell no connection from an unrecognised one.
        int netType = getNetworkType2(context);
        switch (netType) {
            case NETWORK_WIFI:
                return "WiFi";
            case GENERATION_2G:
                return "2G";
            case GENERATION_3G:
                return "3G";
            case GENERATION_4G:
                return "4G";
            default:
                return "unknown";
        }
    }

    public static boolean isLgF160() {
        return (getModel().toLowerCase().startsWith("lg-f160"));
    }

    public static int[] fitAspectRatio(final int widthRatio, final int heightRatio,
                                       final int originWidth, final int originHeight) {

        // Compares the two ratios by cross-multiplying instead of dividing. A 16:9 ratio on
        // 1080x1920 gives 30720 against 9720, so the width stays 1080 and the height is 9720/16,
        // which is 607 after integer division. A 9:16 ratio on 1920x1080 keeps the height 1080 and
        // gives a width of 607. Equal products return the original size.
        final int widthBoundary = widthRatio * originHeight;
        final int heightBoundary = originWidth * heightRatio;

        int newWidth;
        int newHeight;
        if (widthBoundary > heightBoundary) {
            newWidth = originWidth;
            newHeight = heightBoundary / widthRatio;
        } else if (widthBoundary < heightBoundary) {
            newWidth = widthBoundary / heightRatio;
            newHeight = originHeight;
        } else {
            newWidth = originWidth;
            newHeight = originHeight;
        }

        return new int[]{newWidth, newHeight};
    }

    /**
     * 是否处于大屏幕的布局
     *
     * @param context
     * @return
     */
    public static boolean isLargeScreenLayout(Context context) {
        // The masked size bucket is compared with LARGE, so extra-large screens also count as
        // large.
        return ((context.getResources().getConfiguration().screenLayout &
            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * 虚拟輸入法是否被激活
     * 是否被激活 指的是是否处于打开状态
     *
     * @param context
     * @return
     */
    public static boolean isInputMethodActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no view argument, isActive reports whether any view in the process is currently
        // active in the input method, not whether the keyboard is visible.
        return imm.isActive();
    }

    /**
     * 硬键盘处于打开状态（hardKeyboardHidden 为 NO）时返回 true
     *
     * @param context
     * @return
     */
    public boolean isHardKeyboardHidden(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The comparison is with HARDKEYBOARDHIDDEN_NO, so true means the hardware keyboard is
        // exposed.
        return configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    /**
     * 隐藏软键盘--Hide keyboard
     *
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // peekDecorView does not create the decor view. A window with no decor, or one not yet
        // attached (so no token), is left alone, and a null or finishing activity returns early.
        View decorView = activity.getWindow().peekDecorView();
        if ((decorView != null) && (decorView.getWindowToken() != null)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * 关闭软键盘--Hide keyboard
     *
     * @param context
     */
    public static void hideSoftInputFromView(Context context, View view) {

        if (view != null && context != null) {
            // Skips only null arguments; a view that is not attached has a null token.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示或隐藏系统栏（隐藏时为低调模式并隐藏导航栏）
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setSystemUiVisible(View view, boolean visible) {
        if (isSupportedVersion() && view != null) {
            // 0 clears all system UI flags. Hiding combines low-profile mode with a hidden
            // navigation bar.
            view.setSystemUiVisibility(visible ? 0
                    : View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public static boolean isAtLeastLollipop() {
        // Each isAtLeast* check and isSupportedVersion returns true unconditionally, so any branch
        // that depends on them always takes the newer-platform path.
        return true;
    }

    public static boolean isAtLeastKitKat() {
        return true;
    }

    public static boolean isAtLeastJellyBeanMr2() {
        return true;
    }

    public static boolean isAtLeastJellyBeanMr1() {
        return true;
    }

    public static boolean isAtLeastJellyBean() {
        return true;
    }

    public static boolean isAtLeastIceCreamSandwich() {
        return true;
    }

    public static boolean isAtLeastHoneycombMr1() {
        return true;
    }

    public static boolean isAtLeastGingerbread() {
        return true;
    }

    public static boolean isAtLeastFroyo() {
        return true;
    }


    public static boolean isSupportedVersion() {
        // Because this is constant, isTablet and setSystemUiVisible depend only on their other
        // conditions.
        return true;
    }
}
