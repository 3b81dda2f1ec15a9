package com.solvaria.rxyxw.ewan.sy37;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
