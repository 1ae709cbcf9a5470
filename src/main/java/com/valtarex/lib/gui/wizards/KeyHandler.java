/*
 * Key listener that passes every key press to the wizard's handleKeyPress; key releases and typed
 * keys are ignored.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyHandler extends KeyAdapter
{
    final JDialogWizard wizard;

    KeyHandler(JDialogWizard wizard)
    {
        this.wizard = wizard;
    }

    public void keyPressed(KeyEvent e)
    {
        wizard.handleKeyPress(e);
    }
}
