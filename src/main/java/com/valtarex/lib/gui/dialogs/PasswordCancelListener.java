/*
 * Forwards each action event to JDialogPassword's static handleCancel, together with the dialog
 * this listener was created for.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordCancelListener implements ActionListener {
    final JDialogPassword dialog;

    PasswordCancelListener(JDialogPassword passwordDialog) {
        dialog = passwordDialog;
    }

    public void actionPerformed(ActionEvent e) {
        JDialogPassword.handleCancel(dialog, e);
    }
}
