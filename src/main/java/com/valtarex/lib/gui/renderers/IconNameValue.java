/*
 * A NameValue that also carries an icon string, set once and returned as given by getIcon.
 */
package com.valtarex.lib.gui.renderers;

public class IconNameValue extends NameValue
{
	private final String m_szIcon;

	public IconNameValue(String name, Object value, String icon)
	{
		super(name, value);
		m_szIcon = icon;
	}

	public String getIcon()
	{
		return m_szIcon;
	}
}
