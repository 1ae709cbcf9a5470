/*
 * Checks the password dialog's static and instance entry points. OK appends a matching password to
 * the caller's buffer and returns OK_OPTION, while Cancel and closing the window return their own
 * options and leave the buffer empty. A mismatch keeps the dialog open behind a message, and a
 * null or non-empty buffer is refused. show runs showDialog on a background thread because it
 * blocks until the dialog closes, type waits for the dialog by title and fills its password fields
 * in order, and closeAll, also used as teardown by the other dialog tests, disposes every window.
 */
package com.valtarex.lib.gui.dialogs;

import static com.valtarex.lib.gui.GuiTest.*;
import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JPasswordField;

import org.junit.After;
import org.junit.Test;

public class JDialogPasswordTest {
    @After
    public void tearDown() throws Exception {
        closeAll();
    }

    static void closeAll() throws Exception {
        onEdt(() -> {
            // Disposing every window, not only dialogs, also removes owner frames and message
            // boxes that a failed test left open.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Shows the dialog through showDialog off the event thread; the future holds the option pressed. */
    static CompletableFuture<Integer> show(Dialog owner, String title, StringBuffer sb, boolean verify) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                // A null owner selects the Frame overload, which takes no title or verify flag and
                // is expected here to open as Password with a confirmation field; otherwise the
                // Dialog overload gets every argument.
                return owner == null ? JDialogPassword.showDialog((Frame)null, sb)
                    : JDialogPassword.showDialog(owner, title, sb, verify);
            } catch (ExceptionInvalidArgument e) {
                // A Supplier cannot throw checked exceptions, so the failure is wrapped and
                // surfaces from the future's get.
                throw new RuntimeException(e);
            }
        });
    }

    /** Types the texts into the password fields of the showing dialog. */
    static Dialog type(String title, String... texts) throws Exception {
        Dialog d = waitForDialog(title);
        onEdt(() -> {
            List<JPasswordField> fields = findAll(d, JPasswordField.class);
            for (int i = 0; i < texts.length; ++i) {
                // Texts go to the fields in the order findAll returns them, so the first text
                // fills the first field.
                fields.get(i).setText(texts[i]);
            }
        });
        return d;
    }

    @Test
    public void okAppendsMatchingPasswordToBuffer() throws Exception {
        StringBuffer sb = new StringBuffer();
        CompletableFuture<Integer> pressed = show(null, null, sb, true);
        click(button(type("Password", "s3cret", "s3cret"), "OK"));
        assertEquals(JDialogPassword.OK_OPTION, pressed.get(10, TimeUnit.SECONDS).intValue());
        assertEquals("s3cret", sb.toString());
    }

    @Test
    public void cancelAndCloseLeaveBufferEmpty() throws Exception {
        JDialog owner = onEdt(() -> new JDialog());
        StringBuffer sb = new StringBuffer();
        CompletableFuture<Integer> pressed = show(owner, "Key", sb, false);
        Dialog d = type("Key", "typed");
        // With verify false only one password field is showing.
        assertEquals(1, onEdt(() -> findAll(d, JPasswordField.class).stream().filter(f -> f.isShowing()).count()).intValue());
        click(button(d, "Cancel"));
        assertEquals(JDialogPassword.CANCEL_OPTION, pressed.get(10, TimeUnit.SECONDS).intValue());

        pressed = show(owner, "Key", sb, false);
        Dialog closing = type("Key", "typed");
        // WINDOW_CLOSING imitates the title-bar close button, which must give CLOSED_OPTION rather
        // than CANCEL_OPTION.
        onEdt(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
        assertEquals(JDialogPassword.CLOSED_OPTION, pressed.get(10, TimeUnit.SECONDS).intValue());
        // Both rounds ended without OK, so the shared buffer must still be empty.
        assertEquals("", sb.toString());
    }

    @Test
    public void instanceGivesValueAndPassword() throws Exception {
        JDialogPassword d = new JDialogPassword((Frame)null, "Instance");
        CompletableFuture<Void> shown = CompletableFuture.runAsync(() -> d.setVisible(true));
        click(button(type("Instance", " pass ", " pass "), "OK"));
        shown.get(10, TimeUnit.SECONDS);
        assertEquals(JDialogPassword.OK_OPTION, d.getValue());
        // getStringPassword gives the typed text trimmed, while getPassword returns the characters
        // exactly as typed, spaces included.
        assertEquals("pass", d.getStringPassword());
        assertArrayEquals(" pass ".toCharArray(), d.getPassword());
    }

    @Test
    public void mismatchShowsMessageAndKeepsDialogOpen() throws Exception {
        StringBuffer sb = new StringBuffer();
        CompletableFuture<Integer> pressed = show(null, null, sb, true);
        Dialog d = type("Password", "one", "two");
        click(button(d, "OK"));
        Dialog msg = waitForDialog("Message");
        assertTrue(text(msg).contains("do not match"));
        click(button(msg, "OK"));
        waitUntilGone(msg);
        assertTrue(onEdt(() -> d.isShowing()));
        // The mismatch must not end the showDialog call, so the future stays pending until a
        // matching pair is entered.
        assertFalse(pressed.isDone());
        click(button(type("Password", "two", "two"), "OK"));
        assertEquals(JDialogPassword.OK_OPTION, pressed.get(10, TimeUnit.SECONDS).intValue());
        assertEquals("two", sb.toString());
    }

    @Test
    public void nullOrFilledBufferThrows() throws Exception {
        // Both null and a buffer already holding text must be refused by an exception; these calls
        // run on the test thread, so the test depends on them not opening a blocking dialog first.
        for (StringBuffer bad : new StringBuffer[] {null, new StringBuffer("old")}) {
            try {
                JDialogPassword.showDialog((Frame)null, bad);
                fail("no exception for " + bad);
            } catch (ExceptionInvalidArgument expected) {
            }
            try {
                JDialogPassword.showDialog(new JDialog(), "Key", bad, false);
                fail("no exception for " + bad);
            } catch (ExceptionInvalidArgument expected) {
            }
        }
    }
}
