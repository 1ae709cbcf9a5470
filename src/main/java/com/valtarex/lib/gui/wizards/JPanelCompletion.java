/*
 * Builds the closing page of a wizard, with a completion image on the left and, on the right, a
 * large header, an exclamation icon beside a status text, a scroll area and a closing text. The
 * constructor stores the wizard dialog, page ID and title, then runs initLayout, then fills the
 * three texts from values that it reads from the wizard by key, so the wizard must hold those
 * values before the page is built. Activation queues a view-update task on the Swing event thread.
 * Next reports no page, and back asks the wizard for its previous page. String constants are kept
 * encoded and rebuilt at class initialisation by a five-position XOR cycle.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JPanelCompletion extends JPanel implements InterfaceWizardPanel {
    /**
     * Decoded from the same encoded text as decodedStrings[1], and interned, so both refer to the
     * same String instance.
     */
    public static final String CNAME = xorDecode(toXorChars("~\011Ua-X\032[b8X<@f'Z"));
    
    // logic variables
    protected JDialogWizard m_dialogWizard = null;
	/**
	 * Stays -1 only until the constructor assigns the caller's ID.
	 */
	protected int m_nID = -1;
	protected String m_szTitle = "";
    
    // assets
    ImageIcon m_iiCompletion;

    // layout
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel jPanelLeft = new JPanel();
    JPanel jPanelRight = new JPanel();
    JLabel jLabelCompletionImage = new JLabel();
    JWrappingLabel jWrappingLabelClose = new JWrappingLabel();
    JWrappingLabel jWrappingLabelStatus = new JWrappingLabel();
    JWrappingLabel jWrappingLabelHeader = new JWrappingLabel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JPanel jPanelBottomPad = new JPanel();
    /**
     * The small preferred size is enlarged by an ipady of 60 and full weights in initLayout, so
     * this area takes most of the right column's spare space.
     */
    JScrollPane jScrollPaneOptionalComponent = new JScrollPane();
    JLabel jLabelExclamation = new JLabel();
    ImageIcon m_iiExclamation;
    
	/**
	 * By use below: 0, 3 and 4 are wizard value keys for the status, close and header texts; 1 and
	 * 2 are the log source and message; 5 is a UIManager colour key; 6 is a font name; 7 and 8 are
	 * image resource paths.
	 */
	private static final String [] decodedStrings = new String[] { xorDecode(toXorChars("W6Y\177$Q-]`&g-U{=G")), xorDecode(toXorChars("~\011Ua-X\032[b8X<@f'Z")),
		xorDecode(toXorChars("w6Ac,\0247[{hX8M/'A-\024{ QyW`%D5Q{![7\024\177)S<")), xorDecode(toXorChars("W6Y\177$Q-]`&w5[|-")), xorDecode(toXorChars("W6Y\177$Q-]`&|<Uk-F")), xorDecode(toXorChars("C0Zk'C")),
		xorDecode(toXorChars("g8Z|\033Q+]i")), xorDecode(toXorChars("Q!Wc)Y8@f'ZwDa/")), xorDecode(toXorChars("C0Nn:P\033Ua&Q+\032\177&S")) };
		
    static ResourceManager res = ResourceManager.getManager(xorDecode(toXorChars("W6Y!>U5@n:Q!\032c!VwSz!\032\013Q|'A+Wj;")));
    
    /**
     * dialogWizard must be non-null, because getValue is called on it after the layout is built.
     */
    public JPanelCompletion(JDialogWizard dialogWizard, int nID, String szTitle, ImageIcon iiCompletion) throws ExceptionConstructorFailed {
        // save params
        m_dialogWizard = dialogWizard;
        m_nID = nID;
        m_szTitle = szTitle;
        
        // init layout
        try {
            // Runs before the icon check below, so the default completion image it loads survives
            // when the caller passes none.
            initLayout();
        }
        catch (Exception e) {
        	// The cause is logged only through fixed strings and is not attached to the thrown
        	// exception.
        	Trace.logError(decodedStrings[1], decodedStrings[2]);
            throw new ExceptionConstructorFailed();
        }

        // A null argument keeps the default image that initLayout loaded.
        if (iiCompletion != null)
            m_iiCompletion = iiCompletion;
        jLabelCompletionImage.setIcon(m_iiCompletion);
        
        // set text from the wizard's values
        jWrappingLabelHeader.setText((String)m_dialogWizard.getValue(decodedStrings[4]));
        // Each value is cast to String, so a stored value of another type throws
        // ClassCastException out of the constructor.
        jWrappingLabelStatus.setText((String)m_dialogWizard.getValue(decodedStrings[0]));
        jWrappingLabelClose.setText((String)m_dialogWizard.getValue(decodedStrings[3]));
    }
    
    void initLayout() throws Exception {
        boolean waitAfterLater = JDialogWizard.waitAfterLater;
        // If the key is not defined, getColor returns null, and the setBackground calls below then
        // leave each panel to inherit its parent's background.
        Color cWizardBG = UIManager.getColor(decodedStrings[5]);

        // A missing resource makes getResource return null, and ImageIcon then throws, which the
        // constructor turns into ExceptionConstructorFailed.
        m_iiCompletion = new ImageIcon(JPanelCompletion.class.getResource(decodedStrings[8]));
        m_iiExclamation = new ImageIcon(JPanelCompletion.class.getResource(decodedStrings[7]));
        jPanelRight.setLayout(gridBagLayout3);
        jPanelLeft.setLayout(gridBagLayout2);
        
        jWrappingLabelHeader.setFont(new Font(decodedStrings[6], Font.PLAIN, 18));
        jWrappingLabelClose.setText("");
        jLabelCompletionImage.setIcon(m_iiCompletion);
        
        setBackground(cWizardBG);
        setMinimumSize(new Dimension(499, 337));
        setLayout(gridBagLayout1);
        jPanelLeft.setBackground(cWizardBG);
        jPanelRight.setBackground(cWizardBG);
        jPanelBottomPad.setBackground(cWizardBG);
        // A zero-size pad whose only role is to take the vertical weight of 0.5 in the outer grid,
        // pushing the other panels to the top.
        jPanelBottomPad.setMinimumSize(new Dimension(0, 0));
        jPanelBottomPad.setPreferredSize(new Dimension(0, 0));
        jScrollPaneOptionalComponent.getViewport().setBackground(cWizardBG);
        jScrollPaneOptionalComponent.setPreferredSize(new Dimension(72, 12));
        jLabelExclamation.setIcon(m_iiExclamation);

        jPanelLeft.add(jLabelCompletionImage, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Right column grid: row 0 is the header across two columns, row 1 holds the exclamation
        // icon in column 0 and the status text in column 1, row 2 is the scroll area and row 3 is
        // the closing text.
        jPanelRight.add(jWrappingLabelHeader, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 0, 12), 0, 0));
        jPanelRight.add(jLabelExclamation, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
        jPanelRight.add(jScrollPaneOptionalComponent, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 12, 12), 0, 60));
        jPanelRight.add(jWrappingLabelClose, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 12), 0, 0));
        jPanelRight.add(jWrappingLabelStatus, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 0, 12), 0, 0));

        // Column 0 of the outer grid is used only by the bottom pad, which spans columns 0 and 1.
        // The right panel's weightx of 0.5 gives it all of the horizontal slack.
        add(jPanelLeft, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(jPanelRight, new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(jPanelBottomPad, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.5, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        if (waitAfterLater)
            JDialogCentered.testMode = !JDialogCentered.testMode;
    }
    
	/**
	 * @return Returns the szTitle.
	 */
	@Override
	public String getTitle() {
		return m_szTitle;
	}

	/**
	 * @return Returns the nID.
	 */
	@Override
	public int getID() {
		return m_nID;
	}
	

    @Override
    public void onInit() {
        // call when the page needs to be initialized
    }
    
    /**
     * The task is built with this panel and runs after the current event has been handled, on the
     * event dispatch thread.
     */
    @Override
    public void onSetActive() {
    	// update the view later on the event thread
    	SwingUtilities.invokeLater(new CompletionViewUpdater(this));
    }
    
    /**
     * -1 is the value that also means no next page in JPanelInterior when it holds no page.
     */
    @Override
    public int onNext() {
        // no next page
        return -1;
    }
    
    @Override
    public int onBack() {
        // defaults to previous page
        return m_dialogWizard.getPreviousPageID();
    }
    
    /**
     * No checks are made; finish or cancel is never refused here.
     */
    @Override
    public boolean onFinish() {
        // executed when the user selects cancel or finish
        return true;
    }
    
    @Override
    public void onDestroy() {
        // called after window is closed
    }
    
    /**
     * For a one-character string, an extra XOR with 0x48 is applied here. xorDecode then applies
     * 0x34 at position 0, so the net key for that character is 0x34 ^ 0x48 = 0x7C.
     */
    private static char[] toXorChars(String clearString) {
        char[] encChars = clearString.toCharArray();

        if (encChars.length < 2)
            encChars[0] = (char)(encChars[0] ^ 0x48);

        return encChars;
    }

    /**
     * Works on the array in place, choosing a key by index modulo 5. For example, index 7 gives 7
     * % 5 = 2, so key 0x34 is used. XOR undoes itself, so a second pass with the same keys
     * restores the input. Interning makes equal results share one instance.
     */
    private static String xorDecode(char[] encChars) {
        for (int i = 0, n = encChars.length; i < n; ++i) {
            switch (i % 5) {
                case 0: encChars[i] = (char)(encChars[i] ^ 0x34); break;
                case 1: encChars[i] = (char)(encChars[i] ^ 0x59); break;
                case 2: encChars[i] = (char)(encChars[i] ^ 0x34); break;
                case 3: encChars[i] = (char)(encChars[i] ^ 0x0F); break;
                case 4: encChars[i] = (char)(encChars[i] ^ 0x48); break;
            }
        }
        return new String(encChars).intern();
    }
}
