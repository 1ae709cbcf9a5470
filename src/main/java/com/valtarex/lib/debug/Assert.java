package com.valtarex.lib.debug;

import javax.swing.SwingUtilities;

/**
 * Run-time checks that log a fault rather than stop the program.
 */
public class Assert {
    public static void isEventDispatchThread() {
        if (!SwingUtilities.isEventDispatchThread()) {
            Trace.logError(Assert.class.getSimpleName(), "not on the event dispatch thread: "
                + Thread.currentThread().getName());
        }
    }
}
