/*
 * Passes every pressed key, whatever it is, to the sheet's onDialogEscapeKey; no key filtering
 * happens in this listener.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DialogKeyListener extends KeyAdapter
{
    final JDialogPropertySheet sheet;

    DialogKeyListener(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void keyPressed(KeyEvent e)
    {
        sheet.onDialogEscapeKey(e);
    }
}
