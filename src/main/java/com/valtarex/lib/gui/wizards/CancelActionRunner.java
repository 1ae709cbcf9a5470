/*
 * Runnable that closes the wizard through closeWizard with true; EscapeRunner reuses it unchanged.
 */
package com.valtarex.lib.gui.wizards;

class CancelActionRunner implements Runnable
{
    final JDialogWizard wizard;

    CancelActionRunner(JDialogWizard wizard)
    {
        this.wizard = wizard;
    }

    public void run()
    {
        wizard.closeWizard(true);
    }
}
