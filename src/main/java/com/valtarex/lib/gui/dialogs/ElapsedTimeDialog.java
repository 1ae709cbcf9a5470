/*
 * A daemon thread that, while running, posts an ElapsedTimeRunnable to the event thread, sleeps a
 * second, then increments elapsedTime. The first post therefore sees 0.
 */
package com.valtarex.lib.gui.dialogs;

import javax.swing.SwingUtilities;

/**
 * Counts the seconds while a <code>JDialogElapsedTime</code> is shown and posts each count to its label.
 */
class ElapsedTimeDialog extends Thread {
    final JDialogElapsedTime dialog;
    volatile int elapsedTime = 0;
    private volatile boolean m_bRunning = true;

    ElapsedTimeDialog(JDialogElapsedTime elapsedTimeDialog) {
        dialog = elapsedTimeDialog;
        setDaemon(true);
    }

    void stopThread() {
        m_bRunning = false;
        // The interrupt wakes the sleep at once, and the catch returns, so the thread ends without
        // waiting out the second.
        interrupt();
    }

    public void run() {
        while (m_bRunning) {
            SwingUtilities.invokeLater(new ElapsedTimeRunnable(this));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            ++elapsedTime;
        }
    }
}
