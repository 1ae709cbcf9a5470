package com.valtarex.lib.gui.dialogs;

import java.awt.Component;

/**
 * Shows a message dialog on the event thread, then focuses the given component.
 */
class SyncMessageRunnable implements Runnable {
    final Component parent;
    final String msg;
    final Component comp;

    SyncMessageRunnable(Component parent, String msg, Component comp) {
        this.parent = parent;
        this.msg = msg;
        this.comp = comp;
    }

    public void run() {
        JOptionPaneFixedSize.showMessageDialog(parent, msg);
        if (comp != null) {
            comp.requestFocus();
        }
    }
}
