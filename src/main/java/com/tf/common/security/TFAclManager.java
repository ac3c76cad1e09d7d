package com.tf.common.security;

/**
 * The access state of the suite's features, each a setting: the system property
 * "tf.acl." + feature, 1 to show a feature, 2 or 4 to hide it, 0 (the default) to leave it as
 * it is.
 */
public class TFAclManager {

    private static final TFAclManager instance = new TFAclManager();

    public static TFAclManager getInstance() {
        return instance;
    }

    public int getState(String feature) {
        // The default of 0 also applies when the property is set but is not a number.
        return Integer.getInteger("tf.acl." + feature, 0);
    }
}
