/*
 * Forwards each change event it receives to the sheet's onTabChanged, so the handling stays inside
 * the sheet.
 */
package com.valtarex.lib.gui.propsheet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener
{
    final JDialogPropertySheet sheet;

    TabChangeListener(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void stateChanged(ChangeEvent e)
    {
        sheet.onTabChanged(e);
    }
}
