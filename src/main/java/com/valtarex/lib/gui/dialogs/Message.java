package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Convienience class that displays a modal message dialog containing a string of text along
 *  with an OK button.
 */
public class Message {
    public static final String CNAME = xorString(xorChars("=$\0116i\027$"));
    static ResourceManager resources = ResourceManager.getManager(xorString(xorChars("\023.\027k~\021-\016$z\0259T)a\022o\0350a^\023\0376g\0053\031 {")));
    public static final int DEFAULT_COLUMN_COUNT = 35;
    public static int m_nRvalue = -1;
    // Dispatch flag checked after an inline run; normally 0.
    public static int inlineDispatch;
    public static int testDispatch;

    private static final String[] strings = {
        xorString(xorChars("X")),
        xorString(xorChars("X")),
        xorString(xorChars("=$\0116i\027$T7m\0212\025+")),
        xorString(xorChars("3.\017)lP/\0251(\003)\0252(\004)\037ez\025 \011*fP,\0376{\021&\037")),
        xorString(xorChars("=$\0116i\027$")),
        xorString(xorChars("=$\0116i\027$Z2a\004)Z$(\"$\0336g\036")),
        xorString(xorChars("\"$\0336g\036a7 {\003 \035 ")),
        xorString(xorChars("59\031 x\004(\025+2P")),
        xorString(xorChars("3.\017)lP/\0251(\003)\0252(\004)\037ee\0252\011$o\025")),
        xorString(xorChars("=$\0116i\027$@e"))
    };

    /**
     * Displays a modal message dialog containing the specified message
     * @param parent a Component that identifies the parent of the dialog
     * @param msg  Must not be null
     */
    public static void show(Component parent, String msg) {
        show(parent, msg, null);
    }



    /**
     * Displays a modal message dialog containing the specified message
     * and sets focus to the specified comp if the dialog is closed
     * @param parent a Component that identifies the parent of the dialog
     * @param msg  the String to warn the user of
     * @param comp to which focus should be set, may be null
     */
    public static void show(Component parent, String msg, Component comp) {
        if (SwingUtilities.isEventDispatchThread()) {
            JOptionPaneFixedSize.showMessageDialog(parent, msg);
            if (comp == null) {
                return;
            }
            comp.requestFocus();
            if (inlineDispatch == 0) {
                return;
            }
        }
        try {
            SwingUtilities.invokeAndWait(new SyncMessageRunnable(parent, msg, comp));
        } catch (Exception ex) {
            Trace.logError(CNAME, strings[8]);
            Trace.logError(CNAME, strings[9] + msg);
            Trace.logError(CNAME, strings[7] + ex.getMessage());
        }
    }

    /**
     * Displays the message dialog later on the event dispatch thread.
     */
    public static void invokeLater(final Component parent, final String msg) {
        invokeLater(parent, msg, null);
    }

    /**
     * Displays the message dialog later on the event dispatch thread
     * and sets focus to the specified comp afterwards.
     */
    public static void invokeLater(final Component parent, final String msg, final Component comp) {
        SwingUtilities.invokeLater(new AsyncMessageRunnable(parent, msg, comp));
    }

    /**
     * Displays a reason message built from the message and the reason
     */
    public static void show(final Component parent, String title, String message, String reason) {
        String reason_desc = resources.getString(strings[2]);
        showReasonMessage(parent, title, message + strings[1] + reason_desc + strings[0] + reason);
    }

    public static void showReasonMessage(final Component parent, String title, String msgBody) {
        Runnable r = new ReasonMessageRunnable(msgBody, parent, title);
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            if (inlineDispatch == 0) {
                return;
            }
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception ex) {
            Trace.logError(CNAME, strings[3], ex);
        }

    }

    public static int showReasonMessage(final Component parent, String title, String msgBody, int msgType, int optionType, boolean noClip) {
        Runnable r = new ReasonResultRunnable(msgType, noClip, msgBody, optionType, parent, title);
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            if (inlineDispatch == 0) {
                return m_nRvalue;
            }
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception ex) {
            Trace.logError(strings[4], strings[3], ex);
            return -1;
        }
        return m_nRvalue;
    }


    public static void main(String[] args) {
        try {
            JFrame jf = new JFrame();
            JButton jb_ReasonMsg = new JButton(strings[6]);
            jb_ReasonMsg.addActionListener(new ReasonMessageListener(jf));
            JButton jb_ShowMsg = new JButton(strings[5]);
            jb_ShowMsg.addActionListener(new ShowMessageListener(jf));
            jf.getContentPane().setLayout(new GridLayout(1, 0));
            jf.getContentPane().add(jb_ReasonMsg);
            jf.getContentPane().add(jb_ShowMsg);
            jf.pack();
            jf.setVisible(true);

        } catch (Exception x) {
        }
    }

    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ '\b');
        }
        return chars;
    }

    private static String xorString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }

}
