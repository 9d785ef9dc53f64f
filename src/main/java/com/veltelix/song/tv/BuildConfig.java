package com.veltelix.song.tv;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
