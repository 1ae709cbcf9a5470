/*
 * Extends the default table renderer only to pick the cell border. A focused cell in a table that
 * allows row selection gets a border looked up from UIManager, and any other cell gets
 * noFocusBorder. Layout and repaint requests are ignored, because the component is only used to
 * paint cells.
 */
package com.valtarex.lib.gui.renderers;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class TableCellRendererValtarex extends DefaultTableCellRenderer 
{
	
	/**
	 * The UIManager key for the focus border, unmasked once when the class loads.
	 */
	private final static String label = xorString(xorChars("5v\022v9Oq\037y)\022T\025v0)~\027r0\010p\030n\036\016e\024\177."));

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// With a null table the border set by the superclass is kept.
		if (table!=null)
		{
			setBorder((hasFocus && table.getRowSelectionAllowed()) ? UIManager.getBorder(label) : noFocusBorder);
		}
		return this;
	}


	/**
	 * No-ops so that rendering each cell causes no layout or repaint requests.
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
		if (target.length < 2) 
			target[0] ^= 0x5c;
		return target;
	}
	
	private static String xorString(char[] source) 
	{
		// Each character is XORed with one of five masks chosen by its index modulo 5. For
		// example, index 6 gives 1 and so mask 0x17.
		for (int i = 0, n = source.length; i < n; i++) 
		{
			char mask;
		    switch (i % 5) 
		    {
		    	case 0:
		    		mask = (char) 0x61;
		    		break;
		    	case 1:
		    		mask = (char) 0x17;
		    		break;
		    	case 2:
		    		mask = (char) 0x70;
		    		break;
		    	case 3:
		    		mask = (char) 0x1a;
		    		break;
		    	default:
		    		mask = (char) 0x5c;
		    		break;
		    }
			source[i] ^= mask;
		}
		return new String(source).intern();
	}

		
}
