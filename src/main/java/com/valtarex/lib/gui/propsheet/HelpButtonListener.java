/*
 * Passes each action event, such as a Help press, to the property sheet's onHelpClicked handler.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpButtonListener implements ActionListener
{
    final JDialogPropertySheet sheet;

    HelpButtonListener(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void actionPerformed(ActionEvent e)
    {
        sheet.onHelpClicked(e);
    }
}
