/*
 * Makes a panel's buttons one size in two passes over its direct children. The first pass finds
 * the largest preferred width and height among the buttons; the second sets that size as each
 * button's preferred and minimum size. Other components are skipped.
 */
package com.valtarex.lib.gui.components;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

public class ButtonPanel
{
  //  gives every button of the panel the largest preferred size among them
  public static void equalize(JPanel panel)
  {
    int width = 0;
    int height = 0;
    Component[] components = panel.getComponents();
    for (Component c : components) {
      if (c instanceof AbstractButton) {
        Dimension d = c.getPreferredSize();
        // Width and height are maxed separately, so 80x25 and 60x30 give 80x30 to every button.
        width = Math.max(width, d.width);
        height = Math.max(height, d.height);
      }
    }
    Dimension size = new Dimension(width, height);
    for (Component c : components) {
      if (c instanceof AbstractButton) {
        ((AbstractButton)c).setPreferredSize(size);
        ((AbstractButton)c).setMinimumSize(size);
      }
    }
  }
}
