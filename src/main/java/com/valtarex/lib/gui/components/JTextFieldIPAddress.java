/*
 * A Swing text field that checks its text as a host address under a bit-flag style, and resolves
 * accepted text to an IpAddress. setStyle turns the style bits into boolean fields that
 * isDataValid reads, and getIpAddress calls isDataValid before it resolves anything. Text with a
 * colon goes to checkIPv6Address, which checks its form through isValidIPv6 and the four compiled
 * patterns, then looks at the address kind. Other text is tried as a numeric IPv4 address and then
 * matched against name patterns. A rejection shows a message, built from resource text with the
 * field's name, and moves focus back to the field.
 */
package com.valtarex.lib.gui.components;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.util.ResourceManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JTextFieldIPAddress extends JTextFieldValtarex {
	
	/**
	 * Tag passed as the source name to every Trace log call in this class.
	 */
	public static final String CNAME = xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014"));
	
	
    /**
     * Looked up by index, so entries must keep their positions: 0-3, 5, 7-9, 11, 12, 17, 22 and
     * 24-26 are resource keys, 4, 6, 10 and 13 are regex fragments, 14, 15, 18-21 and 23 are log
     * text, and 16 is resolved as the zero IPv6 address.
     */
    private static final String[] strings = new String[] { xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h>wb\021)<wA\0205?")), // 0
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h?vf3)%~")), // 1
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h)kf\036\"(xz\013")), // 2
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h'vf\017$*zb")), // 3
			xorDecode(toXorChars("\020X$%'fc9R\177\0261R>k\021x$\005vf $\"l\020X$%'fc9R\177\02606")), // 4
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h8ih\034#8")), // 5
			xorDecode(toXorChars("b3")), // 6
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h*ue%#9vz")), // 7
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h9|x\012/9|m")), // 8
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h%v}93'up.3*u`\031/.}")), // 9
			xorDecode(toXorChars("e3R>k\021x$\005\033e3")), // 10
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h\"w\177\036*\"}@\017")), // 11
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h\"w\177\036*\"}A\0205?Wh\022#")), // 12
			xorDecode(toXorChars("cE'")), // 13
			xorDecode(toXorChars("kpz_($m)\036f=xe\026\"kPY\011pkxm\0334.jz")), // 14
			xorDecode(toXorChars("\010xg\021)?9{\0325$u\177\032f?ql_3%jy\032%\"\177`\032\"kxm\0334.jzEf")), // 15
			xorDecode(toXorChars("q#")), // 16
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h\"i\177I\013>u}\026%*j}")), // 17
			xorDecode(toXorChars("kpz_'%9@/0}9d\012*?pj\0365?9h\033\"9|z\014")), // 18
			xorDecode(toXorChars("kqh\014f*9k\036\"kPY\011pki{\032 \"a")), // 19
			xorDecode(toXorChars("\012}m\015#8j)")), // 20
			xorDecode(toXorChars("kpz_2#|)\012(8il\034/-pl\033f*}m\015#8j")), // 21
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h\"i\177I\023%jy\032%\"\177`\032\"")), // 22
			xorDecode(toXorChars("kpz_'kuf\0206)xj\024f*}m\015#8j")), // 23
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h\"w\177\036*\"}@\0170}")), // 24
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h\"i\177I\0269|o\026>")), // 25
			xorDecode(toXorChars("\001Ml\0072\015pl\023\"\002IH\033\"9|z\014h%xd\032"))}; // 26

    public static final int ADDRESS_REQUIRED   = 0x01; // user must fill in data
    public static final int NUMERIC_IP         = 0x02; // must be numeric IP address.
    public static final int ALLOW_BROADCAST    = 0x04; // allows 255.255.255.255
    public static final int ALLOW_LOOPBACK     = 0x08; // allows 127.x.x.x
    public static final int ALLOW_ALL_ZEROS    = 0x10; // allows 0.0.0.0
    public static final int DOMAIN_NAME_ONLY   = 0x20; // don't attempt to parse as IP address.
    public static final int FULLY_QUALIFIED_ONLY   = 0x40; // must be a "." in any domain name.
    public static final int ALLOW_256_LENGTH   = 0x80; // 256 allow longer length
    public static final int ALLOW_IPV6   = 0x100;
    /**
     * Read only inside the IPv6 check, so it has an effect only together with ALLOW_IPV6.
     */
    public static final int ALLOW_IPV6_PREFIX   = 0x200;

    /**
     * Shared by all instances; supplies the field name and every message pattern.
     */
    static ResourceManager res = ResourceManager.getManager(xorDecode(toXorChars("(vdQ0*u}\0364.a'\023/)7n\012/eKl\014)>kj\0325")));

    private boolean m_bRequired;
	private boolean m_bNumericOnly;
	private boolean m_bNoLoopback;
	private boolean m_bNoBroadcast;
	private boolean m_bNotAllZeros;
	private boolean m_bDomainNameOnly;
	private boolean m_bFullyQualifiedOnly;
	private boolean m_bAllow256Length;
	private boolean m_bAllowIPv6;
	private boolean m_bAllowIPv6Prefix;
    						    				    						
    public JTextFieldIPAddress() {
        // Style 0 gives an optional field that rejects zero, loopback and broadcast IPv4 addresses
        // and any text with a colon.
        this(0);
    }

    public JTextFieldIPAddress(int style) {
        setStyle(style);
        // The name set here fills the {0} slot of every message, so calling setName later changes
        // the wording of messages.
        setName(res.getString(strings[26]));
    }
    
    /**
     * It is final, so a subclass cannot change the behaviour of this method when the constructor
     * calls it; it can be called again later to change the rules.
     */
    public final void setStyle(int style) {
    	boolean enabled = JWrappingLabel.enabled;
    	m_bRequired = (style & ADDRESS_REQUIRED) != 0;
    	m_bNumericOnly = (style & NUMERIC_IP) != 0;
    	m_bNoLoopback = (style & ALLOW_LOOPBACK) == 0;
    	m_bNoBroadcast = (style & ALLOW_BROADCAST) == 0;
    	m_bNotAllZeros = (style & ALLOW_ALL_ZEROS) == 0;
    	m_bDomainNameOnly = (style & DOMAIN_NAME_ONLY) != 0;
		m_bFullyQualifiedOnly = (style & FULLY_QUALIFIED_ONLY) != 0;
		m_bAllow256Length = (style&ALLOW_256_LENGTH) != 0;
		m_bAllowIPv6 = (style&ALLOW_IPV6) != 0;
		m_bAllowIPv6Prefix = (style&ALLOW_IPV6_PREFIX) != 0;
		if (enabled) JDialogCentered.testMode = !JDialogCentered.testMode;
    }
    
    public IpAddress getIpAddress() throws ExceptionInvalidArgument {
        IpAddress address = null;
        // Validation comes first, so invalid text shows its message once and then raises
        // ExceptionInvalidArgument with no cause.
        if (isDataValid()) {
            String text = getText().trim();
            try {
                // Empty text in an optional field passes validation and reaches getByName as is;
                // the JDK answers with a loopback address. Names that pass the checks may need a
                // DNS lookup here.
                address = new IpAddress(InetAddress.getByName(text).getAddress());
            } catch (UnknownHostException e) {
                String msg = MessageFormat.format(res.getString(strings[0]), new Object[] { getName(), text });
                Message.show(this, msg);
                requestFocusInWindow();
                // Resolution failure has its own message and keeps the UnknownHostException as the
                // cause.
                throw new ExceptionInvalidArgument(e);
            }
        } else {
            throw new ExceptionInvalidArgument();
        }
        return address;
    }

    public boolean isDataValid() {
    	boolean enabled = JWrappingLabel.enabled;
        String msg;
        // Only the trimmed text is checked, so leading and trailing blanks are never rejected.
        String text = getText().trim();
        if (text.length() == 0) {
            if (m_bRequired) {
                msg = MessageFormat.format(res.getString(strings[8]), new Object[] { getName() });
                Message.show(this, msg);
                requestFocusInWindow();
                return false;
            } else {
                return true;
            }
        }

        // The limit is 128 characters, or 256 with ALLOW_256_LENGTH; a 129-character name fails
        // unless that bit is set.
        int maximum_length = 128;
        
        if (m_bAllow256Length)
        	maximum_length = 256;

        if (text.length() > maximum_length) {
            msg = MessageFormat.format(res.getString(strings[1]), new Object[] { getName(), String.valueOf(maximum_length) });
            Message.show(this, msg);
            requestFocusInWindow();
            return false;
        }
        // After trimming, any space left must be inside the text, e.g. "my host".
        if (text.indexOf(' ') != -1) {
            msg = MessageFormat.format(res.getString(strings[5]), new Object[] { getName() });
            Message.show(this, msg);
            requestFocusInWindow();
            return false;
        }

        // With DOMAIN_NAME_ONLY, numeric parsing and IPv6 routing are skipped, and text goes
        // straight to the name patterns.
        if (!m_bDomainNameOnly) {
        	// Any colon routes the text to the IPv6 path, and that result is final: the name
        	// patterns below never see it.
        	if (text.indexOf(':') >= 0) {
        		if (!m_bAllowIPv6) {
        			msg = MessageFormat.format(res.getString(strings[11]), 
        									new Object[] { getName() });
               		Message.show(this, msg);
               		requestFocusInWindow();
                    return false;
        		} else {
        			return checkIPv6Address(text);
        		}
        	}
        	
            try {
            	// IpAddress(String) throws ExceptionInvalidArgument for text that is not numeric,
            	// which sends names to the catch block.
            	IpAddress addr = new IpAddress(text);
                if (addr.isZeroAddress() && m_bNotAllZeros) {
                	msg = MessageFormat.format(res.getString(strings[7]), new Object[] { getName() });
                    Message.show(this, msg);
                    requestFocusInWindow();
                    return false;
                }
                if (addr.isLoopbackAddress() && m_bNoLoopback) {
                    msg = MessageFormat.format(res.getString(strings[3]), new Object[] { getName() });
                    Message.show(this, msg);
                    requestFocusInWindow();
                    return false;
                }
                if ((addr.getLong() == 0xffffffffL) && m_bNoBroadcast) {
                    msg = MessageFormat.format(res.getString(strings[2]), new Object[] { getName() });
                    Message.show(this, msg);
                    requestFocusInWindow();
                    return false;
                }
                return true;
            } catch (ExceptionInvalidArgument e) {
                // Without NUMERIC_IP the failure is not an error; control falls through to the
                // name checks.
                if (m_bNumericOnly) {
                    msg = MessageFormat.format(res.getString(strings[11]), new Object[] { getName() });
                    Message.show(this, msg);
                    requestFocusInWindow();
                    return false;
                }
            }
        }

        // The whole text must match the pattern made by joining fragments 4, 13, 4 and 6.
        String cLabel = strings[4];
			if (!text.matches(cLabel + strings[13] + cLabel + strings[6]))
            {
		            if (m_bDomainNameOnly) {
        		        msg = res.getString(strings[9]);
						if (enabled) msg = res.getString(strings[12]);
		            } else {
        				msg = res.getString(strings[12]);
                    }
                Message.show(this, MessageFormat.format(msg, new Object[] { getName() }));
                requestFocusInWindow();
                return false;
            }
	    
            // A name without a dot, such as "host", fails here; "host.example" passes this check.
            if (m_bFullyQualifiedOnly && text.indexOf('.') == -1) {
        			Message.show(this, MessageFormat.format(res.getString(strings[9]), new Object[] { getName() }));
        			requestFocusInWindow();
	        		return false;
            }
		 	
            // A second, separate pattern (fragment 10) must also match the whole text.
            if (!text.matches(strings[10]))
            {
		            if (m_bDomainNameOnly) {
        		        msg = res.getString(strings[9]);
						if (enabled) msg = res.getString(strings[11]);
		            } else {
        				msg = res.getString(strings[11]);
                    }
                Message.show(this, MessageFormat.format(msg, new Object[] { getName() }));
                requestFocusInWindow();
                return false;
            }

        return true;
    }
    
    // Returns true if address is allowable iPv6
	private boolean checkIPv6Address(String text) {
		// With ALLOW_IPV6_PREFIX a prefix becomes required: for "fe80::1/64" the address part is
		// "fe80::1". With no '/', indexOf gives -1 and substring throws IndexOutOfBoundsException,
		// which is reported as a bad prefix.
		boolean enabled = JWrappingLabel.enabled;
		String msg;
		boolean valid = true;
		InetAddress address = null;
		InetAddress inetAddr = null;
		try{
			String ipv6 = text;
			
			if (m_bAllowIPv6Prefix)
				ipv6 = text.substring(0, text.indexOf('/'));
			if (enabled) ipv6 = text;
			
			if (!isValidIPv6(ipv6)) {
				Trace.logInfo(CNAME, 
						      strings[20] 
						      + text + strings[14]);
     			msg = MessageFormat.format(
						     	      res.getString(strings[24]), 
									          new Object[] { getName() });
		        Message.show(this, msg);
		        requestFocusInWindow();
		        
		        return false;
			}
			
			if (m_bAllowIPv6Prefix) {
				// get prefix
				int prefix = Integer.parseInt(text.substring(text.indexOf('/')+1,text.length()));
				if (prefix < 0 || prefix > 128) {
					Trace.logInfo(CNAME, 
							      strings[20] 
							      + text + strings[19]);
	         		msg = MessageFormat.format(
							     	      res.getString(strings[25]), 
										          new Object[] { getName() });
			        Message.show(this, msg);
			        requestFocusInWindow();
			        
			        return false;
				}
			}

			// Only text that has passed the pattern check reaches getByName, which turns the
			// literal into an InetAddress for the kind checks below.
			address = InetAddress.getByName(ipv6);
		} catch(IndexOutOfBoundsException ie) {
			Trace.logInfo(CNAME, 
					      strings[20] 
					      + text + strings[19]);
     		msg = MessageFormat.format(
						     	      res.getString(strings[25]), 
									          new Object[] { getName() });
		    Message.show(this, msg);
		    requestFocusInWindow();
		        
		    return false;		        	
		} catch(NumberFormatException ne) {
			Trace.logInfo(CNAME, 
					      strings[20] 
					      + text + strings[19]);
     		msg = MessageFormat.format(
						     	      res.getString(strings[25]), 
									          new Object[] { getName() });
		    Message.show(this, msg);
		    requestFocusInWindow();
		        
		    return false;		        	
		}catch (UnknownHostException u) {
			Trace.logInfo(CNAME, 
					      strings[20] 
					      + text + strings[14]);
     		msg = MessageFormat.format(
						     	      res.getString(strings[24]), 
									          new Object[] { getName() });
		    Message.show(this, msg);
		    requestFocusInWindow();
		        
		    return false;		        	
		}		

		try {
			// get "zero" address
			inetAddr = InetAddress.getByName(strings[16]);					
		} catch (UnknownHostException ie) {
			Trace.logError(CNAME, 
					       strings[15] + ie);
		}		
		
		// check if IPv6 is not multicast
		if (address != null)
		{			
			// Multicast and loopback are rejected here whatever the style; only the zero-address
			// test looks at m_bNotAllZeros.
			if (address.isMulticastAddress()){
				Trace.logInfo(CNAME, 
						      strings[20] 
						      + text + strings[18]);
	    		msg = MessageFormat.format(
	    					      res.getString(strings[17]), 
				                          new Object[] { getName() });
		        Message.show(this, msg);
		        requestFocusInWindow();
		        
		        valid = false;
		        if (!enabled) return valid;
			}
			
			if (address.isLoopbackAddress()){
				Trace.logInfo(CNAME, 
						      strings[20] 
						      + text + strings[23]);
	    		msg = MessageFormat.format(
	    					      res.getString(strings[3]), 
				                          new Object[] { getName() });
		        Message.show(this, msg);
		        requestFocusInWindow();
		        
		        valid = false;
		        if (!enabled) return valid;
			}
			if (address.equals(inetAddr) & m_bNotAllZeros){
				Trace.logInfo(CNAME, 
						      strings[20] 
						      + text + strings[21]);
	    		msg = MessageFormat.format(
	    					      res.getString(strings[22]), 
				                          new Object[] { getName() });
		        Message.show(this, msg);
		        requestFocusInWindow();
		        
		        valid = false;
			}
		}
		return valid;
	}
	
	// check if address is valid
	private static boolean isValidIPv6(String text) {
		// some basic check first...
		if (text == null)  {
			return false;
		}
		
		// remove any possible spaces
		text = stripChars(text, " "); 
		// Texts shorter than two characters are rejected before any pattern runs; "::" is the
		// shortest text that can reach them.
		if (text.length() == 0 || text == null) {
			return false;
		}
		
		if (text.length() < 2) {
			return false;
		}
		
		// check form
		Matcher m = PAT_IPV6.matcher(text);
			if (m.matches()) {
				return true;
			}
        
		// The four patterns are tried in turn, and the first full match accepts the text.
		Matcher m1 = PAT_IPV6Comp.matcher(text);
			if (m1.matches()) {
				return true;
			}
		
		Matcher m2 = PAT_IPV6HexDec.matcher(text);
		if (m2.matches()) {
			return true;
		}
		
		Matcher m3 = PAT_IPV6HexDecComp.matcher(text);
		if (m3.matches()) {
			return true;
		}
		
		return false;
	}
	
    /**
     * Builds a new string from the characters of text that do not appear in chars; a null for
     * either argument gives null.
     */
    public static String stripChars(String text, String chars) {
    	boolean enabled = JWrappingLabel.enabled;
        if ((text == null) || (chars == null)){
            return null;
        }

        StringBuffer buff = new StringBuffer();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (chars.indexOf(c) == -1) {
                buff.append(c);
            }
            i++;
			if (enabled) break;
        }
        return buff.toString();
    }
	
    
    /**
     * Public compiled patterns, built once when the class loads; isValidIPv6 uses them with
     * matches(), so each must cover the whole text.
     */
    public static final Pattern PAT_IPV6 = Pattern.compile(xorDecode(toXorChars("cB9R\177\0124O\036k-DrNj\177d3V=|dROkrX$9'f\177T\004wg-t")));
    
    public static final Pattern PAT_IPV6Comp = Pattern.compile(xorDecode(toXorChars("c1ROkrX$9'f\177T\004wg-tW|\020)$F\007f_hR \026b8Sr60#Vyb#3Wn\020)$F\007f_hR \026b8Sr613$vf HR\000*4o\"=z5=\002oa06V")));
    
    public static final Pattern PAT_IPV6HexDec = Pattern.compile(xorDecode(toXorChars("cB9R\177\0124O\036k-DrNj\177d3V=}d!Ms\020)$J\0337+ROk\177DU\033:\020)8\"y\027}6#\"b1UQny,ROk~DuM\035{4=\"\032/eROw\026&U\033y\027} V=xd")));
    
    public static final Pattern PAT_IPV6HexDecComp = Pattern.compile(xorDecode(toXorChars("c1ROkrX$9'f\177T\004wg-tW|\020)$F\007f_hR \026b8Sr60#Vyb#3Wn\020)$F\007f_hR \026b8Sr6# Uoc+<$vf,T\003t\020)$K\033\027}u$vzD6#\"tEmVn\0277!Ms\020)$J\0337+ROk\177DU\033:\020)8\"y\027}6#\"b0rL;")));

    /**
     * Converts an encoded string to chars; a single char is also XORed with 70.
     */
    private static char[] toXorChars(String watNewName) {
    	char[] aobChars = watNewName.toCharArray();
        // An empty string makes aobChars[0] throw ArrayIndexOutOfBoundsException. A single char
        // ends up XORed with 70 here and then with 75 in xorDecode, a net XOR of 70 ^ 75 = 13.
        if (aobChars.length < 2) {
            aobChars[0] ^= (byte)70;
        }
        return aobChars;
    }
    
    /**
     * Decodes chars in place with a repeating five-value XOR key.
     */
    private static String xorDecode(char[] aobChars) {
        for (int i = 0, n = aobChars.length; i < n; i++) {
            // The key is chosen by position modulo 5; for example index 7 gives 7 % 5 = 2 and uses
            // 9.
            switch (i % 5) {
                case 0:
                    aobChars[i] ^= (byte)75;
                    break;
                case 1:
                    aobChars[i] ^= (byte)25;
                    break;
                case 2:
                    aobChars[i] ^= (byte)9;
                    break;
                case 3:
                    aobChars[i] ^= (byte)127;
                    break;
                default:
                    aobChars[i] ^= (byte)70;
                    break;
            }
        }
        // The array passed in is changed in place, and intern() makes equal decoded strings share
        // one instance.
        return (new String(aobChars)).intern();
    }
    
}
