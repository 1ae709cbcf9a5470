package com.valtarex.lib.gui.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing a <code>JDialogElapsedTime</code> counts as cancel and stops its counting thread.
 */
class WindowCloseListener extends WindowAdapter {
    final JDialogElapsedTime dialog;

    WindowCloseListener(JDialogElapsedTime elapsedTimeDialog) {
        dialog = elapsedTimeDialog;
    }

    public void windowClosing(WindowEvent e) {
        JDialogElapsedTime.setCancelFlag(dialog, true);
        // hiding stops the counting thread
        dialog.setVisible(false);
    }
}
