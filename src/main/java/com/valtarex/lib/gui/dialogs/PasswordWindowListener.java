/*
 * When the user asks to close the window, passes the dialog and the event to JDialogPassword's
 * static handleWindowClosing.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PasswordWindowListener extends WindowAdapter {
    final JDialogPassword dialog;

    PasswordWindowListener(JDialogPassword passwordDialog) {
        dialog = passwordDialog;
    }

    public void windowClosing(WindowEvent e) {
        JDialogPassword.handleWindowClosing(dialog, e);
    }
}
