/*
 * Frames one wizard page under a header that holds a bold title, a wrapping message and an icon on
 * the right, with an etched divider line between the header and a card area that holds the page.
 * setComponentPanel installs the page once, together with its header text and icon. After that,
 * every InterfaceWizardPanel call is forwarded to that page, with fixed fallbacks while none is
 * installed: an empty title, ID -1, next and back -1, and finish true. The preferred size is
 * raised to at least 499 by 311. Default header strings and resource names are decoded at class
 * initialisation by the same XOR scheme as the other panels, with different keys.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionAlreadyExists;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class JPanelInterior extends JPanel implements InterfaceWizardPanel {
	// static public constants
	public static final int PREFERRED_WIDTH = 499;
	/**
	 * Lower bounds applied in getPreferredSize, together with PREFERRED_WIDTH.
	 */
	public static final int PREFERRED_HEIGHT = 311;
	
	// assets
	ImageIcon m_iiHeader;
    
    // layout
    JLabel jLabelHeaderIcon = new JLabel();
    JWrappingLabel jLabelHeaderMessage = new JWrappingLabel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JLabel jLabelHeaderTitle = new JLabel();
    JPanel jPanelDividerTop = new JPanel();
    JPanel jPanelWizardHeader = new JPanel();
    /**
     * The card container holds at most one card, because setComponentPanel refuses a second one.
     * The card's name is the page ID as a string.
     */
    JPanel JPanelWizardPage = new JPanel();
    CardLayout cardLayout1 = new CardLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * By use below: 0 and 1 are the default title and message, 2 is a font name, 3 is the header
	 * icon resource, 4 is a UIManager colour key, 5 is the error message and 6 is the log source.
	 */
	private static final String [] decodedStrings = new String[] { xorDecode(toXorChars("\037\0178,W;\007+%\022")), xorDecode(toXorChars("\037\0178,W+\013,*\005&\036+ \030!")), xorDecode(toXorChars("\034\0171:$*\0346/")),
		xorDecode(toXorChars("8\007%(\005+&:(\023*\034q9\031(")), xorDecode(toXorChars("8\0071-\0308")), xorDecode(toXorChars("\014\001*%\023o\0000=W#\017&i\030:\032\177=\037*N6'\003*\0346&\005o\036>.\022")), xorDecode(toXorChars("\005>>'\022#'1=\022=\0070;")) };
    
    /**
     * Builds only the frame. Until setComponentPanel is called, every delegating method returns
     * its fallback.
     */
    public JPanelInterior() throws ExceptionConstructorFailed {
        try {
            initLayout();
        }
        catch (Exception e) {
        	Trace.logError(decodedStrings[6], decodedStrings[5]);
            throw new ExceptionConstructorFailed();
        }
    }
    
    void initLayout() throws Exception {
    	// A missing resource makes ImageIcon throw, which the constructor reports as
    	// ExceptionConstructorFailed.
    	m_iiHeader = new ImageIcon(JPanelInterior.class.getResource(decodedStrings[3]));

    	jPanelWizardHeader.setBackground(UIManager.getColor(decodedStrings[4]));
    	// The minimum width matches PREFERRED_WIDTH, so the header never asks for less than the
    	// panel's width floor.
    	jPanelWizardHeader.setMinimumSize(new Dimension(499, 58));
        jPanelWizardHeader.setLayout(gridBagLayout2);
        // A 2-pixel-high strip whose etched border draws the line between the header and the page.
        jPanelDividerTop.setMinimumSize(new Dimension(14, 2));
        jPanelDividerTop.setPreferredSize(new Dimension(14, 2));
    	jPanelDividerTop.setBorder(BorderFactory.createEtchedBorder());
        jLabelHeaderTitle.setText(decodedStrings[0]);
        jLabelHeaderTitle.setFont(new Font(decodedStrings[2], Font.BOLD, 12));
        jLabelHeaderMessage.setText(decodedStrings[1]);
        jLabelHeaderIcon.setMinimumSize(new Dimension(49, 49));
        jLabelHeaderIcon.setIcon(m_iiHeader);
        JPanelWizardPage.setLayout(cardLayout1);
        this.setLayout(gridBagLayout1);
        
    	// Header grid: title in row 0 and message in row 1, with the message's weightx taking the
    	// spare width, and the icon in column 1 spanning both rows.
    	jPanelWizardHeader.add(jLabelHeaderTitle, new GridBagConstraints(0, 0, 1, 1, 0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 12), 0, 0));
    	jPanelWizardHeader.add(jLabelHeaderMessage, new GridBagConstraints(0, 1, 1, 1, 0.5, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 24, 12, 12), 0, 0));
    	jPanelWizardHeader.add(jLabelHeaderIcon, new GridBagConstraints(1, 0, 1, 2, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));

        // Outer rows are the header (0), the divider (1) and the page (2). Only the page has
        // weighty, so it gets all of the extra height.
        this.add(JPanelWizardPage, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.5d, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 11, 11), 0, 0));
        this.add(jPanelDividerTop, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.add(jPanelWizardHeader, new GridBagConstraints(0, 0, 1, 1, 0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }
    
    /**
     * panel must be a JPanel, or the cast throws ClassCastException. The duplicate check runs
     * before anything is added, so a refused call leaves the frame unchanged. For example, a page
     * with ID 3 is added as the card "3".
     */
    public void setComponentPanel(String szTitle, String szMessage, ImageIcon iiHeader, InterfaceWizardPanel panel) throws ExceptionAlreadyExists {
        if (JPanelWizardPage.getComponents().length > 0)
            throw new ExceptionAlreadyExists();
        
        JPanel comp = (JPanel)panel;
        String id = Integer.toString(panel.getID());
        JPanelWizardPage.add(id, comp);
        
        jLabelHeaderTitle.setText(szTitle);
        jLabelHeaderMessage.setText(szMessage);
        
        // A null icon keeps the default loaded in initLayout, because a second call never gets
        // this far.
        if (iiHeader != null)
            m_iiHeader = iiHeader;
        jLabelHeaderIcon.setIcon(m_iiHeader);
    }
    
	/**
	 * @return Returns the szTitle.
	 */
	@Override
	public String getTitle() {
        // Each delegating method takes components[0] and assumes that it is the panel installed by
        // setComponentPanel.
        Component [] components = JPanelWizardPage.getComponents();
        if (components.length > 0)
            return ((InterfaceWizardPanel)components[0]).getTitle();
        else
            return "";
	}

	/**
	 * @return Returns the nID.
	 */
	@Override
	public int getID() {
        Component [] components = JPanelWizardPage.getComponents();
        if (components.length > 0)
            return ((InterfaceWizardPanel)components[0]).getID();
        else
            return -1;
	}
	
	
	@Override
	public void onInit(){
        Component [] components = JPanelWizardPage.getComponents();
        if (components.length > 0)
            ((InterfaceWizardPanel)components[0]).onInit();
	}
	
	@Override
	public void onSetActive(){
        Component [] components = JPanelWizardPage.getComponents();
        if (components.length > 0)
            ((InterfaceWizardPanel)components[0]).onSetActive();
	}
	
    /**
     * With no page installed, -1 is returned, the same value the completion page uses for no next
     * page.
     */
    @Override
    public int onNext(){
        Component [] components = JPanelWizardPage.getComponents();
        if (components.length > 0)
            return ((InterfaceWizardPanel)components[0]).onNext();
        else
            return -1;
	}
	
	@Override
	public int onBack(){
        Component [] components = JPanelWizardPage.getComponents();
        if (components.length > 0)
            return ((InterfaceWizardPanel)components[0]).onBack();
        else
            return -1;
	}
	
	/**
	 * With no page installed, finishing is allowed.
	 */
	@Override
	public boolean onFinish(){
        Component [] components = JPanelWizardPage.getComponents();
        if (components.length > 0)
            return ((InterfaceWizardPanel)components[0]).onFinish();
        else
            return true;
	}
	
    @Override
    public void onDestroy(){
        Component [] components = JPanelWizardPage.getComponents();
        if (components.length > 0)
            ((InterfaceWizardPanel)components[0]).onDestroy();
    }
    
    /**
     * Each dimension is only raised, never lowered. For example, a layout size of 420 by 350
     * becomes 499 by 350.
     */
    @Override
    public Dimension getPreferredSize() {
    	Dimension dimension = super.getPreferredSize();

        if (dimension.width < JPanelInterior.PREFERRED_WIDTH)
        	dimension.width = JPanelInterior.PREFERRED_WIDTH;
        
        if (dimension.height < JPanelInterior.PREFERRED_HEIGHT)
        	dimension.height = JPanelInterior.PREFERRED_HEIGHT;
        
        return dimension;
    }

    /**
     * For a one-character string, the extra 0x77 combines with the position-0 key 0x4F in
     * xorDecode, giving a net key of 0x4F ^ 0x77 = 0x38.
     */
    private static char[] toXorChars(String clearString) {
        char[] encChars = clearString.toCharArray();
        if (encChars.length < 2)
            encChars[0] = (char)(encChars[0] ^ 0x77);

        return encChars;
    }

    /**
     * Same in-place cycle of five keys by index modulo 5 as the other panels, with this class's
     * own key values. For example, index 6 uses the position-1 key 0x6E.
     */
    private static String xorDecode(char[] encChars) {
        for (int i = 0, n = encChars.length; i < n; ++i) {
            switch (i % 5) {
                case 0: encChars[i] = (char)(encChars[i] ^ 0x4F); break;
                case 1: encChars[i] = (char)(encChars[i] ^ 0x6E); break;
                case 2: encChars[i] = (char)(encChars[i] ^ 0x5F); break;
                case 3: encChars[i] = (char)(encChars[i] ^ 0x49); break;
                case 4: encChars[i] = (char)(encChars[i] ^ 0x77); break;
            }
        }
        return new String(encChars).intern();
    }
}
