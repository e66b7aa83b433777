/*
 * Reads and writes long values in a separate xband_pref preferences file, using the caller's
 * Context instead of MyApplication's instance.
 */
package com.galdaro.xband.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xband_pref", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void save(Context context, String key, long value) {
        // Written with apply, so the value is visible at once and saved in the background.
        prefs(context).edit().putLong(key, value).apply();
    }
}
