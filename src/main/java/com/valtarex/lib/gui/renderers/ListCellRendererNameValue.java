/*
 * Renders list items of type NameValue by their name. Any other value, and every item while
 * TableCellIconName.toggled is set, shows a fixed one-character label instead. The colors follow
 * selection unless the flag is set, and enabled state and font are copied from the list. Unlike
 * the icon renderer, it sets no icon or border.
 */
package com.valtarex.lib.gui.renderers;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ListCellRendererNameValue extends JLabel implements ListCellRenderer
{

	/**
	 * A one-character string, so index 0 is XORed with 0x28 in xorChars and then with 0x7c in
	 * xorString.
	 */
	private static final String label = xorString(xorChars("t"));

	public ListCellRendererNameValue()
	{
		super();
		setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{

		// Read once per call, so text and colors use the same flag value.
		boolean toggled = TableCellIconName.toggled;

		if(value instanceof NameValue)
		{
			NameValue nv = (NameValue) value;

			setText(nv.getName());

			if(toggled)
			{
				this.setText(label);
			}
		}
		else
		{
			// A null value also takes this branch.
			this.setText(label);
		}

		if(isSelected)
		{
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());

			if(toggled)
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

		}
		else
		{
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		setEnabled(list.isEnabled());
		setFont(list.getFont());

		return this;

	}

	private static char[] xorChars(String source)
	{
		char[] target = source.toCharArray();
		if(target.length < 2) target[0] ^= 0x28;
		return target;
	}

	private static String xorString(char[] source)
	{
		for(int i = 0, n = source.length; i < n; i++)
		{
			char mask;
			switch(i % 5)
			{
				case 0:
					mask = (char) 0x7c;
					break;
				case 1:
					mask = (char) 0x7f;
					break;
				case 2:
					mask = (char) 0x22;
					break;
				case 3:
					mask = (char) 0x75;
					break;
				default:
					mask = (char) 0x28;
					break;
			}
			source[i] ^= mask;
		}
		return new String(source).intern();
	}

}
