/*
 * Posted to the event thread by JDialogProgress.postUpdate; calls updateBar to show the current
 * range and value.
 */
package com.valtarex.lib.gui.dialogs;

class ProgressBarUpdater implements Runnable {
    final JDialogProgress dialog;

    ProgressBarUpdater(JDialogProgress progressDialog) {
        dialog = progressDialog;
    }

    public void run() {
        dialog.updateBar();
    }
}
