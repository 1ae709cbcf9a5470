/*
 * Key listener that hands every key press, whatever the key, to the sheet's onTabEscapeKey.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TabKeyListener extends KeyAdapter
{
    final JDialogPropertySheet sheet;

    TabKeyListener(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void keyPressed(KeyEvent e)
    {
        sheet.onTabEscapeKey(e);
    }
}
