package com.valtarex.lib.gui.wizards;

class EscapeRunner implements Runnable
{
    final JDialogWizard wizard;

    EscapeRunner(JDialogWizard wizard)
    {
        this.wizard = wizard;
    }

    public void run()
    {
        wizard.closeWizard(true);
    }
}
