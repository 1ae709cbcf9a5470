/*
 * Passes each action event, such as an OK press, to the property sheet's onOkClicked handler.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener
{
    final JDialogPropertySheet sheet;

    OkListener(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void actionPerformed(ActionEvent e)
    {
        sheet.onOkClicked(e);
    }
}
