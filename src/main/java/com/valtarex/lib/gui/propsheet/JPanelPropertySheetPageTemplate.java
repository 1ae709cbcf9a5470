/*
 * Provides a blank property-sheet page: a panel whose single inner panel fills it, plus the
 * lifecycle hooks of InterfacePropertySheetPanel. The constructor needs a non-null
 * JDialogPropertySheet and lays out the components before it keeps that dialog. Either failure is
 * logged and reported as ExceptionConstructorFailed. Every hook accepts the request unchanged, and
 * the title and tooltip come from one resource lookup. The class's strings are stored XOR-masked
 * and are unmasked once, when the class loads, by xorChars and then xorString.
 */
package com.valtarex.lib.gui.propsheet;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JPanelPropertySheetPageTemplate extends javax.swing.JPanel implements InterfacePropertySheetPanel
{
	/**
	 * Used as the log source in both failure paths of the constructor.
	 */
	public final static String CNAME = xorString(xorChars("E u\005Pc f\004Ej\002`\022fg\025q\037en\027q?Pb\000x\012Aj"));

	// Constants

	private final static String[] messages = new String[] {
		xorString(xorChars("a\0374\033G`\000q\031AvPg\003Pj\0044\014\\y\025z")),
		xorString(xorChars("f\036}\037v`\035d\004[j\036`\030\025i\021}\007Pk")),
		xorString(xorChars("E u\005Pc f\004Ej\002`\022fg\025q\037en\027q?Pb\000x\012Aj^`\002Ac\025"))
	};

	// Member Variables
	JPanel panelComponents = new JPanel();

	GridBagLayout gridBagLayout1 = new GridBagLayout();

	GridBagLayout gridBagLayout2 = new GridBagLayout();

	protected JDialogPropertySheet m_jdps;

	private boolean m_bDatabaseModified = false;

	private boolean m_bChangesPending = false;

	private boolean m_bInitialized = false;

	/**
	 * One static resource manager is shared by every page instance, and getTitle and getTooltip
	 * read their text from it.
	 */
	static ResourceManager res = ResourceManager.getManager(xorString(xorChars("l\037yECn\034`\012Gj\010:\007\\m^s\036\\!\"q\030Zz\002w\016F")));

	/**
	 * Constructor
	 */
	public JPanelPropertySheetPageTemplate(JDialogPropertySheet jdps) throws ExceptionConstructorFailed
	{
		// The null check comes first, so no layout work is done for a page that would have no
		// dialog.
		if (jdps == null)
		{
			Trace.logError(CNAME, messages[0]);
			throw new ExceptionConstructorFailed();
		}

		// Lay out the components
		try
		{
			initComponents();
		}
		catch (Exception e)
		{
			Trace.logError(CNAME, messages[1]);
			// Any exception from initComponents is logged and replaced by
			// ExceptionConstructorFailed, and the original exception is not passed on.
			throw new ExceptionConstructorFailed();
		}

		// Assigned only after the layout succeeded, so a page that finishes construction always
		// has a non-null m_jdps.
		m_jdps = jdps;
	}

	void initComponents() throws Exception
	{
		panelComponents.setLayout(gridBagLayout1);
		this.setLayout(gridBagLayout2);
		// Cell (0,0), weights 1.0 and 1.0, fill BOTH and zero insets make the inner panel stretch
		// over the whole page when it is resized.
		this.add(panelComponents, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	public boolean onInit()
	{
		return true;
	}

	public void onSetActive()
	{
	}

	public boolean onOk()
	{
		// onOk and onApply both depend on the same private check, which returns true for every
		// state.
		return isStateValid();
	}
	
	/**
	 * called to see if we can leave the page
	 * @return true if ok, false if state is invalid
	 */
	private boolean isStateValid()
	{
		return true;
	}

	public void onDestroy()
	{

	}

	public boolean onApply()
	{
		return isStateValid();
	}

	public void onHelp()
	{
	}

	public boolean isPageValid()
	{
		return true;
	}

	public String getTitle()
	{
		// Title and tooltip use the same key, so they always show the same text.
		return res.getString(messages[2]);
	}

	public String getTooltip()
	{
		return res.getString(messages[2]);
	}

	public ImageIcon getIcon()
	{
		// Returning null gives the page no icon.
		return null;
	}
	
	private static char[] xorChars(String source) 
	{
		char[] target = source.toCharArray();
		// Only strings shorter than two characters get this extra XOR with 0x35 on their first
		// character before xorString runs. Longer strings pass through as a plain copy.
		if (target.length < 2) 
			target[0] ^= 0x35;
		return target;
	}
	
	private static String xorString(char[] source) 
	{
		for (int i = 0, n = source.length; i < n; i++) 
		{
			char mask;
		    // The mask cycles with the index modulo 5. For example, index 7 gives 7 % 5 = 2 and so
		    // mask 0x14, while index 5 gives 0 and so mask 0x0f. Applying the same masks a second
		    // time restores the input.
		    switch (i % 5) 
		    {
		    	case 0:
		    		mask = (char) 0x0f;
		    		break;
		    	case 1:
		    		mask = (char) 0x70;
		    		break;
		    	case 2:
		    		mask = (char) 0x14;
		    		break;
		    	case 3:
		    		mask = (char) 0x6b;
		    		break;
		    	default:
		    		mask = (char) 0x35;
		    		break;
		    }
			source[i] ^= mask;
		}
		// Interning lets equal unmasked strings share one instance.
		return new String(source).intern();
	}
	
}
