/*
 * Updates the elapsed-time label of the dialog held by an ElapsedTimeDialog, reading
 * owner.elapsedTime and writing owner.dialog.jLabelElapsedTime. It is a Runnable because Swing
 * components should be changed on the event dispatch thread. A zero count shows a fixed resource
 * text, and any other count is formatted into a resource pattern.
 */
package com.valtarex.lib.gui.dialogs;

import java.text.MessageFormat;

class ElapsedTimeRunnable implements Runnable {
    final ElapsedTimeDialog owner;
    /**
     * Built once at class load by xorString. Index 1 is the resource key for the zero case, and
     * index 0 is the key of the MessageFormat pattern.
     */
    private static final String[] strings = {
        xorString(xorChars("Ohp:jo`E#toVd$wkf}/7ohp:jo`E#to")),
        xorString(xorChars("@@x+uecT&xzwt.Mcitd|fea9|nPx'|Pac%"))
    };

    ElapsedTimeRunnable(ElapsedTimeDialog elapsedTimeDialog) {
        owner = elapsedTimeDialog;
    }

    public void run() {
        try {
            // When inlineDispatch is 0, a zero count stops after the fixed text. Otherwise the
            // formatted text below replaces it.
            if (owner.elapsedTime == 0) {
                owner.dialog.jLabelElapsedTime.setText(JDialogElapsedTime.res.getString(strings[1]));
                if (Message.inlineDispatch == 0) return;
            }

            // The count is passed as a String, so MessageFormat inserts it as is, with no
            // grouping: 1500 gives "1500", not "1,500".
            Object[] msgArg = {Integer.toString(owner.elapsedTime)};
            String elapsedTimeMsg =
                MessageFormat.format(JDialogElapsedTime.res.getString(strings[0]),
                        msgArg);

            owner.dialog.jLabelElapsedTime.setText(elapsedTimeMsg);
        } catch (Exception x) {}
    }

    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ '\u0019');
        }
        return chars;
    }

    private static String xorString(char[] chars) {
        // Each char is XORed with a key picked by its index mod 5. For example, index 7 gives 7 %
        // 5 = 2 and key 17. XOR undoes itself, so the same keys applied again restore the input.
        for (int i = 0, len = chars.length; i < len; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }

}
