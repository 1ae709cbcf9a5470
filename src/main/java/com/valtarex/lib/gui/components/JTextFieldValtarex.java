/*
 * A JTextField subclass that adds nothing; its constructor only calls super.
 */
package com.valtarex.lib.gui.components;

import javax.swing.JTextField;

public class JTextFieldValtarex extends JTextField
{
  public JTextFieldValtarex()
  {
    super();
  }
}
