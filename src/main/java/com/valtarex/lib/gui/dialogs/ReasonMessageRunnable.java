package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.gui.components.JWrappingLabel;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Shows a modal titled message whose body wraps at about Message.DEFAULT_COLUMN_COUNT columns.
 */
final class ReasonMessageRunnable implements Runnable {
    final String msgBody;
    final Component parent;
    final String title;

    ReasonMessageRunnable(String msgBody, Component parent, String title) {
        this.msgBody = msgBody;
        this.parent = parent;
        this.title = title;
    }

    public void run() {
        JOptionPaneFixedSize.showMessageDialog(parent, wrap(msgBody), title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * The text as a wrapping label sized to Message.DEFAULT_COLUMN_COUNT columns.
     */
    static JWrappingLabel wrap(String text) {
        JWrappingLabel label = new JWrappingLabel(text);
        label.setColumns(Message.DEFAULT_COLUMN_COUNT);
        // Lay the text out at the column width so the preferred height counts the wrapped lines
        label.setSize(label.getPreferredScrollableViewportSize());
        return label;
    }
}
