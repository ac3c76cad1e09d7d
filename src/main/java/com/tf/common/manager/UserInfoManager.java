package com.tf.common.manager;

/**
 * Who uses the suite.
 */
public class UserInfoManager {

    /**
     * A single instance, created when the class loads.
     */
    private static final UserInfoManager instance = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return instance;
    }

    /** The system's name of the user. */
    public String getUserName() {
        // Read from the system property on each call.
        return System.getProperty("user.name");
    }

    /** The user's company: the system property tf.company, empty by default. */
    public String getCompanyName() {
        return System.getProperty("tf.company", "");
    }
}
