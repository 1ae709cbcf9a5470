/*
 * Runnable that puts the property sheet's cursor back to the default arrow, undoing
 * WaitCursorRunnable.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.Cursor;

class SyncStateRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    SyncStateRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        sheet.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
