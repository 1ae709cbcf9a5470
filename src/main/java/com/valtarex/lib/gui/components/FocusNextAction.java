/*
 * An action that moves keyboard focus to the component after the stored table in focus traversal
 * order, whichever component fired it.
 */
package com.valtarex.lib.gui.components;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.FocusManager;

class FocusNextAction
        extends AbstractAction
{

    final JTableValtarex table;


    FocusNextAction(JTableValtarex table)
    {
        super();
        this.table = table;
    }


    public void actionPerformed(ActionEvent e)
    {
        FocusManager.getCurrentKeyboardFocusManager().focusNextComponent(
                table);
    }
}
