/*
 * Handles a button press in the frame built by Message.main by showing a fixed reason message
 * parented to that frame. The title is strings[1] and the body is strings[0].
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class ReasonMessageListener implements ActionListener {
	final JFrame frame;
	/**
	 * Built once at class load by xorString. The first entry is the message body and the second is
	 * the title.
	 */
	private static final String[] strings = {
			xorString(xorChars("H`\005\015!z/\031H-l3\004\011'l`\004\000/~3W\011`e/\031\017%{`\003\0158}`\003\000!}`\000\032!y3W\034/)&\036\034`}(\022H7`$\003\000`f&W\034(l`\023\001!e/\020D`z/W\034(h4W\0014)3\003\0119z`\022\0113p`\003\007`{%\026\014n")),
			xorString(xorChars("[%\026\033/g`:\0153z!\020\015")),
	};

	ReasonMessageListener(JFrame frame_) {
		frame = frame_;
	}

	/**
	 * Swing calls this on the event dispatch thread, so Message.showReasonMessage runs its dialog
	 * inline there instead of through invokeAndWait.
	 */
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
