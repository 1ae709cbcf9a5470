/*
 * Forwards each action event, such as a Cancel press, to the login dialog's onCancel handler.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginCancelListener implements ActionListener {
    final JDialogLogin dialog;

    LoginCancelListener(JDialogLogin loginDialog) {
        dialog = loginDialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onCancel(e);
    }
}
