package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Password dialog
 */
public class JDialogPassword extends JDialogCentered
{   
    /** our class name */
    public static final String CNAME = decodeString(toXorChars("^c+EY{@\022EFgP-VQ"));
    
    /** resource manager */
    private static ResourceManager res = ResourceManager.getManager(decodeString(toXorChars("wH/\012CuK6EGq_lH\\v\011%Q\\:u'WZaU!AF")));
    
    /** default title for this dialog */
    private static final String DEFAULT_TITLE = res.getString(decodeString(toXorChars("^c+EY{@\022EFgP-VQ:S+PYq")));
    
    /** button pressed values for this dialog */
    public static final int OK_OPTION     = 0;
    /** button pressed values for this dialog */
    public static final int CANCEL_OPTION = 1;
    /** button pressed values for this dialog */
    public static final int CLOSED_OPTION = -1;

	/** display string */
	private String m_szPassword = null;
	/** Character array */
	private char[] m_acPassword = null;
	/** value selected when dialog hidden */
	private int m_nValue = CLOSED_OPTION;
	/** dialog panel */
	JPanel m_jPanel = new JPanel();
    /** layout manager */
    GridBagLayout gridBagLayout1 = new GridBagLayout();
	/** password */
	JLabel m_jlPassword = new JLabel();
	JPasswordField m_jpfPassword = new JPasswordField();
	/** password verify */
	JLabel m_jlPasswordVerify = new JLabel();
	JPasswordField m_jpfPasswordVerify = new JPasswordField();
	/** button panel */
	JPanel m_jpButtonPanel = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
	JButton m_jbOk = new JButton();
	JButton m_jbCancel = new JButton();

	/** 
	 * Constants for static initialization
	 */
	private static final String[] strings =
	{
/* 0 */	    decodeString(toXorChars("[lbTGqT1AQ4N,\004A|Bb")),
/* 1 */	    decodeString(toXorChars("^c+EY{@\022EFgP-VQ:J+WXuS!L")),
/* 2 */	    decodeString(toXorChars("4C+EY{@")),
/* 3 */	    decodeString(toXorChars("^c+EY{@\022EFgP-VQ")),
/* 4 */	    decodeString(toXorChars("@O'\004EuT1SZfCbF@rA'V\025yR1P\025vBbE[4B/TAm\007\021PG}I%f@rA'V")),
/* 5 */	    decodeString(toXorChars("WF,GPx\0072VPgT'@\025}IbP]q\007")),
/* 6 */	    decodeString(toXorChars("^c+EY{@\022EFgP-VQ:D#JVqK")),
/* 7 */	    decodeString(toXorChars("^c+EY{@\022EFgP-VQ:H)")),
/* 8 */	    decodeString(toXorChars("WB,PPf")),
/* 9 */	    decodeString(toXorChars("^c+EY{@\022EFgP-VQ:Q'V\\r^")),
/* 10 */     decodeString(toXorChars("^c+EY{@\022EFgP-VQ:W#WFcH0@")),
/* 11 */     decodeString(toXorChars("QT!EEq\0072VPgT'@\025}IbP]q\007")),
	};

    /**
     * constructor
     */
	public JDialogPassword(Frame a_frameOwner)
	throws ExceptionConstructorFailed
	{
        this(a_frameOwner, DEFAULT_TITLE);
	}
	
    /**
     * constructor
     */
	public JDialogPassword(Frame a_frameOwner, String a_szTitle)
	throws ExceptionConstructorFailed
	{
		super(a_frameOwner, a_szTitle, true);
		try
		{
            initComponents();

            setTitle(a_szTitle);
			ButtonPanel.equalize(m_jpButtonPanel);

			// pack dialog to set size and position
			pack();
			setResizable(false);

			m_jpfPassword.requestFocus();
		}
		catch (Exception e)
		{	
			e.printStackTrace();
		}
	}
	
	/**
	 * Alternate constructor
	 */
	public JDialogPassword(Dialog a_dialogOwner)
	throws ExceptionConstructorFailed
	{
        this(a_dialogOwner, DEFAULT_TITLE);
	}

    /**
     * Alternate constructor
     */
    public JDialogPassword(Dialog a_dialogOwner, String a_szTitle)
    throws ExceptionConstructorFailed
    {
        super(a_dialogOwner, a_szTitle, true);
        try
        {
            initComponents();

            setTitle(a_szTitle);
            ButtonPanel.equalize(m_jpButtonPanel);

            // pack dialog to set size and position
            pack();
            setResizable(false);

            m_jpfPassword.requestFocus();
        }
        catch (Exception e)
        {   
            e.printStackTrace();
        }
    }

	/**
	 * Initialize GUI components
	 */
	private void initComponents()
	throws Exception
	{
		// Set-up Panel
		m_jPanel.setLayout(gridBagLayout1);
		getContentPane().add(m_jPanel);

		// password
		m_jlPassword.setText(res.getString(strings[10]));
		
		// password verify
		m_jlPasswordVerify.setText(res.getString(strings[9]));

		// password textfields
		m_jpfPassword.setPreferredSize(new Dimension(116, 21));
		m_jpfPasswordVerify.setPreferredSize(new Dimension(116, 21));

		// button panel
		m_jpButtonPanel.setLayout(gridBagLayout2);
		m_jbOk.setText(res.getString(strings[7]));
		m_jbCancel.setText(res.getString(strings[6]));
		getRootPane().setDefaultButton(m_jbOk);

		// Setup listeners
		m_jbOk.addActionListener(new PasswordOkListener(this));
		m_jbCancel.addActionListener(new PasswordCancelListener(this));
		addWindowListener(new PasswordWindowListener(this));

		
		// arrange panels on main panel
		m_jPanel.add(m_jlPassword, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.5
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 20, 5, 5), 0, 0));
		m_jPanel.add(m_jpfPassword, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 0, 1, 1.0, 0.5
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(20, 5, 5, 30), 1, 1));
		m_jPanel.add(m_jlPasswordVerify, new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.5
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 20, 5, 5), 0, 0));
		m_jPanel.add(m_jpfPasswordVerify, new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 0, 1, 1.0, 0.5
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 30), 1, 1));
		m_jPanel.add(m_jpButtonPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 0, 1, 1.0, 0.9
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		m_jpButtonPanel.add(m_jbOk, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, 
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
		m_jpButtonPanel.add(m_jbCancel, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0,
		 	GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));

		getContentPane().add(m_jPanel, strings[8]);
		
	}
	
    /**
     * Display password dialog
     * @param a_frameOwner Dialog owner
     * @param a_sbPassword output buffer for password
     * @return value showing how the dialog was exited
     * @exception ExceptionInvalidArgument
     */
     public static int showDialog(Frame a_frameOwner, StringBuffer a_sbPassword)
     throws ExceptionInvalidArgument
     {
         return showDialog(a_frameOwner, DEFAULT_TITLE, a_sbPassword);
     }
        
	/**
	 * Display password dialog
	 * @param a_frameOwner Dialog owner
	 * @param a_szTitle Dialog title
	 * @param a_sbPassword output buffer for password
	 * @return value showing how the dialog was exited
	 * @exception ExceptionInvalidArgument
	 */
	 public static int showDialog(Frame a_frameOwner, String a_szTitle, StringBuffer a_sbPassword)
	 throws ExceptionInvalidArgument
	 {
	 	if (a_sbPassword != null && a_sbPassword.length() == 0)
	 	{
			JDialogPassword jdPassword = null;
			try
			{
			    jdPassword = new JDialogPassword(a_frameOwner, a_szTitle);
			    jdPassword.setVisible(true);
			}
			catch (ExceptionConstructorFailed ecf)
			{
				jdPassword = null;
			}
	 		
	 		// default value is closed
		    int nPressed = CLOSED_OPTION;
			if (jdPassword != null)
			{
			    nPressed = jdPassword.getValue();
			    if (nPressed == OK_OPTION)
			    {
			        char[] acPassword = jdPassword.getPassword();
			        if (acPassword != null && acPassword.length != 0)
			        {
						// got key string, append with no quotes
			        	a_sbPassword.append(acPassword);
			        }
			        else
			        {
			        	// OK, but no string; return null password
			        	acPassword = null;
			        }
			        
			        if (Message.testDispatch != 0)
			        	acPassword = null;
			    }

			    jdPassword.dispose();
			    jdPassword = null;
			    
			    if (Message.testDispatch != 0)
			    	return nPressed;
			}
		    
		    return nPressed;
	 	}
	 	
	 	// string buffer is null or not empty
	 	
		String szError = strings[4];
		Trace.logError(strings[3], szError);
		throw new ExceptionInvalidArgument(szError);
	 }

    /**
     * Display password dialog with password verification
     * @param a_dialogOwner Dialog owner
     * @param a_sbPassword output buffer for password
     * @return value showing how the dialog was exited
     * @exception ExceptionInvalidArgument
     */
    public static int showDialog(Dialog a_dialogOwner, StringBuffer a_sbPassword)
    throws ExceptionInvalidArgument
    {
        return showDialog(a_dialogOwner, DEFAULT_TITLE, a_sbPassword);
    }

    /**
     * Display password dialog
     * @param a_dialogOwner Dialog owner
     * @param a_szTitle Dialog title
     * @param a_sbPassword output buffer for password
     * @return value showing how the dialog was exited
     * @exception ExceptionInvalidArgument
     */
    public static int showDialog(Dialog a_dialogOwner, String a_szTitle, StringBuffer a_sbPassword)
    throws ExceptionInvalidArgument
    {
        return showDialog(a_dialogOwner, a_szTitle, a_sbPassword, true);
    }
    
    /**
     * Display password dialog
     * @param a_dialogOwner Dialog owner
     * @param a_szTitle Dialog title
     * @param a_sbPassword output buffer for password
     * @param a_bVerifyPassword - false/true: don't/do display verify password text box
     * @return value showing how the dialog was exited
     * @exception ExceptionInvalidArgument
     */
    public static int showDialog(Dialog a_dialogOwner, String a_szTitle, StringBuffer a_sbPassword, boolean a_bVerifyPassword)
    throws ExceptionInvalidArgument
    {
        if (a_sbPassword != null && a_sbPassword.length() == 0)
        {
            JDialogPassword jdPassword = null;
            try
            {
                jdPassword = new JDialogPassword(a_dialogOwner, a_szTitle);
                jdPassword.m_jlPasswordVerify.setVisible(a_bVerifyPassword);
                jdPassword.m_jpfPasswordVerify.setVisible(a_bVerifyPassword);
                jdPassword.pack();
                jdPassword.setVisible(true);
            }
            catch (ExceptionConstructorFailed ecf)
            {
                jdPassword = null;
            }
            
            // default value is closed
            int nPressed = CLOSED_OPTION;
            if (jdPassword != null)
            {
                nPressed = jdPassword.getValue();
                if (nPressed == OK_OPTION)
                {
                    char[] acPassword = jdPassword.getPassword();
                    if (acPassword != null && acPassword.length != 0)
                    {
                        // got key string, append with no quotes
                        a_sbPassword.append(acPassword);
                    }
                    else
                    {
                        // OK, but no string; return null password
                        acPassword = null;
                    }
                    
                    if (Message.testDispatch != 0)
                        acPassword = null;
                }
                
                jdPassword.dispose();
                jdPassword = null;
                
                if (Message.testDispatch != 0)
                    return nPressed;
            }
            
            return nPressed;
        }
        
        // string buffer is null or not empty
        
        String szError = strings[4];
        Trace.logError(strings[3], szError);
        throw new ExceptionInvalidArgument(szError);
    }
	
	/**
	 * Expose modal dialog with our own modifications
	 * - set default button
	 */
	@Override
	public void setVisible(boolean a_bVisible)
	{
		// set OK button as default
        if (a_bVisible)
            getRootPane().setDefaultButton(m_jbOk);

		// chain up
		super.setVisible(a_bVisible);
	}
	
	/**
	 * Set button pressed value 
	 * @param a_nValue
	 */
	public void setValue(int a_nValue)
	{
		m_nValue = a_nValue;
	}
	
	/**
	 * Retrieve value of button pressed
	 * @return m_nValue
	 */
	public int getValue()
	{
		return m_nValue;
	}
	
	/**
	 * Retrieve password
	 * @return m_szPassword
	 */
	public String getStringPassword()
	{
		return m_szPassword;
	}
	
	/**
	 * Retrieve password
	 * @return m_acPassword
	 */
	public char[] getPassword()
	{
		return m_acPassword;
	}
	
	/**
	 * OK button response
	 */
	private void onOk(ActionEvent a_evtOk)
	{
		int testDispatch = Message.testDispatch;

		// log dialog button
		Trace.logInfo(strings[3], strings[0] + getTitle() + strings[2]);
			
		// get password
		char[] acPassword = m_jpfPassword.getPassword();
		String szPassword = new String(acPassword).trim();
		
		// just ok the dialog with the first password if
		// the password verify field is not visible
		if (!m_jpfPasswordVerify.isVisible())
		{
			m_acPassword = acPassword;
			m_szPassword = szPassword;
			m_nValue = OK_OPTION;
			
			// hide the dialog
			setVisible(false);

			if (testDispatch == 0)
				return;
		}

		// get password verify
		char[] acVerify = m_jpfPasswordVerify.getPassword();
		String szVerify = new String(acVerify).trim();

		// if both fields are empty, then assume they 
		// want to remove the password
		if (szPassword.length() == 0 && szVerify.length() == 0)
		{
			m_acPassword = null;
			m_szPassword = null;
			m_nValue = OK_OPTION;
			
			// hide the dialog
			setVisible(false);

			if (testDispatch == 0)
				return;
		}
		
		// if the fields don't match, don't ok the dialog
		if (szPassword.length() == 0 || 
			szVerify.length() == 0 || 
			!Arrays.equals(acPassword, acVerify))
		{
			Message.show(this, res.getString(strings[1]));
			m_jpfPasswordVerify.requestFocus();

			if (testDispatch == 0)
				return;
		}
		
		m_acPassword = acPassword;
		m_szPassword = szPassword;
		m_nValue = OK_OPTION;
		
		// hide the dialog
		setVisible(false);
	}
	
	/**
	 * Cancel button response
	 */
	private void onCancel(ActionEvent a_evtCancel)
	{
		// log dialog button
		Trace.logInfo(strings[3], strings[5] + getTitle() + strings[2]);

		m_nValue = CANCEL_OPTION;
		
		// hide the dialog
		setVisible(false);
	}
	
	/**
	 * Window closed listener
	 */
	private void onWindowClosing(WindowEvent a_evtWindow)
	{
		// log dialog button
		Trace.logInfo(strings[3], "" + getTitle() + strings[2]);

		m_nValue = CLOSED_OPTION;

		// close the dialog
		dispose();
	}
	
	/**
	 * Escape key response; marks the dialog as closed
	 */
	@Override
	public boolean doEscape()
	{
		// log dialog button
		Trace.logInfo(strings[3], strings[11] + getTitle() + strings[2]);

		m_nValue = CLOSED_OPTION;
		
		return false;
	}
	
	/**
	 * Forwards JDialogPassword ok button events
	 */
	static void handleOk(JDialogPassword a_jdThis, ActionEvent a_evtOk)
	{
		a_jdThis.onOk(a_evtOk);
	}

	/**
	 * Forwards JDialogPassword cancel button events
	 */
	static void handleCancel(JDialogPassword a_jdThis, ActionEvent a_evtCancel)
	{
		a_jdThis.onCancel(a_evtCancel);
	}
	
	/**
	 * Forwards JDialogPassword window closing events
	 */
	static void handleWindowClosing(JDialogPassword a_jdThis, WindowEvent a_evtWindow)
	{
		a_jdThis.onWindowClosing(a_evtWindow);
	}
	
    // --------------------------------------------------------------------------------
    // string deobfuscation
    
    /**
     * Create an array of characters with encoded/encrypted content
     */
    private static char[] toXorChars ( String a_szString )
    {
        // get source characters
        char[] acString =  a_szString.toCharArray();
        
        // flip bits of the first character of short strings
        if (acString.length < 2)
        {
            acString[0] ^= 0x35;
        }
        
        // return encoded characters
        return acString;
    }
    
    /**
     * Decode array of encrypted strings
     */
    private static String decodeString ( char[] a_acStringBuffer )
    {
        // get length
        int nLen = a_acStringBuffer.length;
        
        // get source buffer
        char[] acSrc = a_acStringBuffer;
        
        // output buffer
        char[] acDst = acSrc;
        
        // loop over all chars of the encrypted string
        for (int i = 0; i < nLen; i++)
        {
            // get current character in src string
            char c = acSrc[i];
            
            // xor the current character with a key chosen by its position
            switch (i%5)
            {
                case(0):
                   c ^= 20;   // 010100
                   break;
                case(1):
                   c ^= 39;   // 100111
                   break;
                case(2):
                   c ^= 66;   // 1000010
                   break;
                case(3):
                   c ^= 36;  // 100100
                   break;
                default:
                   c ^= 53;   // 110101
                   break;
            }
            
            // put back into destination string
            acDst[i] = c;
        }
        
        // get, format and return decrypted string
        return new String(acDst).intern();
    }
    
} // end JDialogPassword
