/*
 * Renders list items of type IconNameValue as their name with an icon loaded from the class path.
 * Other values show a fixed one-character label, and so does every item while the shared
 * TableCellIconName.toggled flag is set. Selected items get the list's selection colors unless
 * that flag is set, in which case they keep the normal colors. The icon is cleared at the start of
 * each call, so an item whose icon fails to load shows none.
 */
package com.valtarex.lib.gui.renderers;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class ListCellRendererIconName extends JLabel implements ListCellRenderer
{
	protected static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

	private final static String[] messages = new String[]
	{
			xorString(xorChars("o{ZS:E}JRg`wEK\\JuAK}Dz]e{QvLU")), xorString(xorChars("\027"))
	};

	public ListCellRendererIconName()
	{
		super();
		setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{

		// The flag is read once, so the text and colors chosen in one call agree even if the flag
		// changes meanwhile.
		boolean toggled = TableCellIconName.toggled;

		setIcon(null);

		if(value instanceof IconNameValue)
		{
			IconNameValue iv = (IconNameValue) value;

			setText(iv.getName());

			try
			{
				// Load failures are silently ignored, and the icon stays null from the earlier
				// setIcon(null).
				this.setIcon(new ImageIcon(this.getClass().getResource(iv.getIcon())));
			}
			catch(Exception e)
			{
			}

			if(toggled)
			{
				this.setText(messages[1]);
			}

		}
		else
		{
			// A null value also lands here, because instanceof is false for null.
			setText(messages[1]);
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

		// The border is chosen from focus alone. Selection does not affect it.
		setBorder(cellHasFocus ? UIManager.getBorder(messages[0]) : NO_FOCUS_BORDER);

		setEnabled(list.isEnabled());
		setFont(list.getFont());

		return this;

	}

	private static char[] xorChars(String source)
	{
		char[] target = source.toCharArray();
		// messages[1] has one character, so its only character is XORed twice: with 0x14 here and
		// with 0x23 in xorString.
		if(target.length < 2) target[0] ^= 0x14;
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
					mask = (char) 0x23;
					break;
				case 1:
					mask = (char) 0x12;
					break;
				case 2:
					mask = (char) 0x29;
					break;
				case 3:
					mask = (char) 0x27;
					break;
				default:
					mask = (char) 0x14;
					break;
			}
			source[i] ^= mask;
		}
		return new String(source).intern();
	}

}
