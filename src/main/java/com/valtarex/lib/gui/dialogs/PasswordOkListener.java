/*
 * Forwards each action event to JDialogPassword's static handleOk, passing along the dialog this
 * listener was built for.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordOkListener implements ActionListener {
    final JDialogPassword dialog;

    PasswordOkListener(JDialogPassword passwordDialog) {
        dialog = passwordDialog;
    }

    public void actionPerformed(ActionEvent e) {
        JDialogPassword.handleOk(dialog, e);
    }
}
