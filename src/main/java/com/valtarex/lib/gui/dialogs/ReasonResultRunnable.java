/*
 * Holds a confirm dialog's arguments; run shows the dialog and stores the chosen option in the
 * static Message.m_nRvalue.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.Component;

/**
 * Shows a confirm dialog and stores the chosen option in Message.m_nRvalue.
 */
final class ReasonResultRunnable implements Runnable {
    final int msgType;
    final boolean noClip;
    final String msgBody;
    final int optionType;
    final Component parent;
    final String title;

    ReasonResultRunnable(int msgType, boolean noClip, String msgBody, int optionType,
        Component parent, String title) {
        this.msgType = msgType;
        this.noClip = noClip;
        this.msgBody = msgBody;
        this.optionType = optionType;
        this.parent = parent;
        this.title = title;
    }

    public void run() {
        // With noClip the body stays a plain string; otherwise it becomes a label wrapping at
        // Message.DEFAULT_COLUMN_COUNT columns, so long text grows the dialog downward rather than
        // sideways.
        Object body = noClip ? msgBody : ReasonMessageRunnable.wrap(msgBody);
        Message.m_nRvalue = JOptionPaneFixedSize.showConfirmDialog(parent, body, title, optionType, msgType);
    }
}
