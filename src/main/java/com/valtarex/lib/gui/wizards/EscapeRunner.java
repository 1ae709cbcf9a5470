/*
 * Closes the wizard exactly as CancelActionRunner does, under another name.
 */
package com.valtarex.lib.gui.wizards;

class EscapeRunner extends CancelActionRunner
{
    EscapeRunner(JDialogWizard wizard)
    {
        super(wizard);
    }
}
