/*
 * Checked exception whose message is the text, a space, then the file's path.
 */
package com.valtarex.lib.exceptions;

import java.io.File;

public class ExceptionFileNotFound extends Exception {
    public ExceptionFileNotFound(String msg, File file) {
        super(msg + " " + file.getPath());
    }
}
