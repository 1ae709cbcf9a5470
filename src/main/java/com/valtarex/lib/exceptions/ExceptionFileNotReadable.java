/*
 * Checked exception with just the implicit constructor; it holds no message.
 */
package com.valtarex.lib.exceptions;

public class ExceptionFileNotReadable extends Exception {
}
