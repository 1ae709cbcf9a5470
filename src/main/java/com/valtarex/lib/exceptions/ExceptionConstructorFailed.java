/*
 * Checked exception created either without a message or with one.
 */
package com.valtarex.lib.exceptions;

public class ExceptionConstructorFailed extends Exception {
    public ExceptionConstructorFailed() {
    }

    public ExceptionConstructorFailed(String msg) {
        super(msg);
    }
}
