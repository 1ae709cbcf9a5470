/*
 * Checks that the login dialog starts filled from the given username and password object, writes
 * the typed values back only when OK is pressed, and leaves them unchanged on Cancel or Escape.
 * show opens the dialog from a background thread, waits for it by title, and stores a future that
 * completes when setVisible returns.
 */
package com.valtarex.lib.gui.dialogs;

import static com.valtarex.lib.gui.GuiTest.*;
import static org.junit.Assert.*;

import com.valtarex.lib.util.UsernamePassword;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class JDialogLoginTest {
    @After
    public void tearDown() throws Exception {
        JDialogPasswordTest.closeAll();
    }

    /** Shows a login over alice/old off the event thread; returns the dialog once it shows. */
    static JDialogLogin show(UsernamePassword up, CompletableFuture<?>[] shown) throws Exception {
        // The cast selects the constructor that takes a Frame owner for the null owner.
        JDialogLogin d = new JDialogLogin((Frame)null, "Sign in", up);
        // The tests rely on setVisible blocking until the dialog closes, so it runs asynchronously
        // and shown[0] completes only after OK, Cancel or Escape.
        shown[0] = CompletableFuture.runAsync(() -> d.setVisible(true));
        waitForDialog("Sign in");
        return d;
    }

    @Test
    public void okStoresTypedCredentials() throws Exception {
        UsernamePassword up = new UsernamePassword("alice", "old");
        CompletableFuture<?>[] shown = new CompletableFuture<?>[1];
        JDialogLogin d = show(up, shown);
        JTextField user = findAll(d, JTextField.class).get(0);
        JPasswordField password = findAll(d, JPasswordField.class).get(0);
        assertEquals("alice/old", onEdt(() -> user.getText() + "/" + new String(password.getPassword())));
        onEdt(() -> {
            user.setText("bob");
            password.setText("new");
        });
        click(button(d, "OK"));
        // Waiting for setVisible to return ensures the dialog has finished handling OK before the
        // credentials are read.
        shown[0].get(10, TimeUnit.SECONDS);
        assertTrue(d.wasOkPressed());
        assertEquals("bob", up.getUsername());
        assertEquals("new", up.getPassword());
    }

    @Test
    public void cancelAndEscapeLeaveCredentials() throws Exception {
        UsernamePassword up = new UsernamePassword("alice", "old");
        CompletableFuture<?>[] shown = new CompletableFuture<?>[1];
        // The same credential object is used in both rounds, so the second round also checks that
        // the first one left alice/old in place.
        for (boolean escape : new boolean[] {false, true}) {
            JDialogLogin d = show(up, shown);
            // Typing mallory shows that edits are thrown away, not merely that nothing was typed.
            onEdt(() -> findAll(d, JTextField.class).get(0).setText("mallory"));
            if (escape) {
                JDialogElapsedTimeTest.press(d, KeyEvent.VK_ESCAPE);
            } else {
                click(button(d, "Cancel"));
            }
            shown[0].get(10, TimeUnit.SECONDS);
            assertFalse(d.wasOkPressed());
            assertEquals("alice", up.getUsername());
            assertEquals("old", up.getPassword());
        }
    }
}
