package com.tf.common.filesystem.util;

public class DirectoryUtil {

    /** The directory file dialogs start in: the user's home. */
    public static String getDefaultDirectory() {
        // Read from the system property on each call, so nothing is cached.
        return System.getProperty("user.home");
    }
}
