package com.garnozo.phone;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
