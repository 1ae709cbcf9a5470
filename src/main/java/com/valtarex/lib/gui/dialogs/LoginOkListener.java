/*
 * Forwards each action event, such as an OK press, to the login dialog's onOk handler.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginOkListener implements ActionListener {
    final JDialogLogin dialog;

    LoginOkListener(JDialogLogin loginDialog) {
        dialog = loginDialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onOk(e);
    }
}
