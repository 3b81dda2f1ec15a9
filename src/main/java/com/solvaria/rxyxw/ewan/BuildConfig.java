package com.solvaria.rxyxw.ewan;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
