/*
 * Static accessors over the xband_config SharedPreferences file, reached through MyApplication's
 * instance, so they work only after its onCreate. Each getter supplies its own default when the
 * key is missing. Each setter uses apply, which updates the values in memory at once and writes
 * them to disk in the background. The user profile is stored as Gson JSON text.
 */
package com.galdaro.xband.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.cache.UserInfo;
import com.google.gson.Gson;

import java.util.Locale;

public class AppConfig {

    /**
     * Looked up on every call; Android returns the same SharedPreferences object for a given file
     * name within a process.
     */
    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("xband_config", Context.MODE_PRIVATE);
    }

    public static boolean isChinese(Context context) {
        // Compares only the language code, so zh_CN, zh_TW and zh_HK all count as Chinese.
        return Locale.CHINESE.getLanguage().equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    public static boolean isChineseTw(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Requires a Chinese language and a country of TW or HK. For example, zh_SG returns false.
        return isChinese(context) && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()));
    }

    public static int getAdState() {
        return prefs().getInt("ad_state", 0);
    }

    public static void setAdState(int state) {
        prefs().edit().putInt("ad_state", state).apply();
    }

    public static boolean getNeedUpdate() {
        return prefs().getBoolean("need_update", false);
    }

    public static void setNeedUpdate(boolean needUpdate) {
        prefs().edit().putBoolean("need_update", needUpdate).apply();
    }

    public static boolean getHasFeedback() {
        return prefs().getBoolean("has_feedback", false);
    }

    /** 0 metric, any other value imperial. */
    public static int getSystemUnit() {
        return prefs().getInt("system_unit", 0);
    }

    public static String getDeviceMacAddress() {
        // Defaults to an empty string rather than null.
        return prefs().getString("device_mac", "");
    }

    public static void setDeviceMacAddress(String mac) {
        prefs().edit().putString("device_mac", mac).apply();
    }

    public static String getDeviceName() {
        return prefs().getString("device_name", "");
    }

    public static void setDeviceName(String name) {
        prefs().edit().putString("device_name", name).apply();
    }

    public static String getServerAddress() {
        // The default ends with a slash because UIHelper appends page names straight onto it.
        return prefs().getString("server_address", "http://www.vendor.example/");
    }

    public static void setServerAddress(String address) {
        prefs().edit().putString("server_address", address).apply();
    }

    public static int getStepGoal() {
        return prefs().getInt("step_goal", 10000);
    }

    public static void setStepGoal(int goal) {
        prefs().edit().putInt("step_goal", goal).apply();
    }

    /** Band time (s) of the newest sport record read from the band; the next sync asks for later ones. */
    public static long getSyncBandSportTime() {
        // This is 0 before any sync, so the first sync asks for every record.
        return prefs().getLong("sync_band_sport_time", 0);
    }

    public static void setSyncBandSportTime(long time) {
        prefs().edit().putLong("sync_band_sport_time", time).apply();
    }

    public static void setNewAccount(boolean newAccount) {
        prefs().edit().putBoolean("new_account", newAccount).apply();
    }

    public static UserInfo getUserInfo() {
        String json = prefs().getString("user_info", null);
        // Returns null when no profile is stored; otherwise Gson rebuilds the UserInfo from its
        // JSON.
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public static void setUserInfo(UserInfo info) {
        // Storing null counts as removing the key in SharedPreferences, so getUserInfo then
        // returns null.
        prefs().edit().putString("user_info", info == null ? null : new Gson().toJson(info)).apply();
    }

    /** Whether notifications of the apps chosen as "other apps" go to the band. */
    public static boolean getOtherSoft() {
        return prefs().getBoolean("other_soft", false);
    }

    public static void setOtherSoft(boolean on) {
        prefs().edit().putBoolean("other_soft", on).apply();
    }
}
