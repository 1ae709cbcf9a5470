package com.valtarex.lib.gui.dialogs;

import java.awt.Component;

/**
 * The message of Message.invokeLater: shown later on the event thread.
 */
final class AsyncMessageRunnable extends SyncMessageRunnable {

    AsyncMessageRunnable(Component parent, String msg, Component comp) {
        super(parent, msg, comp);
    }
}
