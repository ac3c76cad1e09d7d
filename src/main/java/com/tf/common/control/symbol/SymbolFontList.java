package com.tf.common.control.symbol;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The symbol font cache: a file "FONT NAME.cache" for each font the symbol dialog offers, in the
 * directory of the system property tf.symbol.cache.dir (by default .tf/symbolfonts under the
 * user's home).
 */
public class SymbolFontList {

    /** The names of the cache files, or null when there is no such directory. */
    public String[] getCacheFileNames() {
        File dir = new File(System.getProperty("tf.symbol.cache.dir",
                System.getProperty("user.home") + File.separator + ".tf" + File.separator + "symbolfonts"));
        // File.list returns null when the directory does not exist or cannot be read. Only the
        // suffix is checked.
        return dir.list(new FilenameFilter() {
            public boolean accept(File d, String name) {
                return name.endsWith(".cache");
            }
        });
    }
}
