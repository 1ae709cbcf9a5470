/*
 * Runnable that puts the wizard dialog's cursor back to the default arrow, undoing
 * BusyCursorRunner.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.Cursor;

class NormalCursorRunner implements Runnable
{
    final JDialogWizard wizard;

    NormalCursorRunner(JDialogWizard wizard)
    {
        this.wizard = wizard;
    }

    public void run()
    {
        wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
