/*
 * When the user asks to close the sheet's window, hands the event to the sheet's onWindowClosing
 * handler.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener extends WindowAdapter
{
    final JDialogPropertySheet sheet;

    DialogWindowListener(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void windowClosing(WindowEvent e)
    {
        sheet.onWindowClosing(e);
    }
}
