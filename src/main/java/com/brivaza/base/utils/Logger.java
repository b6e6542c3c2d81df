/*
 * Wraps android.util.Log in two ways. Static logD/logI/logW/logE methods are gated by the
 * class-wide LOGGING_ENABLED flag. Instances from create carry their own tag and on/off switch.
 * Every method drops null messages and logs nothing while its switch is false. Tags passed to
 * create go through makeTag, which cuts them to 23 characters.
 */
package com.brivaza.base.utils;

import android.util.Log;

public class Logger   {

    /**
     * Shared by all static log methods; like any boolean field it starts as false.
     */
    private static boolean LOGGING_ENABLED;
    /**
     * The longest tag older Android releases accept.
     */
    private final static int MAX_LOG_TAG_LENGTH = 23;

    /**
     * Longer tags are truncated, so a 30-character tag keeps its first 23 characters.
     */
    static public String makeTag(String tag) {
        return tag.length() > MAX_LOG_TAG_LENGTH
                ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    /**
     * Don't use this when obfuscating class names!
     */
    static public String makeTag(Class cls) {
        return makeTag(cls.getSimpleName());
    }

    public static void logD(final String tag, String msg) {

        if (LOGGING_ENABLED && msg != null) {
            Log.d(tag, msg);

        }

    }

    public static void logD(final String tag, String msg, Throwable tr) {

        if (LOGGING_ENABLED && msg != null) {
            Log.d(tag, msg, tr);

        }

    }

    public static void logI(final String tag, String msg) {

        if (LOGGING_ENABLED && msg != null) {
            Log.i(tag, msg);

        }

    }

    public static void logI(final String tag, String msg, Throwable tr) {

        if (LOGGING_ENABLED && msg != null) {
            Log.i(tag, msg, tr);

        }

    }

    public static void logW(final String tag, String msg) {

        if (LOGGING_ENABLED && msg != null) {
            Log.w(tag, msg);

        }

    }

    public static void logW(final String tag, String msg, Throwable tr) {

        if (LOGGING_ENABLED && msg != null) {
            Log.w(tag, msg, tr);

        }

    }

    public static void logE(final String tag, String msg) {

        if (LOGGING_ENABLED && msg != null) {
            Log.e(tag, msg);

        }

    }

    public static void logE(final String tag, String msg, Throwable tr) {

        if (LOGGING_ENABLED && msg != null) {
            Log.e(tag, msg, tr);

        }

    }

    /**
     * Switch and tag for d, i, w and e; the only constructor is private, so the tag always arrives
     * already shortened by create.
     */
    private boolean mEnable;
    private String mTag;

    public void d(String msg) {

        if (mEnable && msg != null) {
            Log.d(mTag, msg);

        }

    }

    public void d(String msg, Throwable tr) {

        if (mEnable && msg != null) {
            Log.d(mTag, msg, tr);

        }

    }

    public void i(String msg) {

        if (mEnable && msg != null) {
            Log.i(mTag, msg);

        }

    }

    public void i(String msg, Throwable tr) {

        if (mEnable && msg != null) {
            Log.i(mTag, msg, tr);

        }

    }

    public void w(String msg) {

        if (mEnable && msg != null) {
            Log.w(mTag, msg);

        }

    }

    public void w(String msg, Throwable tr) {

        if (mEnable && msg != null) {
            Log.w(mTag, msg, tr);

        }

    }

    public void e(String msg) {

        if (mEnable && msg != null) {
            Log.e(mTag, msg);

        }

    }

    public void e(String msg, Throwable tr) {

        if (mEnable && msg != null) {
            Log.e(mTag, msg, tr);

        }

    }

    private Logger(String tag, boolean enable) {
        mTag = tag;
        mEnable = enable;
    }


    /**
     * Turns this instance on or off at run time without touching the static flag or other
     * instances.
     */
    public void enable(boolean enable) {
        mEnable = enable;
    }

    public static Logger create(String tag, boolean enable) {
        return new Logger(makeTag(tag), enable);
    }

    /**
     * Uses the simple class name as the tag, cut to 23 characters.
     */
    public static Logger create(Class<?> cls, boolean enable) {
        return new Logger(makeTag(cls.getSimpleName()), enable);
    }
}
