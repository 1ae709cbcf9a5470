/*
 * Renders a table cell as a name beside an icon when the value is a TableCellIconName, loading the
 * icon from a class-path resource whose path the value holds. The superclass call first sets the
 * colors and font. Text and icon are then cleared, so a reused renderer never carries over the
 * previous cell's content. Its strings are unmasked when the class loads by the same five-mask XOR
 * scheme.
 */
package com.valtarex.lib.gui.renderers;

import com.valtarex.lib.debug.Trace;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class DefaultTableCellRendererIconName extends DefaultTableCellRenderer 
{
	private final static String[] messages = new String[] 
  	{
  		xorString(xorChars("(ONl\026\000^|l\001\000Okh\017\000xMc\007\011XM\177*\017EFC\002\001O")),
  		xorString(xorChars("8KJa\006BLGn\026\037iMa\017$COe\017\005M@y!\003XLh\021")),
  		xorString(xorChars("/KFc\014\030\012Db\002\010\012\\e\006LIMa\017KY\010d\000\003D"))
  	};

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Clearing matters because the superclass set the text from value.toString(). Values that
		// are not TableCellIconName therefore show blank.
		this.setText("");
		this.setIcon(null);
		if (value!=null)
		{
	
			if (value instanceof TableCellIconName)
			{
				TableCellIconName ti = (TableCellIconName)value;
				this.setText(ti.getName());
				try
				{
					// getResource resolves a relative path against this class's package. Any
					// exception while resolving or loading is logged at info level and leaves the
					// cell without an icon.
					this.setIcon(new ImageIcon(this.getClass().getResource(ti.getIcon())));
				}
				catch(Exception e)
				{
					Trace.logInfo(messages[0], messages[2]);
					this.setIcon(null);
				}
				
			}
			
			// The focus border is shown only when the cell has focus and row selection is allowed.
			// A null value skips this step and keeps the border the superclass set.
			setBorder((hasFocus && table.getRowSelectionAllowed()) ? UIManager.getBorder(messages[1]) : noFocusBorder);
		}
		return this;
	}
	
	
	private static char[] xorChars(String source) 
	{
		char[] target = source.toCharArray();
		if (target.length < 2) 
			target[0] ^= 0x63;
		return target;
	}
	
	private static String xorString(char[] source) 
	{
		for (int i = 0, n = source.length; i < n; i++) 
		{
			char mask;
		    // Same scheme as in the other renderers, with this file's own five masks chosen by
		    // index modulo 5.
		    switch (i % 5) 
		    {
		    	case 0:
		    		mask = (char) 0x6c;
		    		break;
		    	case 1:
		    		mask = (char) 0x2a;
		    		break;
		    	case 2:
		    		mask = (char) 0x28;
		    		break;
		    	case 3:
		    		mask = (char) 0x0d;
		    		break;
		    	default:
		    		mask = (char) 0x63;
		    		break;
		    }
			source[i] ^= mask;
		}
		return new String(source).intern();
	}
}
