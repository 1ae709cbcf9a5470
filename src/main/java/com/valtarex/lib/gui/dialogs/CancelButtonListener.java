/*
 * Forwards each action, such as a Cancel press, to the elapsed-time dialog's onCancelButton
 * handler.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
    final JDialogElapsedTime dialog;

    CancelButtonListener(JDialogElapsedTime elapsedTimeDialog) {
        dialog = elapsedTimeDialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onCancelButton(e);
    }
}
