// Stand-in for the vendor's AwLog logger (not served by any registry): writes to android.util.Log.
package com.iwown.awlog;

import android.util.Log;

public class AwLog {

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
