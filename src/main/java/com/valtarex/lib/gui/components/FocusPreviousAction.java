/*
 * An action that moves keyboard focus to the component before the stored table in focus traversal
 * order, whichever component fired the action.
 */
package com.valtarex.lib.gui.components;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.FocusManager;

class FocusPreviousAction
        extends AbstractAction
{

    final JTableValtarex table;


    FocusPreviousAction(JTableValtarex table)
    {
        super();
        this.table = table;
    }


    public void actionPerformed(ActionEvent e)
    {
        FocusManager.getCurrentKeyboardFocusManager().
                focusPreviousComponent(table);
    }
}
