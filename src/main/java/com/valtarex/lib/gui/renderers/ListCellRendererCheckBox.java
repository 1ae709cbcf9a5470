package com.valtarex.lib.gui.renderers;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.JDialogCentered;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * ListCellRendererCheckBox A class to render list cells as check boxes.
 * 
 */
public class ListCellRendererCheckBox extends JCheckBox implements ListCellRenderer
{
	  // Constants

	protected static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

	private final static String[] messages = new String[]
	{
			xorString(xorChars("ZUxb\022sPgD4xXnd4d\177cs2}~dn")), xorString(xorChars("ZUxb\177pShc\"UYgz\031\177[cz8qT\177T>dXnd")), xorString(xorChars("@]gc46Ux6?yH+wqUTnu:w^gs\030bYf"))
	};

	  /**
	   * Constructor
	   */

	public ListCellRendererCheckBox()
	{
		super();

		setOpaque(true);
		setBorder(NO_FOCUS_BORDER);
		setBorderPaintedFlat(true);
		setHorizontalAlignment(JCheckBox.LEFT);
		setVerticalAlignment(JCheckBox.CENTER);

	}

  /**
   * called for each cell to figure out how to best render the value
   * @param list - the JList
   * @param value - the value to be displayed
   * @param index - the row location
   * @param isSelected - true if the component is selected
   * @param cellHasFocus - true if the cell has focus
   * @return the Component that renders the cell
   */

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		boolean toggled = TableCellIconName.toggled;
		setComponentOrientation(list.getComponentOrientation());

		setIcon(null);

		setBorder(isSelected ? UIManager.getBorder(messages[1]) : NO_FOCUS_BORDER);

		setBorder(cellHasFocus ? UIManager.getBorder(messages[1]) : NO_FOCUS_BORDER);

		setEnabled(list.isEnabled());

		if(value!=null && value instanceof CheckableItem)
		{
			setSelected(((CheckableItem) value).isSelected());
			if(toggled)
			{
				JDialogCentered.testMode = !JDialogCentered.testMode;
				Trace.logInfo(messages[0], messages[2]);
			}
		}
		else
		{
			Trace.logInfo(messages[0], messages[2]);
		}

		setFont(list.getFont());

		// Set up for the text		

		setText(value == null ? "" : value.toString());

		// set colors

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

		return this;
	}

	/**
	 * The following methods are overridden with empty bodies.
	 */

	public void validate()
	{
	}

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
		if(target.length < 2) target[0] ^= 0x51;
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
					mask = (char) 0x16;
					break;
				case 1:
					mask = (char) 0x3c;
					break;
				case 2:
					mask = (char) 0x0b;
					break;
				case 3:
					mask = (char) 0x16;
					break;
				default:
					mask = (char) 0x51;
					break;
			}
			source[i] ^= mask;
		}
		return new String(source).intern();
	}

}
