package com.valtarex.lib.gui.dialogs;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class FailureMessageRunnable implements Runnable {
	final String message;
	private static final String resourceKey = xorString(xorChars("\024\0220\023t \026\024\032r!\022>\032S'\0357\036c>\026w\013h&\037<"));

	FailureMessageRunnable(String message) {
		this.message = message;
	}

	public void run() {
		JOptionPane pane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
		JDialog jd = pane.createDialog(null, JOptionPaneFixedSize.res.getString(resourceKey));
		jd.setResizable(false);
		jd.addWindowListener(new DialogWindowListener(this, jd));
		jd.show();
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ '\u0001');
		}
		return chars;
	}

	private static String xorString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 82;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 1;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return (new String(chars)).intern();
	}

}
