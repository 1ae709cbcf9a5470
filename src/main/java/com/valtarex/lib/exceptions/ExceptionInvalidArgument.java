/*
 * Checked exception made empty, with a message, or around a cause, whose description then becomes
 * the message.
 */
package com.valtarex.lib.exceptions;

public class ExceptionInvalidArgument extends Exception {
    public ExceptionInvalidArgument() {
    }

    public ExceptionInvalidArgument(String msg) {
        super(msg);
    }

    public ExceptionInvalidArgument(Throwable cause) {
        super(cause);
    }
}
