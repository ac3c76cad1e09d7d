package com.tf.common.control.print;

import com.tf.common.i18n.LocaleManager;
import com.tf.common.util.Resources;

/**
 * The texts of the print panes, from the bundle of the print dialogs.
 */
final class PrintStrings {

    private static Resources resources;

    private PrintStrings() {
    }

    /**
     * Loads the bundle on first use with the locale current then; later changes of locale do not
     * reach it.
     */
    static synchronized String get(String key) {
        if (resources == null) {
            resources = Resources.load("com.tf.common.dlg.resources.TFDlgsResource", LocaleManager.getLocale(),
                    PrintStrings.class.getClassLoader());
        }
        return resources.getString(key);
    }
}
