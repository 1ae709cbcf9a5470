/*
 * Action listener that passes each action event to the wizard's runCancelAction, leaving the
 * Cancel handling to the wizard.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener
{
    final JDialogWizard wizard;

    CancelButtonListener(JDialogWizard wizard)
    {
        this.wizard = wizard;
    }

    public void actionPerformed(ActionEvent e)
    {
        wizard.runCancelAction(e);
    }
}
