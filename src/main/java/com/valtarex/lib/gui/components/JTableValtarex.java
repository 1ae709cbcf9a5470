/*
 * A JTable whose Tab and Shift+Tab bindings are replaced in the input map that applies while the
 * table or a component inside it, such as a cell editor, has the focus.
 */
package com.valtarex.lib.gui.components;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class JTableValtarex extends JTable
{
  //  Tab and Shift+Tab move the focus out of the table
  public JTableValtarex()
  {
    super();
    Action next = new FocusNextAction(this);
    Action previous = new FocusPreviousAction(this);
    InputMap map = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), next);
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK), previous);
    // Each action object serves as its own key, matching the value stored for it in the input map.
    getActionMap().put(next, next);
    getActionMap().put(previous, previous);
  }
}
