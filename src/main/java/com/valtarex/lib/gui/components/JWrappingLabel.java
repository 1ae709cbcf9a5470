/*
 * A read-only text area that wraps at word boundaries and takes its font from UIManager under a
 * key decoded at class load. Its public static flags are read by JTextFieldIPAddress.
 */
package com.valtarex.lib.gui.components;

import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class JWrappingLabel extends JTextArea {
	/**
	 * Read by setStyle, isDataValid, checkIPv6Address and stripChars in JTextFieldIPAddress.
	 */
	public static boolean enabled;
	public static boolean flowFlag;
	private static final String fontKey = xorDecode(toXorChars("uc^1/\027dS:7"));
	
	public JWrappingLabel() {
		this("");
	}
	
	public JWrappingLabel(String text) {
		super(text);
		// The UIManager value is cast to Font, so an entry of another type under this key throws
		// ClassCastException.
		setFont((Font)UIManager.get(fontKey));
		setOpaque(false);
		// Together with isFocusTraversable returning false, this keeps the component out of both
		// mouse focus requests and keyboard focus traversal.
		setRequestFocusEnabled(false);
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
    }
	
	public boolean isFocusTraversable() {
		return false;
	}
	


    /**
     * Converts an encoded string to chars; a single char is also XORed with 67.
     */
    private static char[] toXorChars(String szoName) {
    	char[] aobChars = szoName.toCharArray();
        // A single char gets a net XOR of 67 ^ 57 = 122 once xorDecode has also run.
        if (aobChars.length < 2) {
            aobChars[0] ^= (byte)67;
        }
        return aobChars;
    }
    
    /**
     * Decodes chars in place with a repeating five-value XOR key.
     */
    private static String xorDecode(char[] aobChars) {
        for (int i = 0, n = aobChars.length; i < n; i++) {
            // Same position modulo 5 scheme as JTextFieldIPAddress, with different key values.
            switch (i % 5) {
                case 0:
                    aobChars[i] ^= (byte)57;
                    break;
                case 1:
                    aobChars[i] ^= (byte)2;
                    break;
                case 2:
                    aobChars[i] ^= (byte)60;
                    break;
                case 3:
                    aobChars[i] ^= (byte)84;
                    break;
                default:
                    aobChars[i] ^= (byte)67;
                    break;
            }
        }
        return (new String(aobChars)).intern();
    }
}
