/*
 * Combo box that installs its own editor and cell renderer from every constructor and keeps their
 * background colour matched to the enabled and editable state. Each change through setEditable or
 * setEnabled looks up a look-and-feel colour in UIManager again and applies it to both the editor
 * component and the renderer.
 */
package com.valtarex.lib.gui.components;

import java.awt.Color;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.UIManager;

public class JComboBoxValtarex extends JComboBox
{
  private static final String[] colorKeys;

  public JComboBoxValtarex(ComboBoxModel aModel)
  {
    super(aModel);
    initEditorAndRenderer();
  }

  public JComboBoxValtarex(Object[] items) {
    super(items);
    initEditorAndRenderer();
  }

  public JComboBoxValtarex(Vector items) {
    super(items);
    initEditorAndRenderer();
  }

  public JComboBoxValtarex() {
    initEditorAndRenderer();
  }

  @Override
  public void setEditable(boolean b)
  {
    super.setEditable(b);
    updateBackgroundColor();
  }

  @Override
  public void setEnabled(boolean b)
  {
    super.setEnabled(b);
    updateBackgroundColor();
  }

  protected void updateBackgroundColor() {
    // Three keys: a disabled box uses index 2; an enabled box uses 1 when editable and 0 when
    // read-only.
    String colorKey = colorKeys[2];
    if (isEnabled()) {
      colorKey = isEditable() ? colorKeys[1] : colorKeys[0];
    }
    Color color = UIManager.getColor(colorKey);

    // Both the editor component and the renderer get the colour. The renderer cast below requires
    // that the renderer is still a ListCellRendererValtarex.
    getEditor().getEditorComponent().setBackground(color);

    ((ListCellRendererValtarex)getRenderer()).setBackgroundColor(color);
  }

  private void initEditorAndRenderer()
  {
    MyComboBoxEditor editor = new MyComboBoxEditor(this);

    // The editor and renderer must be installed before updateBackgroundColor runs, because it
    // reads both.
    setEditor(editor);
    setRenderer(new ListCellRendererValtarex());

    updateBackgroundColor();

  }

  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    chars[0] ^= '\'';

    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; ++i)
      chars[i] = (char)(chars[i] ^ "cpMK'".charAt(i % 5));

    return new String(chars).intern();
  }

  static
  {
    String[] strings = new String[3];strings[0] = decodeString(decodeChars(" \037 )H!\0375eE\002\023&,U\014\005#/"));strings[1] = decodeString(decodeChars("7\0255?a\012\025!/\011\001\021. @\021\0378%C"));
    strings[2] = decodeString(decodeChars(" \037 )H!\0375eC\012\003,)K\006\024\017*D\010\027?$R\015\024"));
    colorKeys = strings;
  }
}
