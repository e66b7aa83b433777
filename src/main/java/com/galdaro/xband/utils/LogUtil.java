/*
 * Static helpers that write messages to Android's log, KLog or AwLog under one fixed tag, except
 * logJson, which uses its own tag. printLog, log and keLog write at error level, and printAppLog
 * and kiLog write at info level.
 */
package com.galdaro.xband.utils;

import android.util.Log;

import com.iwown.awlog.AwLog;
import com.socks.library.KLog;

public class LogUtil {

    public static final String TAG = "MyTECNO Watch";

    /**
     * Logs at most line caller frames at error level, numbered from 1. Zero or a negative count
     * prints nothing.
     */
    public static void printStackTrace(int line) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // The first three frames belong to the stack trace lookup and this method
        for (int i = 3; i < elements.length && i < 3 + line; i++) {
            Log.e(TAG, (i - 2) + ": " + elements[i]);
        }
    }

    public static void printLog(String tag) {
        Log.e(TAG, tag);
    }

    public static void printAppLog(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.e(TAG, msg);
    }

    public static void keLog(String msg) {
        KLog.e(TAG, msg);
    }

    public static void kiLog(String msg) {
        KLog.i(TAG, msg);
    }

    public static void logJson(String msg) {
        AwLog.i("JsonTag", msg);
    }

}
