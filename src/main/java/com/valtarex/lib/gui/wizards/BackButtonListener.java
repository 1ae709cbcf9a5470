/*
 * Action listener that passes each action event to the wizard's runBackAction, leaving what Back
 * does to the wizard.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackButtonListener implements ActionListener
{
    final JDialogWizard wizard;

    BackButtonListener(JDialogWizard wizard)
    {
        this.wizard = wizard;
    }

    public void actionPerformed(ActionEvent e)
    {
        wizard.runBackAction(e);
    }
}
