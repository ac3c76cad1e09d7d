package com.tf.common.manager;

import java.util.prefs.Preferences;

/**
 * Keeps the credentials of online services for the next start, in the user's preferences.
 */
public class AppletManager {

    private static final AppletManager instance = new AppletManager();

    /**
     * Each service gets its own child node under services in the user's preference tree.
     */
    private final Preferences preferences = Preferences.userNodeForPackage(AppletManager.class).node("services");

    public static AppletManager getInstance() {
        return instance;
    }

    /** The account name and password kept for a service, or null. */
    public String[] loadCredentials(String service) {
        // No id means nothing is kept. A kept id without a password gives an empty password.
        String id = preferences.node(service).get("id", null);
        return id == null ? null : new String[] {id, preferences.node(service).get("password", "")};
    }

    public void saveCredentials(String service, String id, String password) {
        // The same as setAccount, with the same rule for empty values.
        setAccount(service, id, password);
    }

    /** Keeps the account of a service; an empty name or password forgets it. */
    public void setAccount(String service, String id, String password) {
        Preferences node = preferences.node(service);
        // Both values are needed. Half an account is never kept, and any account kept before is
        // removed.
        if (id == null || id.length() == 0 || password == null || password.length() == 0) {
            node.remove("id");
            node.remove("password");
        } else {
            node.put("id", id);
            node.put("password", password);
        }
    }
}
