/*
 * Forwards verbose, debug, info, warning and error messages, with or without an exception, to
 * android.util.Log under the caller's tag, but only while one process-wide static flag is set.
 */
package com.ixlavio.scolarit.coba.utils;

import android.util.Log;

/**
 *
 * Class which wrap android's Log class. Logs are only shown once
 * enableLogs() has been called
 *
 */
public class Logg {

    /**
     * Starts false, so every call is dropped until enableLogs runs; no method here ever sets it
     * back to false.
     */
    private static boolean enable = false;

    public static void enableLogs() {
    	enable = true;
    }

    public static void v(String tag, String msg) {
        if (enable) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (enable) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enable) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (enable) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enable) {
            Log.e(tag, msg);
        }
    }

    /**
     * The exception overloads pass the throwable on, so Log also prints its stack trace.
     */
    public static void v(String tag, String msg, Exception ex) {
        if (enable) {
            Log.v(tag, msg, ex);
        }
    }

    public static void d(String tag, String msg, Exception ex) {
        if (enable) {
            Log.d(tag, msg, ex);
        }
    }

    public static void i(String tag, String msg, Exception ex) {
        if (enable) {
            Log.i(tag, msg, ex);
        }
    }

    public static void w(String tag, String msg, Exception ex) {
        if (enable) {
            Log.w(tag, msg, ex);
        }
    }

    public static void e(String tag, String msg, Exception ex) {
        if (enable) {
            Log.e(tag, msg, ex);
        }
    }
}
