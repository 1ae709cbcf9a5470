/*
 * Combo box editor whose text field takes the font the combo had at construction.
 */
package com.valtarex.lib.gui.components;

import javax.swing.plaf.basic.BasicComboBoxEditor;

class MyComboBoxEditor extends BasicComboBoxEditor
{
  final JComboBoxValtarex cbo;

  MyComboBoxEditor(JComboBoxValtarex combo)
  {
    super();
    cbo = combo;
    editor.setFont(cbo.getFont());
  }
}
