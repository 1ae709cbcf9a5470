package com.valtarex.lib.gui.propsheet;

import java.awt.Cursor;

class SyncCheckRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    SyncCheckRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        sheet.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
}
