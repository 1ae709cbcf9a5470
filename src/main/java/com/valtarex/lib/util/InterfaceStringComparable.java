package com.valtarex.lib.util;

/**
 * A value that a sorted table may compare as text rather than by its own order.
 */
public interface InterfaceStringComparable extends Comparable {
    boolean isStringComparable();
}
