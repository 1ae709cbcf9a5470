package com.valtarex.lib.gui.renderers;

import com.valtarex.lib.debug.Trace;

public class TableCellIconName implements Comparable 
{
	
	private String name = "";

	private String icon = "";

  /**
   * When set, the renderers show a fixed text instead of the item's name
   * and keep the normal colors for selected cells.
   */
	public static boolean toggled = false;
	

	private final static String[] messages = new String[] 
 	{
 		xorString(xorChars("}\035Jz_J\\G{]N\035Vq\020I\025P|\020_\\Ru\\K\031\004`X_\010\004}C\036\022K`\020_\\puRR\031gq\\R5G{^p\035Iq")),
 		xorString(xorChars("j\035FxU}\031Hxy]\023JZQS\031"))
 	};
 	
	/**
	 * Constructor
	 */

	public TableCellIconName() 
	{}

	/**
	 * Constructor
	 */

	public TableCellIconName(String name, String icon) 
	{
		this.name = name;
		this.icon = icon;
	}

	/**
	 * getter method for name
	 * 
	 * @return the name
	 */

	public String getName() 
	{
		return (name);
	}

	/**
	 * getter method for Icon
	 * 
	 * @return the icon
	 */
	
	public String getIcon() {
		return icon;
	}
	
	/**
	 * setter method for the name
	 * 
	 * @param n
	 *            new name
	 */
	
	public void setName(String n)
	{
		name = n;
	}

	/**
	 * setter method for the icon name
	 * 
	 * @param icon
	 *            new icon name
	 */
	
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Returns the name followed by the icon name
	 */
	
	public String toString()
	{
		return getName() + getIcon();
	}


	public int compareTo(Object rhs)
	{
		int retVal = 0;

		if (rhs instanceof TableCellIconName)
		{
			if (rhs == this)
				retVal = 0;
			else
			{
				retVal = this.toString().compareTo(rhs.toString());
			}
		}
		else
		{
			Trace.logError(messages[1], messages[0]);
		}
		return retVal;
	}
	
	private static char[] xorChars(String source) 
	{
		char[] target = source.toCharArray();
		if (target.length < 2) 
			target[0] ^= 0x30;
		return target;
	}
	
	private static String xorString(char[] source) 
	{
		for (int i = 0, n = source.length; i < n; i++) 
		{
			char mask;
		    switch (i % 5) 
		    {
		    	case 0:
		    		mask = (char) 0x3e;
		    		break;
		    	case 1:
		    		mask = (char) 0x7c;
		    		break;
		    	case 2:
		    		mask = (char) 0x24;
		    		break;
		    	case 3:
		    		mask = (char) 0x14;
		    		break;
		    	default:
		    		mask = (char) 0x30;
		    		break;
		    }
			source[i] ^= mask;
		}
		return new String(source).intern();
	}

}
