// Stand-in for the KLog logger (not served by any registry): writes to android.util.Log.
package com.socks.library;

import android.util.Log;

public class KLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
