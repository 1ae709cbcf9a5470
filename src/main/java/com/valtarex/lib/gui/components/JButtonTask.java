/*
 * Link-style button that paints itself: an optional icon at the left, centred vertically, then up
 * to three lines of text stacked from the top. The hover flag, set in mouseEntered and cleared in
 * mouseExited, each followed by a repaint, switches the icon to a grayed copy, underlines each
 * drawn line and changes the text colour. Preferred and minimum sizes set by the caller are kept
 * locally and take precedence over sizes computed from font metrics and the icon.
 */
package com.valtarex.lib.gui.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.UIManager;

public class JButtonTask extends JButton
{
  /**
   * True while the pointer is over the button; only paintComponent reads it.
   */
  private boolean m_bMouseOver;
  private final int BUTTON_PAD = 2;
  private Dimension m_dimPreferredSize = null;
  private Dimension m_dimMinimumSize = null;
  private static final String colorKey;

  public JButtonTask()
  {
    this.m_bMouseOver = false;

    addMouseListener(new JButtonTaskMouseAdapter(this));
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    boolean enabled = JWrappingLabel.enabled;

    FontMetrics metrics = getFontMetrics(getFont());
    Dimension size = getSize();

    // The background is filled only when content-area filling is on, so
    // setContentAreaFilled(false) lets the parent show through.
    if (isContentAreaFilled()) {
      g.setColor(getBackground());
      g.fillRect(0, 0, size.width, size.height);
    }

    Icon icon = getIcon();
    if (this.m_bMouseOver && icon != null) {
      // While hovered, a grayed copy is painted; getDisabledIcon requires an ImageIcon.
      icon = getDisabledIcon(icon);
    }

    if (icon != null) {
      int iconX = 2;
      // Centred vertically: a 16-pixel icon in a 30-pixel-high button starts at y = 7.
      int iconY = (size.height - icon.getIconHeight()) / 2;
      Rectangle iconBounds = new Rectangle(iconX, iconY, icon.getIconWidth(), icon.getIconHeight());

      icon.paintIcon(this, g, iconX, iconY);
    }

    if (this.m_bMouseOver) {
      // While hovered, the text colour is first set to the look-and-feel colour stored under
      // colorKey.
      g.setColor(UIManager.getColor(colorKey));
      if (enabled)
        g.setColor(getForeground());
    }
    else {
      g.setColor(getForeground());
    }
    String[] lines = getTextLines();
    int x = 2;
    int y = 0;
    if (icon != null)
      x += icon.getIconWidth() + 2;

    for (int i = 0; i < lines.length; ++i) {
      String line = lines[i];
      // The baseline moves down by the max ascent for each line, so the first baseline is one
      // ascent below the top; unlike getPreferredSize, which reserves 2 extra pixels per line, no
      // extra space is added here.
      y += metrics.getMaxAscent();
      g.drawString(line, x, y);
      if (this.m_bMouseOver) {
        // The underline sits one pixel below the baseline and spans the measured width of that
        // line.
        g.drawLine(x, y + 1, x + (int)metrics.getStringBounds(line, g).getWidth(), y + 1);
      }

      if (enabled)
        break;
    }
  }

  @Override
  public void setPreferredSize(Dimension dimension) {
    // Stored locally without calling super; getPreferredSize returns it unchanged while it is
    // non-null, and passing null brings back the computed size.
    this.m_dimPreferredSize = dimension;
  }

  @Override
  public void setMinimumSize(Dimension dimension) {
    this.m_dimMinimumSize = dimension;
  }

  @Override
  public Dimension getPreferredSize() {
    boolean enabled = JWrappingLabel.enabled;
    if (this.m_dimPreferredSize != null) {
      return this.m_dimPreferredSize;
    }

    int textWidth = 0;
    FontMetrics metrics = getFontMetrics(getFont());
    Graphics graphics = getGraphics();
    String[] lines = getTextLines();
    // Each line takes its max ascent plus 2, and 2 more are added overall: two lines at ascent 12
    // give 2 * (12 + 2) + 2 = 30.
    int textHeight = lines.length * (metrics.getMaxAscent() + 2) + 2;
    for (int i = 0; i < lines.length; ++i) {
      Rectangle2D bounds = metrics.getStringBounds(lines[i], graphics);
      if (textWidth < (int)bounds.getWidth())
        textWidth = (int)bounds.getWidth();

      if (enabled)
        break;
    }
    textWidth += 2;

    int iconWidth = 0;
    int iconHeight = 0;
    Icon icon = getIcon();
    if (icon != null) {
      // The icon gets 2 pixels of padding on each side, so a 16x16 icon gives 20x20. With a widest
      // line of 50 pixels, the result is 20 + 52 = 72 wide and max(20, 30) = 30 high.
      iconWidth = 2 + icon.getIconWidth() + 2;
      iconHeight = 2 + icon.getIconHeight() + 2;
    }

    int height = Math.max(iconHeight, textHeight);

    return new Dimension(iconWidth + textWidth, height);
  }

  @Override
  public Dimension getMinimumSize() {
    if (this.m_dimMinimumSize != null) {
      return this.m_dimMinimumSize;
    }

    // Fallback minimum when none has been set.
    return new Dimension(100, 50);
  }

  public String[] getTextLines()
  {
    boolean enabled = JWrappingLabel.enabled;

    getFontMetrics(getFont());
    getGraphics();
    String text = getText();
    // Splits on newlines. StringTokenizer returns no empty tokens, so blank lines disappear and
    // consecutive newlines act as one.
    StringTokenizer tokenizer = new StringTokenizer(text, "\n");
    int count = tokenizer.countTokens();
    // At most three lines are kept; anything after the third token is never measured or drawn.
    if (count > 3) {
      count = 3;
    }

    String[] lines = new String[count];

    for (int i = 0; i < count; ++i) {
      lines[i] = tokenizer.nextToken();

      if (enabled)
        break;
    }
    return lines;
  }

  void mouseEntered(MouseEvent e) {
    this.m_bMouseOver = true;
    repaint();
  }

  void mouseExited(MouseEvent e) {
    this.m_bMouseOver = false;
    repaint();
  }

  public Icon getDisabledIcon(Icon icon)
  {
    // Casts to ImageIcon, so callers must pass that type. A new grayed image is built on each
    // call, and paintComponent makes that call on every hovered repaint.
    Image image = GrayFilter.createDisabledImage(((ImageIcon)icon).getImage());
    return new ImageIcon(image);
  }

  @Override
  public boolean isFocusTraversable()
  {
    // Keeps the button out of keyboard focus traversal.
    return false;
  }

  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    chars[0] ^= ']';

    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; ++i)
      chars[i] = (char)(chars[i] ^ "*\007\\\u0010]".charAt(i % 5));

    return new String(chars).intern();
  }

  static
  {
    colorKey = decodeString(decodeChars("^b$d\025C`4|4Mo("));
  }
}
