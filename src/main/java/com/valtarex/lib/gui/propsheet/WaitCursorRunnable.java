/*
 * Runnable that shows the wait cursor over the whole property sheet; SyncStateRunnable sets the
 * default one back.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.Cursor;

class WaitCursorRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    WaitCursorRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        sheet.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
}
