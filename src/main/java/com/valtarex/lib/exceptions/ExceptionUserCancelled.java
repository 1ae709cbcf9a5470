/*
 * Checked exception with no constructors of its own, hence no message.
 */
package com.valtarex.lib.exceptions;

public class ExceptionUserCancelled extends Exception {
}
