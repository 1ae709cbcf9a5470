package com.valtarex.lib.gui.dialogs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Disposes the failure message's dialog once it is closed (hidden by its button or its close box).
 */
final class DialogWindowListener extends WindowAdapter {
    final FailureMessageRunnable owner;
    final JDialog dialog;

    DialogWindowListener(FailureMessageRunnable owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Once the dialog is open, disposes it when it is hidden (the option pane hides it on either
     * way of closing; a hidden window is not always deactivated, so watch the hiding itself).
     */
    public void windowOpened(WindowEvent e) {
        dialog.addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent ce) {
                dialog.dispose();
            }
        });
    }
}
