/*
 * Builds the opening page of a wizard, with an image on the left and, on the right, a large
 * welcome text, a smaller intro text and a continue label whose text comes from a ResourceManager
 * bundle. The constructor stores the wizard, this page's ID, the ID that next returns and the
 * title. It then builds the layout, applies the caller's optional image and both texts, and calls
 * the wizard's pack. Activation queues a task on the Swing event thread that reaches the wizard
 * through getDialogWizard. String constants and the bundle name are decoded at class
 * initialisation by a five-position XOR cycle.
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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JPanelWelcome extends JPanel implements InterfaceWizardPanel {
    /**
     * Decoded from the same encoded text as decodedStrings[0], so interning makes them one
     * instance.
     */
    public static final String CNAME = xorDecode(toXorChars("SE\0362DuB\0320Bvx\032"));

    // logic variables
    private JDialogWizard m_dialogWizard = null;
    private int m_nID = -1;
    /**
     * The page returned by onNext, fixed when the panel is constructed.
     */
    private int m_nNextID = -1;
    private String m_szTitle = "";
    
    // assets
    ImageIcon m_iiWelcome;
    
    // layout
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel jPanelLeft = new JPanel();
    JPanel jPanelRight = new JPanel();
    JLabel jLabelWelcomeImage = new JLabel();
    JLabel jLabelContinueMessage = new JLabel();
    JWrappingLabel jTextAreaIntroMessage = new JWrappingLabel();
    JWrappingLabel jTextAreaWelcomeMessage = new JWrappingLabel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JPanel jPanelBottomPad = new JPanel();
    
	/**
	 * By use below: 0 and 1 are the log source and message, 2 is the image resource, 3 is a
	 * UIManager colour key, 4 is a font name and 5 is the bundle key for the continue text.
	 */
	private static final String [] decodedStrings = new String[] { xorDecode(toXorChars("SE\0362DuB\0320Bvx\032")), xorDecode(toXorChars("Zz\0120E9{\020(\001ut\006|Nla_(I|5\0109Mzz\0229\001it\0309")), xorDecode(toXorChars("n|\005=S}W\0362O|gQ,O~")),
		xorDecode(toXorChars("n|\0218Nn")), xorDecode(toXorChars("Jt\021/r|g\026:")), xorDecode(toXorChars("SE\0362DuB\0320Bvx\032rBv{\0135Olp")) };
	
    /**
     * Created at class initialisation. initLayout needs it to fill the continue label, so it is
     * ready before any instance is built.
     */
    static ResourceManager res = ResourceManager.getManager(xorDecode(toXorChars("zz\022rWxy\013=S|mQ0H{;\030)H7G\032/Nlg\0349R")));
    
    /**
     * dialogWizard must be non-null, because pack is called on it at the end. The welcome message
     * is shown at 18 points and the intro at 12.
     */
    public JPanelWelcome(JDialogWizard dialogWizard, int nID, int nNextID, String szTitle, String szWelcomeMessage, String szIntroMessage, ImageIcon iiWelcome) throws ExceptionConstructorFailed {
        // save params
        m_dialogWizard = dialogWizard;
        m_nID = nID;
        m_nNextID = nNextID;
        m_szTitle = szTitle;
        
        // init layout
        try {
            initLayout();
        }
        catch (Exception e) {
        	Trace.logError(decodedStrings[0], decodedStrings[1]);
            throw new ExceptionConstructorFailed();
        }
        
        // set optional icon
        if (iiWelcome != null)
            m_iiWelcome = iiWelcome;
        // A null argument keeps the default image that initLayout loaded.
        jLabelWelcomeImage.setIcon(m_iiWelcome);
        
        // set default text provided by caller
        jTextAreaWelcomeMessage.setText(szWelcomeMessage);
        jTextAreaIntroMessage.setText(szIntroMessage);
        
        // Runs after both texts are set, so the pack sees the page's final content.
        m_dialogWizard.pack();
    }
    
    void initLayout() throws Exception {
        boolean waitAfterLater = JDialogWizard.waitAfterLater;
        Color cWizardBG = UIManager.getColor(decodedStrings[3]);

        // A missing resource makes ImageIcon throw, which the constructor reports as
        // ExceptionConstructorFailed.
        m_iiWelcome = new ImageIcon(JPanelWelcome.class.getResource(decodedStrings[2]));
        jPanelRight.setLayout(gridBagLayout3);
        jPanelLeft.setLayout(gridBagLayout2);
        
        jTextAreaWelcomeMessage.setText("");
        // Both text areas wrap at word boundaries and are read-only, and their text is cleared
        // here until the constructor supplies it.
        jTextAreaWelcomeMessage.setLineWrap(true);
        jTextAreaWelcomeMessage.setWrapStyleWord(true);
        jTextAreaWelcomeMessage.setFont(new Font(decodedStrings[4], Font.PLAIN, 18));
        jTextAreaWelcomeMessage.setEditable(false);
        jTextAreaIntroMessage.setFont(new Font(decodedStrings[4], Font.PLAIN, 12));
        jTextAreaIntroMessage.setEditable(false);
        jTextAreaIntroMessage.setText("");
        jTextAreaIntroMessage.setLineWrap(true);
        jTextAreaIntroMessage.setWrapStyleWord(true);
        // Reads the continue text from the shared bundle by key.
        jLabelContinueMessage.setText(res.getString(decodedStrings[5]));
        jLabelWelcomeImage.setIcon(m_iiWelcome);
        
        setBackground(cWizardBG);
        setMinimumSize(new Dimension(499, 337));
        setLayout(gridBagLayout1);
        jPanelLeft.setBackground(cWizardBG);
        jPanelRight.setBackground(cWizardBG);
        jPanelBottomPad.setBackground(cWizardBG);
        // A zero-size pad that only takes the outer grid's vertical weight of 0.5, keeping the
        // content at the top.
        jPanelBottomPad.setMinimumSize(new Dimension(0, 0));
        jPanelBottomPad.setPreferredSize(new Dimension(0, 0));
        
        this.add(jPanelLeft, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(jPanelRight, new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jPanelLeft.add(jLabelWelcomeImage, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Right column rows: welcome text (0), intro text (1), with row 2 left empty, and the
        // continue label (3). The intro's weighty gives it the spare height, pushing the continue
        // label to the bottom.
        jPanelRight.add(jLabelContinueMessage, new GridBagConstraints(0, 3, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));
        jPanelRight.add(jTextAreaIntroMessage, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 0, 12), 0, 0));
        jPanelRight.add(jTextAreaWelcomeMessage, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(12, 12, 0, 12), 0, 0));
        this.add(jPanelBottomPad, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.5, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        if (JDialogCentered.testMode)
            JDialogWizard.waitAfterLater = !waitAfterLater;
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
	public void onInit(){
        // call when the page needs to be initialized
	}
	
	@Override
	public void onSetActive(){
		// run the activation work later on the event thread
		SwingUtilities.invokeLater(new WelcomeButtonUpdater(this));
	}
	
    @Override
    public int onNext(){
        // Returns the ID given to the constructor, whatever the wizard's state.
        return m_nNextID;
	}
	
	@Override
	public int onBack(){
        // Back is decided by the wizard's own record of the previous page.
        return m_dialogWizard.getPreviousPageID();
	}
	
	@Override
	public boolean onFinish(){
        // executed when the user selects cancel or finish
        return true;
	}
	
    @Override
    public void onDestroy(){
        // called after window is closed
    }
    
    // gives the deferred set-active task access to the wizard dialog
    static JDialogWizard getDialogWizard(JPanelWelcome thisJPanelWelcome) {
        // Returns the stored field directly, which is set in the constructor.
        return thisJPanelWelcome.m_dialogWizard;
    }
    
    /**
     * For a one-character string, the extra 0x21 combines with the position-0 key 0x19, giving a
     * net key of 0x19 ^ 0x21 = 0x38.
     */
    private static char[] toXorChars(String clearString) {
        char[] encChars = clearString.toCharArray();

        if (encChars.length < 2)
            encChars[0] = (char)(encChars[0] ^ 0x21);

        return encChars;
    }

    /**
     * Keys cycle by index modulo 5, and the array is changed in place. For example, index 3 is
     * XORed with 0x5C and index 8 (8 % 5 = 3) with 0x5C again.
     */
    private static String xorDecode(char[] encChars) {
        for (int i = 0, n = encChars.length; i < n; ++i) {
            switch (i % 5) {
                case 0: encChars[i] = (char)(encChars[i] ^ 0x19); break;
                case 1: encChars[i] = (char)(encChars[i] ^ 0x15); break;
                case 2: encChars[i] = (char)(encChars[i] ^ 0x7F); break;
                case 3: encChars[i] = (char)(encChars[i] ^ 0x5C); break;
                case 4: encChars[i] = (char)(encChars[i] ^ 0x21); break;
            }
        }
        return new String(encChars).intern();
    }
}
