package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class ReasonMessageListener implements ActionListener {
	final JFrame frame;
	private static final String[] strings = {
			xorString(xorChars("")),
			xorString(xorChars("")),
	};

	ReasonMessageListener(JFrame frame_) {
		frame = frame_;
	}

	public void actionPerformed(ActionEvent ae) {
		String sMsgTitle = strings[1];
		String sMsg = strings[0];
		Message.showReasonMessage(frame, sMsgTitle, sMsg);
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ '@');
		}
		return chars;
	}

	private static String xorString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 9;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 104;
					break;
				default:
					key = 64;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return (new String(chars)).intern();
	}

}
