/*
 * Drives the IP address field's validation and lookup through the message dialogs it shows,
 * checking which entries each style flag combination accepts and what wording a rejection carries.
 * message runs a call on the event thread, polls for a showing dialog titled Message, captures its
 * text and presses OK. check builds a field named Gateway so that name appears in the messages,
 * and faulty asserts on a fragment of that text. Entries are validated by setting the text and
 * calling isDataValid on the event thread, as a form would.
 */
package com.valtarex.lib.gui.components;

import static com.valtarex.lib.gui.components.JTextFieldIPAddress.*;
import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.GuiTest;

import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class JTextFieldIPAddressTest {

    /** Runs the call on the event thread as a caller would; returns the text of the message it showed (after pressing OK), or null if none. */
    static String message(AtomicReference<Object> result, Runnable call) throws Exception {
        // invokeLater does not wait, so this thread stays free to find and dismiss a modal dialog
        // that would otherwise block the call.
        SwingUtilities.invokeLater(call);
        // Polls up to 400 times at 25 ms, about ten seconds, and stops early once the call has
        // stored a result without showing a dialog.
        for (int i = 0; i < 400 && result.get() == null; ++i) {
            Window w = GuiTest.onEdt(() -> {
                for (Window x : Window.getWindows()) {
                    if (x.isShowing() && x instanceof Dialog && "Message".equals(((Dialog)x).getTitle())) {
                        return x;
                    }
                }
                return null;
            });
            if (w != null) {
                String text = GuiTest.text(w);
                GuiTest.click(GuiTest.button(w, "OK"));
                GuiTest.waitUntilGone(w);
                // After OK the call resumes and stores its result; this waits up to about two
                // seconds (200 × 10 ms) so callers can read it.
                for (int j = 0; j < 200 && result.get() == null; ++j) {
                    Thread.sleep(10);
                }
                return text;
            }
            Thread.sleep(25);
        }
        // Reached when the call finished without a dialog, or when ten seconds passed without one.
        return null;
    }

    /** isDataValid on an entry: null when valid, else the message shown. */
    static String check(int style, String entry) throws Exception {
        JTextFieldIPAddress field = GuiTest.onEdt(() -> new JTextFieldIPAddress(style));
        field.setName("Gateway");
        AtomicReference<Object> valid = new AtomicReference<Object>();
        String msg = message(valid, () -> {
            field.setText(entry);
            valid.set(field.isDataValid());
        });
        // The field must report valid exactly when it showed no message; for example an empty
        // entry under style 0 gives no message and true, so msg == null and valid.get() are both
        // true.
        assertEquals(entry, msg == null, valid.get());
        return msg;
    }

    static void faulty(int style, String entry, String expected) throws Exception {
        String msg = check(style, entry);
        assertTrue(entry + " gave: " + msg, msg != null && msg.contains(expected));
    }

    @Test
    public void getIpAddressOfValidEntryAndUnknownHost() throws Exception {
        JTextFieldIPAddress field = GuiTest.onEdt(() -> new JTextFieldIPAddress(0));
        GuiTest.onEdt(() -> field.setText(" 10.1.2.3 "));
        assertEquals(0x0a010203L, GuiTest.onEdt(() -> field.getIpAddress()).getLong());

        AtomicReference<Object> result = new AtomicReference<Object>();
        // The .invalid top-level domain is reserved and does not resolve, so the lookup shows a
        // message and then throws, and the catch stores the exception as the result.
        String msg = message(result, () -> {
            field.setText("no-such-host.invalid");
            try {
                result.set(field.getIpAddress());
            } catch (ExceptionInvalidArgument e) {
                result.set(e);
            }
        });
        assertTrue(msg, msg.contains("Address: the host no-such-host.invalid is unknown."));
        assertTrue(result.get() instanceof ExceptionInvalidArgument);
    }

    @Test
    public void ipv4Rules() throws Exception {
        // An empty entry is an error only with ADDRESS_REQUIRED; style 0 accepts it.
        faulty(ADDRESS_REQUIRED, "", "Please enter a value for Gateway.");
        assertNull(check(0, ""));
        assertNull(check(0, "10.1.2.3"));
        faulty(0, "10.1. 2.3", "Gateway must not contain spaces.");
        // A 1 followed by 128 zeros is 129 characters, one over the default limit of 128.
        faulty(0, "1" + "0".repeat(128), "Gateway must not be longer than 128 characters.");
        faulty(0, "0.0.0.0", "Gateway must not be 0.0.0.0.");
        // Each ALLOW_ flag below admits the address that the line before it showed rejected under
        // style 0.
        assertNull(check(ALLOW_ALL_ZEROS, "0.0.0.0"));
        faulty(0, "127.0.0.1", "Gateway must not be a loopback address.");
        assertNull(check(ALLOW_LOOPBACK, "127.0.0.1"));
        faulty(0, "255.255.255.255", "Gateway must not be the broadcast address 255.255.255.255.");
        assertNull(check(ALLOW_BROADCAST, "255.255.255.255"));
        // 300 is outside the 0–255 octet range, so this dotted entry is reported as an invalid IP
        // address rather than an invalid host name; NUMERIC_IP gives the same message for a plain
        // name.
        faulty(0, "300.1.2.3", "Gateway is not a valid IP address.");
        faulty(NUMERIC_IP, "host", "Gateway is not a valid IP address.");
    }

    @Test
    public void hostNames() throws Exception {
        assertNull(check(0, "my-host.example.com"));
        // A leading hyphen, and an empty label between two dots, each break host-name syntax.
        faulty(0, "-host", "Gateway is not a valid host name.");
        faulty(0, "a..b", "Gateway is not a valid host name.");
        assertNull(check(FULLY_QUALIFIED_ONLY, "host.example.com"));
        faulty(FULLY_QUALIFIED_ONLY, "host", "Gateway is not a valid fully qualified domain name.");
        // DOMAIN_NAME_ONLY rejects a numeric address with the fully qualified name message.
        faulty(DOMAIN_NAME_ONLY, "10.1.2.3", "Gateway is not a valid fully qualified domain name.");
        // With ALLOW_256_LENGTH a 200-character name passes and 257 fails, one over the raised
        // limit of 256.
        assertNull(check(ALLOW_256_LENGTH, "h".repeat(200)));
        faulty(ALLOW_256_LENGTH, "h".repeat(257), "Gateway must not be longer than 256 characters.");
    }

    @Test
    public void ipv6AndPrefix() throws Exception {
        // Without ALLOW_IPV6 an IPv6 literal is just an invalid IP address; with it, the
        // compressed, full eight-group and IPv4-mapped forms all pass.
        faulty(0, "fe80::1", "Gateway is not a valid IP address.");
        assertNull(check(ALLOW_IPV6, "fe80::1"));
        assertNull(check(ALLOW_IPV6, "1:2:3:4:5:6:7:8"));
        assertNull(check(ALLOW_IPV6, "::ffff:10.1.2.3"));
        // An IPv6 address may contain :: only once, so two make it invalid.
        faulty(ALLOW_IPV6, "fe80::1::2", "Gateway is not a valid IPv6 address.");
        // Multicast is ff00::/8, which covers ff02::1; ::1 is the IPv6 loopback and :: the
        // all-zero unspecified address.
        faulty(ALLOW_IPV6, "ff02::1", "Gateway must not be an IPv6 multicast address.");
        faulty(ALLOW_IPV6, "::1", "Gateway must not be a loopback address.");
        faulty(ALLOW_IPV6, "::", "Gateway must not be the IPv6 unspecified address (::).");
        // With both flags a prefix length from /0 to /128 is required, so /129 and an address with
        // no suffix both fail.
        int prefix = ALLOW_IPV6 | ALLOW_IPV6_PREFIX;
        assertNull(check(prefix, "fe80::/64"));
        faulty(prefix, "fe80::/129", "Gateway needs an IPv6 prefix from /0 to /128.");
        faulty(prefix, "fe80::", "Gateway needs an IPv6 prefix from /0 to /128.");
    }
}
