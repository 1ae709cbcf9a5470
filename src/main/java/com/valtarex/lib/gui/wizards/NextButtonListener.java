/*
 * Action listener that passes each action event to the wizard's runNextAction, leaving what Next
 * does to the wizard.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextButtonListener implements ActionListener
{
    final JDialogWizard wizard;

    NextButtonListener(JDialogWizard wizard)
    {
        this.wizard = wizard;
    }

    public void actionPerformed(ActionEvent e)
    {
        wizard.runNextAction(e);
    }
}
