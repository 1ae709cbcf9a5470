/*
 * Passes each action event, such as an Apply press, to the property sheet's onApplyClicked
 * handler.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener
{
    final JDialogPropertySheet sheet;

    ApplyListener(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void actionPerformed(ActionEvent e)
    {
        sheet.onApplyClicked(e);
    }
}
