package com.jalvevia.peterpan.qihoo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
