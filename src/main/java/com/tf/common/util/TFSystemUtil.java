package com.tf.common.util;

import java.awt.Desktop;
import java.net.URI;

public class TFSystemUtil {

    /**
     * Opens the address in the system's browser.
     *
     * @throws Exception when it is no address or there is no browser to open it with
     */
    public static void openBrowser(String url) throws Exception {
        // A malformed address throws URISyntaxException. A platform that cannot browse throws
        // UnsupportedOperationException.
        Desktop.getDesktop().browse(new URI(url));
    }
}
