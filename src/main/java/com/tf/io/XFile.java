package com.tf.io;

import java.io.File;

/**
 * A file of the office suite, by its path.
 */
public class XFile extends File {

    /**
     * The path is handed to File unchanged; nothing is checked here.
     */
    public XFile(String path) {
        super(path);
    }
}
