/*
 * List cell renderer that paints unselected cells with a chosen background color. While no color
 * is set, or after null is set, cells look as the default renderer draws them.
 */
package com.valtarex.lib.gui.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ListCellRendererValtarex extends DefaultListCellRenderer
{
  private Color m_colorBackground;

  public ListCellRendererValtarex()
  {
    super();
  }

  public void setBackgroundColor(Color color)
  {
    m_colorBackground = color;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // The default rendering sets text, colors and border first; only unselected cells then get the
    // custom background, so selection stays visible.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (!isSelected && m_colorBackground != null) {
      setBackground(m_colorBackground);
    }
    return this;
  }
}
