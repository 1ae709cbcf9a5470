/*
 * Reverses an ordering by swapping the arguments before delegating, so compare(1, 2) returns the
 * inner comparator's compare(2, 1).
 */
package com.valtarex.lib.util;

import java.util.Comparator;

/**
 * Orders as the given comparator does, reversed.
 */
public class ReverseComparator implements Comparator {
    private final Comparator m_compInner;

    public ReverseComparator(Comparator inner) {
        m_compInner = inner;
    }

    public int compare(Object a, Object b) {
        return m_compInner.compare(b, a);
    }
}
