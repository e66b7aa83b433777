package com.galdaro.watch;

/**
 * Folder suffixes under the app's external files dir.
 */
public class Constant {
    public static final String APP_UPDATE = "/update/";
    public static final String APP_PHOTO = "/photo/";
}
