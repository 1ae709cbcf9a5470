/*
 * Checked exception with only the default constructor, so no message.
 */
package com.valtarex.lib.exceptions;

public class ExceptionAlreadyExists extends Exception {
}
