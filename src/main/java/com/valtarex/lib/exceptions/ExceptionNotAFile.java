/*
 * Checked exception without a message, built only by its default constructor.
 */
package com.valtarex.lib.exceptions;

public class ExceptionNotAFile extends Exception {
}
