/*
 * Renders a table cell as a check box whose mark follows a CheckableItem's selected state, with
 * the value's toString as its text. When JDialogCentered.testMode is set, each call inverts the
 * shared TableCellIconName.toggled flag, which the list renderers read to change their text and
 * colors. The layout and repaint methods are overridden as no-ops, because the component is only
 * used to paint cells.
 */
package com.valtarex.lib.gui.renderers;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.JDialogCentered;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class TableCellRendererCheckBox extends JCheckBox implements TableCellRenderer
{

	protected static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

	private final static String[] messages = new String[]
	{
			xorString(xorChars("?\015'@j(\011)@]\016\002!I}\016\036\006Dj\010\007\007Cw")), xorString(xorChars("=\015)YjK\0056\014a\004\030eM/(\004 Od\012\016)IF\037\011(")), xorString(xorChars("?\015'@jE\012*Oz\030/ @c#\005\"Dc\002\013-XM\004\036!I}"))
	};

	public TableCellRendererCheckBox()
	{
		super();

		// Opaque so the background colors set per cell are actually painted, and the flat empty
		// border keeps cells aligned when they have no focus.
		setOpaque(true);
		setBorder(NO_FOCUS_BORDER);
		setBorderPaintedFlat(true);
		setHorizontalAlignment(JCheckBox.LEFT);
		setVerticalAlignment(JCheckBox.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean cellHasFocus, int row, int col)
	{
		boolean toggled = TableCellIconName.toggled;

		setComponentOrientation(table.getComponentOrientation());

		setIcon(null);

		// The focus border comes from UIManager, and unfocused cells get the one-pixel empty
		// border.
		setBorder(cellHasFocus ? UIManager.getBorder(messages[2]) : NO_FOCUS_BORDER);

		setEnabled(table.isEnabled());

		if(value!=null && value instanceof CheckableItem)
		{
			// Only a CheckableItem sets the mark. Any other value leaves the check state from the
			// cell rendered before it.
			setSelected(((CheckableItem) value).isSelected());
			if(toggled)
			{
				Trace.logInfo(messages[0], messages[1]);
			}
		}
		else
		{
			// Values that are not CheckableItem, including null, are logged at info level.
			Trace.logInfo(messages[0], messages[1]);
		}

		setFont(table.getFont());

		// Set up for the text		

		setText(value == null ? "" : value.toString());

		// set colors

		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());

		// This uses the value read at the start of the call. For example, with testMode set and
		// toggled false, this call sets it to true. The next call reads true and sets it back to
		// false.
		if(JDialogCentered.testMode) TableCellIconName.toggled = !toggled;

		return this;
	}

	/**
	 * The following methods are overridden with empty bodies.
	 */

	public void validate()
	{
	}

	/**
	 * Dropped so that stamping the renderer onto each cell triggers no layout or repaint work.
	 */
	public void revalidate()
	{
	}

	public void repaint(long tm, int x, int y, int width, int height)
	{
	}

	public void repaint(Rectangle r)
	{
	}

	private static char[] xorChars(String source)
	{
		char[] target = source.toCharArray();
		if(target.length < 2) target[0] ^= 0x0f;
		return target;
	}

	/**
	 * XOR mask cycling with index modulo 5, and applying it twice restores the input.
	 */
	private static String xorString(char[] source)
	{
		for(int i = 0, n = source.length; i < n; i++)
		{
			char mask;
			switch(i % 5)
			{
				case 0:
					mask = (char) 0x6b;
					break;
				case 1:
					mask = (char) 0x6c;
					break;
				case 2:
					mask = (char) 0x45;
					break;
				case 3:
					mask = (char) 0x2c;
					break;
				default:
					mask = (char) 0x0f;
					break;
			}
			source[i] ^= mask;
		}
		return new String(source).intern();
	}

}
