/*
 * Runnable that sets the wait cursor on the whole wizard dialog; NormalCursorRunner restores the
 * default.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.Cursor;

class BusyCursorRunner implements Runnable
{
    final JDialogWizard wizard;

    BusyCursorRunner(JDialogWizard wizard)
    {
        this.wizard = wizard;
    }

    public void run()
    {
        wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
}
