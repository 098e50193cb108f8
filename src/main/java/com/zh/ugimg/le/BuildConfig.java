package com.zh.ugimg.le;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = true;
    /** The server every request goes to: the stand-in (stubs/server) on this machine. */
    public final static String SERVER = "http://127.0.0.1:1124";
}
