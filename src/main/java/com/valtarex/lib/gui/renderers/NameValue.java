/*
 * Pairs a name with a value; subclasses read the protected value directly.
 */
package com.valtarex.lib.gui.renderers;

public class NameValue
{
	private final String m_szName;

	protected final Object m_value;

	public NameValue(String name, Object value)
	{
		m_szName = name;
		m_value = value;
	}

	public String getName()
	{
		return m_szName;
	}
}
