/*
 * Checks the elapsed-time progress dialog in three ways. Its counter label ticks once a second
 * while shown, and its counting thread ends once the dialog is hidden. Its Cancel button, Escape
 * and Enter each raise a cancel flag and notify listeners without closing it. Its message and
 * button text can be switched while it shows. Windows left open are closed after each test through
 * the password test's helper.
 */
package com.valtarex.lib.gui.dialogs;

import static com.valtarex.lib.gui.GuiTest.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.RootPaneContainer;

import org.junit.After;
import org.junit.Test;

public class JDialogElapsedTimeTest {
    @After
    public void tearDown() throws Exception {
        JDialogPasswordTest.closeAll();
    }

    /** Presses the key in the window, as the keyboard would. */
    static void press(Window w, int key) throws Exception {
        // The key event is sent to the root pane, where the dialog's Escape and Enter handling is
        // expected to receive it.
        onEdt(() -> ((RootPaneContainer)w).getRootPane().dispatchEvent(new KeyEvent(w, KeyEvent.KEY_PRESSED,
            System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED)));
    }

    /** Waits up to five seconds for a showing label with the text. */
    static void waitForLabel(JDialogElapsedTime d, String text) throws Exception {
        // 100 tries at 50 ms make up the five seconds; a label counts only if its text matches
        // exactly and it is showing.
        for (int i = 0; i < 100; ++i) {
            if (onEdt(() -> findAll(d, JLabel.class).stream().anyMatch(l -> l.isShowing() && text.equals(l.getText())))) {
                return;
            }
            Thread.sleep(50);
        }
        fail("no label " + text + " in " + text(d));
    }

    @Test
    public void countsSecondsUntilHidden() throws Exception {
        JDialogElapsedTime d = new JDialogElapsedTime(null, "Working", "Copying files");
        onEdt(() -> d.setVisible(true));
        waitForLabel(d, "Copying files");
        // Waiting through 0, 1 and 2 seconds shows the counter keeps advancing rather than
        // stopping after its first value.
        waitForLabel(d, "Elapsed time: 0 seconds");
        waitForLabel(d, "Elapsed time: 1 seconds");
        waitForLabel(d, "Elapsed time: 2 seconds");
        // The counter thread field is read directly so the test can join it after hiding.
        Thread counter = d.m_threadTimeElapsed;
        onEdt(() -> d.setVisible(false));
        // Hiding must stop the counter thread; join waits up to two seconds for it to end.
        counter.join(2000);
        assertFalse(counter.isAlive());
    }

    @Test
    public void cancelEscapeAndEnterSetFlagOnceAndNotify() throws Exception {
        JDialogElapsedTime d = new JDialogElapsedTime(null, "Working");
        AtomicInteger calls = new AtomicInteger();
        d.addListener(e -> calls.incrementAndGet());
        onEdt(() -> d.setVisible(true));
        assertFalse(d.checkCancelButton());
        onEdt(() -> button(d, "Cancel").doClick());
        // checkCancelButton reads and clears the flag: it is true after a cancel and false on the
        // next call until another cancel.
        assertTrue(d.checkCancelButton());
        assertFalse(d.checkCancelButton());
        press(d, KeyEvent.VK_ESCAPE);
        assertTrue(d.checkCancelButton());
        press(d, KeyEvent.VK_ENTER);
        assertTrue(d.checkCancelButton());
        // Three cancels (button, Escape, Enter) give three listener calls, and the dialog stays
        // showing, so cancelling only signals and does not close it.
        assertEquals(3, calls.get());
        assertTrue(onEdt(() -> d.isShowing()));
    }

    @Test
    public void messagesAndCancelButtonChangeWhatItShows() throws Exception {
        JDialogElapsedTime d = new JDialogElapsedTime(null, "Working", "First step");
        onEdt(() -> {
            d.addMessage("second", "Second step");
            d.setVisible(true);
        });
        waitForLabel(d, "First step");
        // Messages registered under a key before showing can be swapped in later by that key,
        // while setMessage replaces the text directly.
        onEdt(() -> d.showMessageForKey("second"));
        waitForLabel(d, "Second step");
        onEdt(() -> d.setMessage("Third step"));
        waitForLabel(d, "Third step");
        onEdt(() -> {
            d.setCancelButtonText("Stop");
            d.setEnableCancelButton(false);
        });
        // After renaming, the button is found by its new text, Stop.
        assertFalse(onEdt(() -> button(d, "Stop").isEnabled()));
        assertFalse(d.isEnableCancelButton());
    }
}
