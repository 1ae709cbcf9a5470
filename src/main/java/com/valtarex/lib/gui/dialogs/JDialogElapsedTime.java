package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.util.ResourceManager;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
<p><b><u>Description:</u></b></p> 

<p>
<blockquote>
A dialog that shows a status message, the elapsed time and a cancel button.<br>
Further messages can be added as named panels and shown by key.
</blockquote>
</p>
 */
public class JDialogElapsedTime extends JDialogCentered implements java.awt.event.ActionListener
{
    // Panel name definitions
    public final static String DEFAULT_PANEL = decodeString(toXorChars("nzi.GFk"));
    public final static String CNAME = decodeString(toXorChars("`[f.^ExJ#SZlj+fCrj"));

    /**
     *
     * Creates the dialog with an empty status message.
     *
     * @param    lFrameParent
     * @param    sTitleMessage
     *
     */
    public JDialogElapsedTime(Frame lFrameParent, String sTitleMessage)
    {
        this(lFrameParent, sTitleMessage, "");
    }

    /**
     *
     *  Creates the dialog.
     *
     * @param    lFrameParent
     * @param    sTitle
     * @param    sStatusMessage
     *
     */
    public JDialogElapsedTime(Frame lFrameParent, String sTitle, String sStatusMessage)
    {
        super(lFrameParent, sTitle, false);

        try
        {
            initComponents();
            setMessage(sStatusMessage);
            jLabelElapsedTime.setText(res.getString(strings[1]));
            pack();
            m_frameParent = lFrameParent;
            setTitle(sTitle);
            m_bCancel = false;
            jButtonCancel.requestFocus();
            registerEnterKey();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*******************************************************************
     *                     GUI COMPONENTS:                             *
     *******************************************************************/
    JPanel panelControls = new JPanel();
    JLabel jLabelStatus = new JLabel();
    JLabel jLabelElapsedTime = new JLabel();
    JButton jButtonCancel = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    Component componentFill;

    /*******************************************************************
     *                     ATTRIBUTES:                                 *
     *******************************************************************/

    private Frame m_frameParent = null;
    private boolean m_bCancel = false;
    private boolean m_bParentDisabled = false;
    ElapsedTimeDialog m_threadTimeElapsed = null;
    protected Vector m_vListenerList = new Vector();
    protected JPanel m_cardLayoutPanel = new JPanel();
    protected CardLayout m_cardLayout = new CardLayout();
    protected JPanel m_defaultMessagePanel = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    /*******************************************************************
     *                     METHODS:                                    *
     *******************************************************************/

    /**
     *<b>Description:</b>
     *
     *<blockquote>
     *This method initializes all the GUI component in the dialog.
     *</blockquote>
     *
     *@exception     Exception                e
     */
    void initComponents()
        throws Exception
    {
        int nDispatch = Message.inlineDispatch;
        m_cardLayoutPanel.setLayout(m_cardLayout);
        m_defaultMessagePanel.setLayout(gridBagLayout2);

        componentFill = Box.createHorizontalStrut(8);

        jLabelStatus.setText(res.getString(strings[3]));
        jLabelElapsedTime.setText(res.getString(strings[1]));
        panelControls.setLayout(gridBagLayout1);
        jButtonCancel.setText(res.getString(strings[2]));
        jButtonCancel.addActionListener(new CancelButtonListener(this));
        setResizable(false);

        panelControls.add(m_cardLayoutPanel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 0, 11), 0, 0));

        m_defaultMessagePanel.add(jLabelStatus, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        m_cardLayoutPanel.add(m_defaultMessagePanel, DEFAULT_PANEL);

        panelControls.add(jLabelElapsedTime, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0,
            GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(12, 12, 0, 11), 0, 0));

        panelControls.add(jButtonCancel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 12, 11, 11), 0, 0));

        panelControls.add(componentFill, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.5,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 250, 25));
        getContentPane().add(panelControls, strings[0]);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowCloseListener(this));
        if (testMode)
        {
            ++nDispatch;
            Message.inlineDispatch = nDispatch;
        }
    }

    /**
     *<b>Description:</b><br>
     * 
     * This method allows you to add new panels that contain a message.
     * 
     *@param sName The name that will be associated with the new message.
     *@param sLabelText The text within the <code>JLabel</code> that contains the message the user will see if displayed.
     */
    public void addMessage(String sName, String sLabelText)
    {
        GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 0, 1, 1, // x, y, gridwidth, gridheight
            1.0, 0.0, // weightx, weighty
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, // anchor, fill
            new Insets(0, 0, 0, 0), 0, 0); // insets, ipadx, ipady
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new GridBagLayout());
        jPanel.add(new JLabel(sLabelText), gridBagConstraints);
        m_cardLayoutPanel.add(jPanel, sName);
    }

    /**
     *
     *<b>Description:</b>
     *
     *<blockquote>
     *This method sets the <code>JLabel</code> label for the display panel
     *</blockquote>
     *
     *@param    sStatusMessage - sets the label message on the display panel.
     */
    public void setMessage(String sStatusMessage)
    {
        jLabelStatus.setText(sStatusMessage);
        m_cardLayout.show(m_cardLayoutPanel, DEFAULT_PANEL);    
    }

    /**
     *<b>Description:</b><br>
     * 
     * Displays the named panel (message).
     *<br>
     *@param sName - name of the panel to display.
     */
    public void showMessageForKey(String sName)
    {
        m_cardLayout.show(m_cardLayoutPanel, sName);
    }

    /**
     *
     *<b>Description:</b>
     *
     *<blockquote>
     *Handles the enter and escape keys.
     *</blockquote>
     *
     *@param    ActionEvent event
     *
     */
    public void actionPerformed(ActionEvent event)
    {
        // Get the action that originates the event
        String sCommand = event.getActionCommand();

        // Hit enter or escape
        if (sCommand.equals(ENTER_KEY))
        {
            doEscape();
        }
        if (sCommand.equals(ESCAPE_KEY))
        {
            doEscape();
        }

    }

    /**
     *
     *<b>Description:</b>
     *
     *<blockquote>
     * Shows the dialog and starts the elapsed time thread, or hides it and stops the thread.
     *</blockquote>
     *
     *@param boolean setVisibility
     *
     */
    public void setVisible(boolean bVisibility)
    {
    	if (bVisibility)
        {
            if (m_threadTimeElapsed != null)
            {
               super.setVisible(bVisibility);

               return;
            }

        	m_threadTimeElapsed = new ElapsedTimeDialog(this);
        	m_threadTimeElapsed.start();

            if (Message.inlineDispatch == 0)
            {
                super.setVisible(bVisibility);
                return;
            }
		}
    	if (m_threadTimeElapsed != null)
    	{
    		//  Kill the thread
    		m_threadTimeElapsed.stopThread();
    		m_threadTimeElapsed = null;
    	}
    	super.setVisible(bVisibility);
    }

    /**
     *<b>Description:</b>
     *
     *<blockquote>
     * Handles the cancel button: sets the cancel flag and notifies the listeners.
     *
     *@param    event - ActionEvent
     *</blockquote>
     *
     */
    void onCancelButton(ActionEvent event)
    {
        m_bCancel = true;
        fireCancelButtonPressed(event);
    }

    /**
     *Description:
     *
     * Sets the cancel flag and notifies the listeners when escape or enter is pressed.
     *
     *@return   boolean - always false
     *
     */
    public boolean doEscape()
    {
        m_bCancel = true;
        fireCancelButtonPressed(null);

        return (false);
    }

    /**
     *
     * Description:
     *
     * Registers the enter key with this dialog.
     *
     */
    private void registerEnterKey()
    {

        getRootPane().registerKeyboardAction(this, ENTER_KEY,
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     *Description:
     *
     *<blockquote>
     * This method is for checking the status of the Cancel Button. The flag is cleared afterwards.
     * 
     *@return   boolean - m_bCancel
     */
    public boolean checkCancelButton()
    {
        boolean bReturnValue = m_bCancel;
        m_bCancel = false;
        return (bReturnValue);
    }

    /**
     *Description:
     *
     *<blockquote>
     * This method enables or disables the Cancel Button.
     *
     */
    public void setEnableCancelButton(boolean m_bState)
    {
        jButtonCancel.setEnabled(m_bState);
    }

    /**
     *Description:
     *
     * This method that sets the cancel button text.
     * 
     * @param sText The new text
     */
    public void setCancelButtonText(String sText)
    {
        jButtonCancel.setText(sText);
    }

    /**
     *Description:
     *
     *<blockquote>
     *This method asks the cancel button if it's enabled
     *</blockquote>
     *
     * @return boolean - Status of the cancel button
     */
    public boolean isEnableCancelButton()
    {
        return (jButtonCancel.isEnabled());
    }

    /**
     *<b>Description:</b>
     *
     *<blockquote>
     * This method disables the parent.
     *</blockquote>
     * 
     */
    public void disableParent()
    {
        m_frameParent.setEnabled(false);
        m_bParentDisabled = true;
    }

    /**
     *<b>Description:</b>
     *
     *<blockquote>
     * This method re-enables the parent.
     *</blockquote>
     *
     */
    public void reEnableParent()
    {
        if (m_bParentDisabled)
        {
            m_frameParent.setEnabled(true);
            m_bParentDisabled = false;
        }
    }

    /**
     *<b>Description:</b>
     *
     *<blockquote>
     * These methods add ( and removes) listeners to the list
     *</blockquote>
     *
     */
    public void addListener(ActionListener actionLister)
    {
        m_vListenerList.addElement(actionLister);
    }

    /**
     *<b>Description:</b>
     *
     *<blockquote>
     * These methods add ( and removes) listeners to the list
     *</blockquote>
     *
     */
    public void removeListener(ActionListener actionLister)
    {
        m_vListenerList.removeElement(actionLister);
    }

    /**
     *<b>Description:</b>
     *
     *<blockquote>
     * This method fires off the cancelButton events to notify the listeners.
     *</blockquote>
     *
     */
    protected void fireCancelButtonPressed(ActionEvent event)
    {
    	int nDispatch = Message.inlineDispatch;
        for (int nIndex = 0; nIndex < m_vListenerList.size(); ++nIndex)
        {
            ActionListener actionListener = ((ActionListener)m_vListenerList.elementAt(nIndex));
            actionListener.actionPerformed(event);
            if (nDispatch != 0)
            {
            	break;
            }
        }
    }

    static boolean setCancelFlag(JDialogElapsedTime dialog, boolean bCancel)
    {
        dialog.m_bCancel = bCancel;
        return (bCancel);
    }
    
    // Keys
    private static String ENTER_KEY = decodeString(toXorChars("oq{*@"));
    /**
     * Resource manager
     */
    static ResourceManager res = ResourceManager.getManager(
        decodeString(toXorChars("IpbaDKs{.@Og!#[H1h:[\004Mj<]_ml*A")));

    private static final String[] strings = {
        decodeString(toXorChars("iza;WX")),
        decodeString(toXorChars("`[f.^ExJ#SZlj+fCrjaWF~\177<WNKf\"Wpz} ")),
        decodeString(toXorChars("`[f.^ExJ#SZlj+fCrjaQKql*^")),
        decodeString(toXorChars("`[f.^ExJ#SZlj+fCrjaA^~{:A")),
    };

    /*
     * Utility methods and variables.
     */
    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x32;
        return chars;
    }

    private static String decodeString(char[] chars)
    {
        for (int i = 0, len = chars.length; i < len; ++i)
        {
            switch (i % 5)
            {
                case 0:
                    chars[i] ^= '*';
                    break;
                case 1:
                    chars[i] ^= 31;
                    break;
                case 2:
                    chars[i] ^= 15;
                    break;
                case 3:
                    chars[i] ^= 'O';
                    break;
                default:
                    chars[i] ^= '2';
                    break;
            }
        }
        return new String(chars).intern();
    }

}
