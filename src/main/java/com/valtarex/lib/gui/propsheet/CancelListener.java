/*
 * Passes each action event, such as a Cancel press, to the property sheet's onCancelClicked
 * handler.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
    final JDialogPropertySheet sheet;

    CancelListener(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void actionPerformed(ActionEvent e)
    {
        sheet.onCancelClicked(e);
    }
}
