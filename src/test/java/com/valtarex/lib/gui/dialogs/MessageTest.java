/*
 * Drives Message's dialogs from the event thread and from other threads. It checks each dialog's
 * title, text and fixed size, the option it returns, and the focus request that follows OK. Each
 * test starts the Message call from another thread or through invokeLater, so the test thread
 * stays free to answer the dialog while the call waits. answer() finds the dialog by title, reads
 * its text, presses a button and waits until the dialog closes. After each test every window is
 * disposed, so the next waitForDialog cannot find a leftover dialog.
 */
package com.valtarex.lib.gui.dialogs;

import static com.valtarex.lib.gui.GuiTest.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class MessageTest {
    /** A field that counts the focus requests that Message makes after its dialog. */
    static class FocusField extends JTextField {
        /**
         * Counts calls to requestFocus. The counter is written on whichever thread calls
         * requestFocus and is read by the tests after that call has returned.
         */
        int requests;

        public void requestFocus() {
            ++requests;
            super.requestFocus();
        }
    }

    @After
    public void closeAll() throws Exception {
        disposeAll();
    }

    /**
     * Disposes every window that Window.getWindows reports, doing so on the event thread.
     */
    static void disposeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Waits for the fixed-size dialog of that exact title, presses the button, waits until it is gone; returns its text. */
    static String answer(String title, String button) throws Exception {
        Dialog d = waitForDialog(title);
        assertEquals(title, d.getTitle());
        // isResizable is read on the event thread, like the other dialog state.
        assertFalse(onEdt(() -> d.isResizable()));
        String text = text(d);
        click(button(d, button));
        // Returns only after the dialog has closed, so the caller's next step never sees it still
        // open.
        waitUntilGone(d);
        return text;
    }

    @Test
    public void showOnEventThreadFocusesComponentAfterOk() throws Exception {
        FocusField field = new FocusField();
        // invokeLater runs Message.show on the event thread. Exactly one focus request on the
        // field is expected once OK is pressed.
        SwingUtilities.invokeLater(() -> Message.show(null, "Saved on the event thread.", field));
        assertTrue(answer("Message", "OK").contains("Saved on the event thread."));
        // The count is read on the event thread, where the request happened. Integer.valueOf makes
        // both arguments objects, because onEdt returns a boxed value.
        assertEquals(Integer.valueOf(1), onEdt(() -> field.requests));
    }

    @Test
    public void showOffEventThreadWaitsForOkThenFocuses() throws Exception {
        FocusField field = new FocusField();
        // runAsync runs show on a common-pool thread, away from the event thread.
        CompletableFuture<Void> shown = CompletableFuture.runAsync(() -> Message.show(null, "Saved elsewhere.", field));
        assertTrue(answer("Message", "OK").contains("Saved elsewhere."));
        // Waits up to 10 seconds for show to return; a TimeoutException fails the test.
        shown.get(10, TimeUnit.SECONDS);
        // Reading the field directly is enough here, because get returned only after show
        // finished, so the focus request's write is visible.
        assertEquals(1, field.requests);
    }

    @Test
    public void invokeLaterShowsMessage() throws Exception {
        // The call returns to the test thread at once, and the dialog appears later.
        Message.invokeLater(null, "Shown later.");
        assertTrue(answer("Message", "OK").contains("Shown later."));
    }

    @Test
    public void reasonTextIsBuiltFromMessageAndReasonAndWraps() throws Exception {
        // This reason is long enough that the text area has to wrap it.
        String reason = "The disk is full: free some space on it or choose another folder, then save again.";
        CompletableFuture<Void> shown = CompletableFuture.runAsync(
            () -> Message.show(null, "Save", "The file could not be saved.", reason));
        Dialog d = waitForDialog("Save");
        JTextArea body = onEdt(() -> findAll(d, JTextArea.class).get(0));
        // The body is the message, then " Reason: ", then the reason.
        assertEquals("The file could not be saved. Reason: " + reason, onEdt(() -> body.getText()));
        // A body taller than twice the font size is taken as proof that the text ran onto more
        // than one line.
        assertTrue(onEdt(() -> body.getLineWrap() && body.getHeight() > body.getFont().getSize() * 2));
        click(button(d, "OK"));
        shown.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void confirmReturnsPressedOption() throws Exception {
        // Run off the event thread with a Yes/No choice; pressing No must make the call return
        // NO_OPTION.
        CompletableFuture<Integer> off = CompletableFuture.supplyAsync(() -> Message.showReasonMessage(null,
            "Delete", "Delete the file?", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION, true));
        assertTrue(answer("Delete", "No").contains("Delete the file?"));
        assertEquals(JOptionPane.NO_OPTION, off.get(10, TimeUnit.SECONDS).intValue());

        // The same call made on the event thread hands its result back through this future.
        CompletableFuture<Integer> onEdt = new CompletableFuture<Integer>();
        SwingUtilities.invokeLater(() -> onEdt.complete(Message.showReasonMessage(null, "Keep",
            "Keep the file?", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, false)));
        assertTrue(answer("Keep", "Yes").contains("Keep the file?"));
        assertEquals(JOptionPane.YES_OPTION, onEdt.get(10, TimeUnit.SECONDS).intValue());
    }

    @Test
    public void mainButtonsOpenReasonMessageAndMessageWithReason() throws Exception {
        // invokeAndWait builds main's window on the event thread before the test looks for it.
        SwingUtilities.invokeAndWait(() -> Message.main(new String[0]));
        // Waits for the frame that main opened, recognised as a frame containing buttons.
        Frame frame = (Frame)waitForWindow(w -> w instanceof Frame && !findAll((Frame)w, JButton.class).isEmpty());
        click(button(frame, "Reason Message"));
        assertFalse(answer("Reason Message", "OK").isEmpty());
        click(button(frame, "Message with a Reason"));
        // " Reason: " is the joiner checked in the reason-text test.
        assertTrue(answer("Message with a Reason", "OK").contains(" Reason: "));
    }
}
