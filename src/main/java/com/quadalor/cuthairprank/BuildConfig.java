package com.quadalor.cuthairprank;

/**
 * A class to keep a flag that shows whether this is a debugging build.
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
