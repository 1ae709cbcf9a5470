/*
 * Handles a button press in the frame built by Message.main by calling the four-argument
 * Message.show. That method joins the message, a resource description and the reason into one
 * reason message.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class ShowMessageListener implements ActionListener {
	final JFrame frame;
	/**
	 * Built once at class load by xorString, each entry with the same five-key cycle.
	 */
	private static final String[] strings = {
			xorString(xorChars("3\013\000\017i\031\013S\013a\012\006S\035(,\013\022\017g\020")),
			xorString(xorChars("*\006\026\\n\027\002\026\\a\015N\001\031i\032C\034\022d\007@")),
			xorString(xorChars("*\006\026\\k\026\017\035\033m\015N\020\023}\022\012S\022g\012N\021\031(\015\017\005\031lP"))
	};

	ShowMessageListener(JFrame frame_) {
		frame = frame_;
	}

	/**
	 * The indexes are out of order: strings[0] is the title, strings[2] the message and strings[1]
	 * the reason, matching the parameter order of Message.show.
	 */
	public void actionPerformed(ActionEvent ae) {
		String sMsgTitle = strings[0];
		String sMsg = strings[2];
		String sReason = strings[1];
		Message.show(frame, sMsgTitle, sMsg, sReason);
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ '\b');
		}
		return chars;
	}

	private static String xorString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 126;
					break;
				case 1:
					key = 110;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 8;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return (new String(chars)).intern();
	}

}
