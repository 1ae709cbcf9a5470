package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 *  Fixed Size dialog box
 */
public class JOptionPaneFixedSize extends JOptionPane {
    public static final String CNAME = xorString(xorChars("\010v%=|-W\005({'\177<1p&j<3p"));
    static ResourceManager res = ResourceManager.getManager(xorString(xorChars("!V8gc#U!(g'A{%| \0272<|lk0:z7K6,f")));

    private static final String[] strings = {
        xorString(xorChars("\010v%=|-W\005({'\177<1p&j<3plT0:f#^0\035|6U0")),
        xorString(xorChars("\015I! z,i4'plM<=y'm01a")),
        xorString(xorChars("\010v%=|-W\005({'\177<1p&j<3plP;9`6m<=y'")),
        xorString(xorChars("\003\0313(|.L',5/\\&:t%\\u/z.U:>fbP;i$r\031&,v-W1:;")),
        xorString(xorChars("\026Q<:5+Ju(56\\&=5$X<%`0\\u$p1J4.pl"))
    };

    /** Creates a new instance */
    public JOptionPaneFixedSize() {
    }

    /*Creates and returns a new <code>JDialog</code> wrapping
     * <code>this</code> centered on the <code>parentComponent</code>
     * in the <code>parentComponent</code>'s frame.
     * <code>title</code> is the title of the returned dialog.
     * The returned <code>JDialog</code> will not be resizable by the
     * user, however programs can invoke setResizable on the
     * <code>JDialog</code> instance to change this property.
     *
     * @param 	parentComponent	determines the <code>Frame</code>
     *			in which the dialog is displayed
     * @param 	title		the title string for the dialog
     * @return 			JDialog
     */
    public JDialog createDialog(Component parentComponent, String title) {
        JDialog dialog = super.createDialog(parentComponent, title);
        dialog.setResizable(false);

        return dialog;
    }

    /** Brings up an information-message dialog with a title from the resources.
     * @param 	parentComponent determines the <code>Frame</code> in which the
     *			dialog is displayed; if <code>null</code>, or if the
     *			<code>parentComponent</code> has no <code>Frame</code>, a
     *			default <code>Frame</code> is used
     * @param 	message   the <code>Object</code> to display
     */
    public static void showMessageDialog(Component parentComponent, 
        Object message) {
        showMessageDialog(parentComponent, message,
                res.getString(strings[0]), INFORMATION_MESSAGE);
    }

    /** Brings up a dialog that displays a message using a default
     * icon determined by the <code>messageType</code> parameter.
     * @param parentComponent determines the <code>Frame</code>
     *			in which the dialog is displayed; if
     *			<code>null</code>, or if the
     *			<code>parentComponent</code> has no
     *			<code>Frame</code>, a
     *			default <code>Frame</code> is used
     * @param message   the <code>Object</code> to display
     * @param title     the title string for the dialog
     * @param messageType the type of message to be displayed:
     *	ERROR_MESSAGE,
     *	INFORMATION_MESSAGE,
     *	WARNING_MESSAGE,
     *	or PLAIN_MESSAGE
     */
    public static void showMessageDialog(Component parentComponent, 
        Object message, String title,
        int messageType) {
        showMessageDialog(parentComponent, message, title, messageType, null);
    }

    /** Brings up a dialog displaying a message, specifying all parameters.
     *
     * @param parentComponent determines the <code>Frame</code> in
     *			which the dialog is displayed; if
     *			<code>null</code>, or if the
     *			<code>parentComponent</code> has no
     *			<code>Frame</code>, a default
     *			<code>Frame</code> is used
     * @param message   the <code>Object</code> to display
     * @param title     the title string for the dialog
     * @param messageType the type of message to be displayed
     *	ERROR_MESSAGE,
     *	INFORMATION_MESSAGE,
     *	WARNING_MESSAGE,
     *	or PLAIN_MESSAGE
     * @param icon      an icon to display in the dialog that helps the user
     *				identify the kind of message that is being displayed
     */
    public static void showMessageDialog(Component parentComponent, 
        Object message,
        String title, int messageType,
        Icon icon) {
        showOptionDialog(parentComponent, message, title,
                DEFAULT_OPTION, messageType,
                icon, null, null);
    }


    /** Shows a question-message dialog requesting input from the user. The
     * dialog uses the default frame.
     * @param message the message to display to the user.
     * @return user's input, or <code>null</code> meaning the user
     *		canceled the input
     */
    public static String showInputDialog(Object message) {
        return showInputDialog(null, message);
    }

    /** Shows a question-message dialog requesting input from the user
     * parented to <code>parentComponent</code>.
     * @param parentComponent the parent <code>Component</code> for the
     *			dialog.
     * @param message  the <code>Object</code> to display
     * @return user's input, or <code>null</code> meaning the user
     *		canceled the input
     */
    public static String showInputDialog(Component parentComponent, 
        Object message) {
        return showInputDialog(parentComponent, message, res.getString(strings[2]),
                QUESTION_MESSAGE);
    }

    /** Shows a dialog requesting input from the user and
     * parented to <code>parentComponent</code>.
     * @param parentComponent the parent <code>Component</code> for the
     *			dialog.
     * @param message  the <code>Object</code> to display
     * @param title     the <code>String</code> to display in the
     *			dialog title bar
     * @param messageType the type of message to be displayed
     *	WARNING_MESSAGE,
     *	QUESTION_MESSAGE,
     *	INFORMATION_MESSAGE,
     *	ERROR_MESSAGE,
     *	PLAIN_MESSAGE
     * @return user's input, or <code>null</code> meaning the user
     *		canceled the input
     */
    public static String showInputDialog(Component parentComponent, 
        Object message, String title,
        int messageType) {
        return (String) showInputDialog(parentComponent, message, title,
                messageType, null, null, null);
    }


    /** Prompts the user for input in a blocking dialog where the
     * initial selection, possible selections, and all other options can
     * be specified. The user will able to choose from
     * <code>selectionValues</code>, where <code>null</code> implies the
     * user can input
     * whatever they wish, usually by means of a <code>JTextField</code>.
     * <code>initialSelectionValue</code> is the initial value to prompt
     * the user with.  It is up to the UI to decide how best to represent
     * the <code>selectionValues</code>, but usually a way to do this is by
     * using a <code>JComboBox</code>.
     * @param parentComponent the parent <code>Component</code> for the
     *			dialog
     * @param message the <code>Object</code> to display
     * @param title the <code>String</code> to display in the dialog
     *			title bar
     * @param messageType the type of message to be displayed
     * @param icon the <code>Icon</code> image to display
     * @param selectionValues an array of <code>Object</code>s that
     *			gives the possible selections
     * @param initialSelectionValue the value used to initialize the input
     *			field
     * @return user's input, or <code>null</code> meaning the user
     *		canceled the input
     */
    public static Object showInputDialog(Component parentComponent, 
        Object message,
        String title, int messageType,
        Icon icon, Object[] selectionValues,
        Object initialSelectionValue) {
        JOptionPane pane = new JOptionPane(message, messageType,
                OK_CANCEL_OPTION, icon,
                null, null);

        pane.setWantsInput(true);
        pane.setSelectionValues(selectionValues);
        pane.setInitialSelectionValue(initialSelectionValue);
        JDialog dialog = pane.createDialog(parentComponent, title);
        dialog.setResizable(false);
        pane.selectInitialValue();
        dialog.show();
        dialog.dispose();

        Object value = pane.getInputValue();

        if (value == UNINITIALIZED_VALUE) {
            return null;
        } else {
            return value;
        }
    }


    //
    // Confirmation Dialogs
    //

    /** Brings up a dialog with the options Yes, No
     * and Cancel; the title is taken from the UIManager.
     *
     * @param parentComponent determines the <code>Frame</code> in which the
     *			dialog is displayed; if <code>null</code>,
     *			or if the <code>parentComponent</code> has no
     *			<code>Frame</code>, a
     *			default <code>Frame</code> is used
     * @param message   the <code>Object</code> to display
     * @return  an integer indicating the option selected by the user
     */
    public static int showConfirmDialog(Component parentComponent, 
        Object message) {
        return showConfirmDialog(parentComponent, message, UIManager.getString(strings[1]),
                YES_NO_CANCEL_OPTION);
    }

    /** Brings up a dialog where the number of choices is determined
     * by the <code>optionType</code> parameter.
     *
     * @param parentComponent determines the <code>Frame</code>
     *			in which the dialog is displayed;
     *			if <code>null</code>, or if the
     *			<code>parentComponent</code> has no
     *			<code>Frame</code>, a default
     *			<code>Frame</code> is used
     *
     * @param message   the <code>Object</code> to display
     * @param title     the title string for the dialog
     * @param optionType an int designating the options available on the dialog:
     *			YES_NO_OPTION,
     *			or YES_NO_CANCEL_OPTION
     * @return  an int indicating the option selected by the user
     */
    public static int showConfirmDialog(Component parentComponent, 
        Object message,
        String title, int optionType) {
        return showConfirmDialog(parentComponent, message, title, optionType,
                QUESTION_MESSAGE);
    }

    /** Brings up a dialog where the number of choices is determined
     * by the <code>optionType</code> parameter, where the
     * <code>messageType</code>
     * parameter determines the icon to display.
     * The <code>messageType</code> parameter is primarily used to supply
     * a default icon from the Look and Feel.
     *
     * @param parentComponent determines the <code>Frame</code> in
     *			which the dialog is displayed;
     *			if <code>null</code>, or if the
     *			<code>parentComponent</code> has no
     *			<code>Frame</code>, a default
     *			<code>Frame</code> is used
     * @param message   the <code>Object</code> to display
     * @param title     the title string for the dialog
     * @param optionType an integer designating the options available
     *			on the dialog:
     *			YES_NO_OPTION,
     *			or YES_NO_CANCEL_OPTION
     * @param messageType an integer designating the kind of message the user
     *                    is to be presented with:
     *			ERROR_MESSAGE,
     *			INFORMATION_MESSAGE,
     *			WARNING_MESSAGE,
     *			QUESTION_MESSAGE,
     *			or PLAIN_MESSAGE
     * @return  an int indicating the option selected by the user
     */
    public static int showConfirmDialog(Component parentComponent, 
        Object message,
        String title, 
        int optionType, 
        int messageType) {
        return showConfirmDialog(parentComponent, message, title, optionType,
                messageType, null);
    }

    /** Brings up a dialog with a specified icon, where the number
     * of choices is determined by the <code>optionType</code> parameter.
     * The <code>messageType</code> parameter is primarily used to supply
     * a default icon from the Look and Feel.
     *
     * @param parentComponent determines the <code>Frame</code>
     *			in which the dialog is displayed; if
     *			<code>null</code>, or if the
     *			<code>parentComponent</code> has no
     *			<code>Frame</code>, a default
     *			<code>Frame</code> is used
     * @param message   the <code>Object</code> to display
     * @param title     the title string for the dialog
     * @param optionType an integer designating the options available on the dialog:
     *			YES_NO_OPTION,
     *			or YES_NO_CANCEL_OPTION
     * @param messageType an integer designating the kind of message the user
     *			is to be presented with:
     *			ERROR_MESSAGE,
     *			INFORMATION_MESSAGE,
     *			WARNING_MESSAGE,
     *			QUESTION_MESSAGE,
     *			or PLAIN_MESSAGE
     * @param icon the icon to display in the dialog
     * @return an int indicating the option selected by the user
     */
    public static int showConfirmDialog(Component parentComponent, 
        Object message,
        String title, int optionType,
        int messageType, Icon icon) {
        return showOptionDialog(parentComponent, message, title, optionType,
                messageType, icon, null, null);
    }

    /**
     * Displays a failure message later on the event dispatch thread
     * @param msg  Message to be disaplyed.
     */
    public static void showFailureMessage(String msg) {
        SwingUtilities.invokeLater(new FailureMessageRunnable(msg));
    }

    /**
     * Test harness
     */
    public static void main(String[] args) {
        try {
            String msg;
            msg = strings[3];
            System.out.println(msg);
            Thread.sleep(10000);
            msg = strings[4];
            JOptionPaneFixedSize.showFailureMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ '\u0015');
        }
        return chars;
    }

    private static String xorString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 21;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }

}
