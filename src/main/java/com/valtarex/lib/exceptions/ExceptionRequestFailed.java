/*
 * Checked exception that is built with or without a message.
 */
package com.valtarex.lib.exceptions;

public class ExceptionRequestFailed extends Exception {
    public ExceptionRequestFailed() {
    }

    public ExceptionRequestFailed(String msg) {
        super(msg);
    }
}
