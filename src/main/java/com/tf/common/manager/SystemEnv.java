package com.tf.common.manager;

import java.io.File;

/**
 * The settings of the environment the dialogs run in.
 */
public class SystemEnv {

    private static final SystemEnv current = new SystemEnv();

    public static SystemEnv getCurrent() {
        return current;
    }

    /**
     * Where documents are saved for auto-recovery: the system property tf.recovery.dir, by
     * default .tf/recovery under the user's home.
     */
    public String getRecoveryDirectory() {
        // The property is read on each call. The default is built with the platform's separator.
        return System.getProperty("tf.recovery.dir",
                System.getProperty("user.home") + File.separator + ".tf" + File.separator + "recovery");
    }
}
