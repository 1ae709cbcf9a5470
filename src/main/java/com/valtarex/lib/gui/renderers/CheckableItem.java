/*
 * Pairs any object with a fixed selected flag; toString gives String.valueOf of the object, so a
 * null item shows as "null".
 */
package com.valtarex.lib.gui.renderers;

public class CheckableItem
{
	private final Object m_item;

	private final boolean m_bSelected;

	public CheckableItem(Object item, boolean selected)
	{
		m_item = item;
		m_bSelected = selected;
	}

	public boolean isSelected()
	{
		return m_bSelected;
	}

	public String toString()
	{
		return String.valueOf(m_item);
	}
}
