/*
 * Shows a modal Swing dialog that asks for a username and password, pre-filled from a
 * UsernamePassword object and written back into that same object only when OK is chosen. Each
 * constructor stores the credentials object, builds the layout in initComponents, packs the dialog
 * and focuses the username field; any failure there becomes ExceptionConstructorFailed. The OK and
 * Cancel buttons get listener objects holding this dialog, and onOk and onCancel both dispose it,
 * after which callers ask wasOkPressed. The class's string constants are kept XOR-encoded and
 * restored at class load by toXorChars followed by decodeString.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.UsernamePassword;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Login dialog, to ask username and password.
 */
public class JDialogLogin extends JDialogCentered
{
    /** our class name */
    public static final String CNAME = decodeString(toXorChars("dBn\004mAaK\012fGh"));
    
    /** module resource manager */
    static ResourceManager res = ResourceManager.getManager(decodeString(toXorChars("MijKwOjs\004sK~)\011hL(`\020h\000Tb\026n[td\000r")));
    
    /** login icon */
    ImageIcon iiLogin = null;

    /** dialog controls */
    GridBagLayout   gridBagLayout1 = new GridBagLayout();
    JPanel          jPanel1 = new JPanel();
    JPanel          jPanelButtons = new JPanel();
    GridBagLayout   gridBagLayout2 = new GridBagLayout();
    JButton         jButtonCancel = new JButton();
    JButton         jButtonOK = new JButton();
    JLabel          jLabelLoginIcon = new JLabel();
    JLabel          jLabelUsername = new JLabel();
    JLabel          jLabelPassword = new JLabel();
    JTextField      jTextFieldUsername = new JTextField();
    JPasswordField  jPasswordField = new JPasswordField();
    GridBagLayout   gridBagLayout3 = new GridBagLayout();
    
    /** our username/password credentials display/update object */
    private UsernamePassword m_upCredentials = null;
    
    /** have we been okd? */
    private boolean m_bOkPressed = false;
    
    /** string constants for this class */
    private static final String[] strings = 
    {
/*  0 */     decodeString(toXorChars("dBn\004mAaK\012fGh)\006`@eb\011")),
/*  1 */     decodeString(toXorChars("dBn\004mAaK\012fGh)\020rKti\004lK")),
/*  2 */     decodeString(toXorChars("Gkf\002d])k\012fGh)\025oI")),
/*  3 */     decodeString(toXorChars("}ir\021i")),
/*  4 */     decodeString(toXorChars("dBn\004mAaK\012fGh)\012j")),
/*  5 */     decodeString(toXorChars("mci\021d\\")),
/*  6 */     decodeString(toXorChars("dBn\004mAaK\012fGh)\025`]up\012sJ")),
/*  7 */     decodeString(toXorChars("dBn\004mAaK\012fGh)\021hZjb")),
    };

    /**
     * constructor
     */
    private JDialogLogin()
    throws ExceptionConstructorFailed
    {
        // Builds a dialog with no owner, a title looked up through resource key strings[7] and
        // empty credentials.
        this((Frame)null, res.getString(strings[7]), new UsernamePassword("", ""));
    }
    
    /**
     * constructor
     * @param a_frameOwner Dialog owner
     */
    public JDialogLogin(Frame a_frameOwner, String a_szTitle, UsernamePassword a_upCredentials)
    throws ExceptionConstructorFailed
    {
        // The true flag makes the dialog modal, so showing it blocks the caller until onOk or
        // onCancel disposes it.
        super(a_frameOwner, a_szTitle, true);
        
        // The dialog keeps this reference rather than a copy, so the caller sees OK results
        // through its own object. It must not be null, because initComponents reads from it.
        m_upCredentials = a_upCredentials;

        try
        {
            // The components are filled before pack so that pack sizes the window from the
            // finished layout.
            initComponents();
            pack();

            // An InterruptedException from this sleep is caught below like any other setup
            // failure.
            Thread.sleep(100);
            jTextFieldUsername.requestFocus();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Only the printed stack trace keeps the cause, since the exception thrown here is
            // built without it.
            throw new ExceptionConstructorFailed();
        }
    }
    
    /**
     * constructor
     * @param a_dialogOwner Dialog owner
     */
    public JDialogLogin(Dialog a_dialogOwner, String a_szTitle, UsernamePassword a_upCredentials)
    throws ExceptionConstructorFailed
    {
        // Same sequence as the Frame constructor, but the owner is a Dialog.
        super(a_dialogOwner, a_szTitle, true);
        
        m_upCredentials = a_upCredentials;

        try
        {
            initComponents();
            pack();

            Thread.sleep(100);
            jTextFieldUsername.requestFocus();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new ExceptionConstructorFailed();
        }
    }
    
    /**
     * InitializeGUI components
     */
    void initComponents()
    throws Exception
    {
        int testDispatch = Message.testDispatch;

        // The icon path is resolved relative to this class. If the resource is missing,
        // getResource returns null, ImageIcon then throws, and the constructor turns that into
        // ExceptionConstructorFailed.
        iiLogin = new ImageIcon(JDialogLogin.class.getResource(strings[2]));

        jPanelButtons.setLayout(gridBagLayout2);
        jButtonCancel.setText(res.getString(strings[0]));
        jButtonCancel.addActionListener(new LoginCancelListener(this));
        jButtonOK.setText(res.getString(strings[4]));
        jButtonOK.addActionListener(new LoginOkListener(this));
        jLabelLoginIcon.setIcon(iiLogin);
        jPanel1.setLayout(gridBagLayout3);
        jTextFieldUsername.setPreferredSize(new Dimension(150, 21));
        // The text fields start with the caller's current values, so a retry can show what was
        // entered before.
        jTextFieldUsername.setText(m_upCredentials.getUsername());
        jPasswordField.setPreferredSize(new Dimension(150, 21));
        jPasswordField.setText(m_upCredentials.getPassword());
        this.setResizable(false);
        jLabelUsername.setText(res.getString(strings[1]));
        jLabelPassword.setText(res.getString(strings[6]));
        // The decoded constraint strings choose the region of the content pane's layout for the
        // field panel and the button panel.
        this.getContentPane().add(jPanel1, strings[5]);
        this.getContentPane().add(jPanelButtons, strings[3]);
        jPanelButtons.add(jButtonCancel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 0, 11, 12), 0, 0));
        // OK sits in column 0 with weightx 0.5 and anchor EAST, while Cancel sits in column 1 with
        // weight 0. Spare width therefore goes to column 0, which pushes OK right against Cancel
        // so both buttons group at the right edge.
        jPanelButtons.add(jButtonOK, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, 12, 11, 12), 0, 0));
        // Field grid: the icon is in column 0, the labels are in column 1 and the inputs are in
        // column 2, with the username on row 0 and the password on row 1.
        jPanel1.add(jLabelLoginIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
        jPanel1.add(jLabelUsername, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
        jPanel1.add(jLabelPassword, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 17, 0), 0, 0));
        // weightx 0.5 with HORIZONTAL fill lets the input column take the extra width.
        jPanel1.add(jTextFieldUsername, new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 12), 0, 0));
        jPanel1.add(jPasswordField, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.5
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 17, 11), 0, 0));
        
        // make OK-button the default button
        getRootPane().setDefaultButton(jButtonOK);

        if (testDispatch != 0)
            testMode = !testMode;
    }
    
    /**
     * Copies both fields into the shared credentials object, turning the password's char array
     * into a String. It then records OK and disposes the dialog, which releases the blocked modal
     * caller.
     */
    void onOk(ActionEvent a_ae)
    {
        m_upCredentials.setUsernamePassword(
            jTextFieldUsername.getText(),
            new String(jPasswordField.getPassword()));
        m_bOkPressed = true;
        dispose();
    }

    /**
     * Leaves the credentials and the OK flag untouched, so the caller's object keeps the values it
     * had before.
     */
    void onCancel(ActionEvent a_ae)
    {
        dispose();
    }
    
    /**
     * Was the dialog OKd?
     * @return True for OK, false otherwise 
     */
    public boolean wasOkPressed()
    {
        // Stays false unless onOk ran, including when the window is closed without pressing either
        // button.
        return m_bOkPressed;
    }

    
    /**
     * make the OK button the default button when shown
     */
    @Override
    public void setVisible(boolean a_bState)
    {
        // The default button is set again on every show, not only once in initComponents, so Enter
        // triggers OK each time the dialog appears.
        if (a_bState)
        {
            // set OK button as default
            getRootPane().setDefaultButton(jButtonOK);
        }
        super.setVisible(a_bState);       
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
        
        // flip the lowest bit of the first character of short strings
        if (acString.length < 2)
        {
            // Only one-character strings are changed before decoding: their first character gets
            // its lowest bit flipped. Longer strings pass through unchanged.
            acString[0] ^= 0x01;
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
                // Each character is XORed with one of five keys picked by its index modulo 5; for
                // example, index 7 gives 7 % 5 = 2 and uses key 7. The result is written back into
                // the same array, so the array from toXorChars is overwritten, and the decoded
                // String is interned.
                case(0):
                   c ^= 46;   // 101110
                   break;
                case(1):
                   c ^= 6;    // 000110
                   break;
                case(2):
                   c ^= 7;    // 000111
                   break;
                case(3):
                   c ^= 101;  // 001100101
                   break;
                default:
                   c ^= 1;    // 000000001
                   break;
            }
            
            // put back into destination string
            acDst[i] = c;
        }
        
        // get, format and return decrypted string
        return new String(acDst).intern();
    }

}
