package com.valtarex.lib.gui.dialogs;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class centers itself on it's parents Gui, or on the screen if there is no visible parent.
 * 
 */
public class JDialogCentered extends JDialog implements ActionListener
{
    /**
     * Constructs an instance of JDialogCentered.java.
     * 
     * @param frame
     */
    public JDialogCentered(Frame frame, String sTitle, boolean boolModal)
    {
        super(frame, sTitle, boolModal);
        m_cParent = frame;
        registerEscapeKey();
    }

    /**
     * Constructs an instance of JDialogCentered.java.
     * 
     * @param dialog
     */
    public JDialogCentered(Dialog dialog, String sTitle, boolean boolModal)
    {
        super(dialog, sTitle, boolModal);
        m_cParent = dialog;
        registerEscapeKey();
    }

    /**
     * Constructs an instance of JDialogCentered.java.
     * 
     * @param frame
     * @param boolModal
     */
    public JDialogCentered(Frame frame, boolean boolModal)
    {
        super(frame, "", boolModal);
        m_cParent = frame;
        registerEscapeKey();
    }

    /**
     * Constructs an instance of JDialogCentered.java.
     */
    public JDialogCentered()
    {
        super((JDialog)null, "", false);
        m_cParent = null;
        registerEscapeKey();
    }

    // Parent component
    protected Container m_cParent = null;
    // Escape key
    protected static String ESCAPE_KEY = decodeString(toXorChars("\004re\0276$"));

    /**
     * Places dialog based on parent.
     * 
     * @param bIsVisible
     */
    public void setVisible(boolean bIsVisible)
    {
        if ((bIsVisible) && (!isVisible()))
        {
            Dimension dimScreen = null;
            Rectangle rectParent = null;

            // Get the screensize
            dimScreen = Toolkit.getDefaultToolkit().getScreenSize();

            // If we have a parent...
            if ((m_cParent != null) && (m_cParent.isVisible()))
            {
                rectParent = m_cParent.getBounds();
            }
            else
            {
                // Center on the screen if we dont have a parent
                rectParent = new Rectangle(0, 0, (int)dimScreen.getWidth(), (int)dimScreen
                    .getHeight());
            }
            // Figure out centered location
            Rectangle rectContainerBounds = getBounds();
            int nX = (rectParent.x + ((rectParent.width - rectContainerBounds.width) / 2));
            int nY = (rectParent.y + ((rectParent.height - rectContainerBounds.height) / 2));
            // Make sure it is based from the top left corner
            if (nX < 0)
            {
                nX = 0;
            }
            // Make sure it fits on the screen
            else if ((nX + rectContainerBounds.width) >= dimScreen.getWidth())
            {
                nX = ((int)dimScreen.getWidth() - rectContainerBounds.width);
            }
            // Make sure it is based from the top left corner
            if (nY < 0)
            {
                nY = 0;
            }
            // Make sure it fits on the screen
            else if ((nY + rectContainerBounds.height) >= dimScreen.getHeight())
            {
                nY = ((int)dimScreen.getHeight() - rectContainerBounds.height);
            }
            // Set the location
            setLocation(nX, nY);
        }
        // Set the dialog to be visible
        super.setVisible(bIsVisible);
    }

    /**
     * Overrides the preferred size so that the title text will fit when creating the dialogs.
     */
    public Dimension getPreferredSize()
    {
        Dimension dimPrefSize = super.getPreferredSize();
        int nTitleWidth = getTitleWidth();
        if (nTitleWidth > dimPrefSize.width)
        {
            dimPrefSize.width = nTitleWidth;
            return dimPrefSize;
        }
        return dimPrefSize;
    }

    /**
     * Overrides the set title method so that it will grow if needed if already visible.
     */
    public void setTitle(String sTitle)
    {
        m_nTitleWidth = -1;
        super.setTitle(sTitle);
        if (isVisible())
        {
            pack();
        }
    }

    /**
     * Figures out the required size of the Title
     * 
     * @return int - The size of the title in pixels
     */
    private int getTitleWidth()
    {
        if (m_nTitleWidth >= 0)
        {
            return m_nTitleWidth;
        }
        // Get the title text
        String sTitle = getTitle();
        if (sTitle == null)
        {
            sTitle = "";
        }
        Font fontTitleLabel = UIManager.getFont(strings[1]);
        FontMetrics fontMetrics = getFontMetrics(fontTitleLabel);
        m_nTitleWidth = SwingUtilities.computeStringWidth(fontMetrics, sTitle);
        // Add the widths of the title bar icons
        m_nTitleWidth += UIManager.getIcon(strings[0]).getIconWidth()
            + UIManager.getIcon(strings[2]).getIconWidth()
            + UIManager.getIcon(strings[4]).getIconWidth()
            + UIManager.getIcon(strings[3]).getIconWidth();
        // Add a margin
        m_nTitleWidth = (int)(m_nTitleWidth / 0.8);
        // Make sure it doesn't fall off the screen
        if (m_nTitleWidth > SCREEN_WIDTH)
        {
            m_nTitleWidth = SCREEN_WIDTH;
        }
        return m_nTitleWidth;
    }

    private int m_nTitleWidth = -1;
    private static final int SCREEN_WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;

    /**
     * Overrides actionPerformed so that it can handle EscKey.
     * 
     * @param event -
     *            ActionEvent
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getActionCommand().equals(ESCAPE_KEY))
        {
            if (!doEscape())
            {
                // Hide window
                setVisible(false);
                // Get rid of memory
                dispose();
            }
        }
    }

    /**
     * Do something on escape. (Used to override)
     */
    public boolean doEscape()
    {
        return (false);
    }

    public static boolean testMode = false;
    private static final String[] strings = {
        decodeString(toXorChars("\010or\0234/`j04 lcX/\"nh")),
        decodeString(toXorChars("\010or\0234/`j04 lcX2(uj\023\000.or")),
        decodeString(toXorChars("\010or\0234/`j04 lcX%-nu\023\017\"nh")),
        decodeString(toXorChars("\010or\0234/`j04 lcX/\"nh\037 8He\031(")),
        decodeString(toXorChars("\010or\0234/`j04 lcX+ yo\033/;dO\025)/")), };

    /*
     * Utility methods and variables.
     */
    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x46;
        return chars;
    }

    private static String decodeString(char[] chars)
    {
        for (int i = 0, len = chars.length; i < len; ++i)
        {
            switch (i % 5)
            {
                case 0:
                    chars[i] ^= 'A';
                    break;
                case 1:
                    chars[i] ^= 1;
                    break;
                case 2:
                    chars[i] ^= 6;
                    break;
                case 3:
                    chars[i] ^= 118;
                    break;
                default:
                    chars[i] ^= 'F';
                    break;
            }
        }
        return new String(chars).intern();
    }

    private void registerEscapeKey()
    {
        getRootPane().registerKeyboardAction(this, ESCAPE_KEY,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

}
