package com.valtarex.lib.gui.panels;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 *
 *  This class is used primarily used to display splash screens without any
 *  wrapping frame. It is used used just like as a Frame or Dialog, just with
 *  no frame.
 */
public class JWindowSplash extends JWindow
{
    JPanel jPanelSplash = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel jLabelSplash = new JLabel();
    ImageIcon m_iiSplash =
    new ImageIcon(JWindowSplash.class.getResource(decodedStrings[6]));

    /**
     *  Constructs a JWindowSplash without frame
     *
     * @param image         The image to display on the splash screen. Use null
     *      for the default one in the jar
     * @exception ExceptionConstructorFailed
     */
    public JWindowSplash(final ImageIcon image)
        throws ExceptionConstructorFailed
    {
        if ( null != image )
        {
            m_iiSplash = image;
        }

        try
        {
            initLayout();

            pack();
        }
        catch ( final Exception e )
        {
            Trace.logError(decodedStrings[1],
                           decodedStrings[5],
                           e);
            throw new ExceptionConstructorFailed();
        }
    }

    private void initLayout()
        throws Exception
    {
        jPanelSplash.setLayout(gridBagLayout1);
        jLabelSplash.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelSplash.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabelSplash.setIcon(m_iiSplash);
        jPanelSplash.setBackground(Color.white);

        getContentPane().add(jPanelSplash,
                             decodedStrings[4]);
        jPanelSplash.add(jLabelSplash, new GridBagConstraints(0,
                                                              0,
                                                              1,
                                                              1,
                                                              0.5,
                                                              0.5,
                                                              GridBagConstraints.CENTER,
                                                              GridBagConstraints.BOTH,
                                                              new Insets(0, 0, 0, 0),
                                                              0,
                                                              0));
    }

    /**
     *  Sets the visibility of the splash screen
     *
     * @param value true to make visible
     */
    @Override
    public void setVisible(final boolean value)
    {
        if ( value )
        {
            final Dimension dm = this.getSize();
            final Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();

            this.setLocation(( ds.width - dm.width ) / 2,
                             ( ds.height - dm.height ) / 2);
        }

        super.setVisible(value);
    }

    /**
     *  main method
     *
     * @param args command-line args
     */
    public static void main(final String[] args)
    {
        final Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
        final JFrame frame = new JFrame(decodedStrings[2]);
        frame.setLocation(( ds.width - 500 ) / 2,
                          ( ds.height - 300 ) / 2);
        frame.setSize(500,
                      300);
        final ImageIcon splashImage =
        new ImageIcon(JWindowSplash.class.getResource(decodedStrings[3]));

        try
        {
            final JWindowSplash splash = new JWindowSplash(splashImage);
            splash.setVisible(true);

            try
            {
                Thread.sleep(8000);
            }
            catch ( final Exception x )
            {}

            splash.setVisible(false);
            splash.dispose();
        }
        catch ( final ExceptionConstructorFailed x )
        {
            Trace.logError(decodedStrings[1],
                           decodedStrings[0],
                           x);
        }

        frame.setVisible(true);
    }



/**
 * Converts the string to chars; when it is shorter than two characters,
 * the first character is XORed with 0x26.
 *@param s
 *@return    the chars of the string
 */
    private static char[] toCharArrayXor(String s) {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x26);
        return ac;
    }


/**
 * XORs each char with a five-value repeating key and returns the interned result.
 *@param ac
 *@return    the decoded string
 */
    private static String xorToString(char ac[]) {
        int i = ac.length;
        char ac1[] = ac;
        for(int j = 0; j < i; j++) {
            char c2 = ac1[j];
            int k;
            switch(j % 5) {
            default:
                k = 38;
                break;

            case 0:
                k = 78;
                break;

            case 1:
                k = 28;
                break;

            case 2:
                k = 4;
                break;

            case 3:
                k = 116;
                break;
            }
            ac1[j] = (char)(c2 ^ k);
        }

        return (new String(ac1)).intern();
    }



    private static final String decodedStrings[] = {
    xorToString(toCharArrayXor("\015sq\030Bnrk\000\006-na\025R+<p\034Cnot\030G=t$\003O xk\003")),
    xorToString(toCharArrayXor("\004Km\032B!kW\004J/ol")),
    xorToString(toCharArrayXor("\035lh\025U&<S\035H*ssTb+qk")),
    xorToString(toCharArrayXor("=lh\025U&2t\032A")),
    xorToString(toCharArrayXor("\015yj\000C<")),
    xorToString(toCharArrayXor("\015sq\030Bnrk\000\006\"}}TI;h$\000N+<w\004J/olTQ'r`\033Q")),
    xorToString(toCharArrayXor("=lh\025U&2t\032A"))
    };
}
