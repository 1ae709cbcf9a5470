/*
 * Checks the option pane helpers by opening each dialog off the test thread, finding it by title
 * and answering it through MessageTest.answer, which the tests use to press the named button and
 * get back the dialog's text. The titles come from different places: Message, Input and Failure
 * are compared as fixed strings, while the confirm dialog is expected to use OptionPane.titleText
 * from UIManager.
 */
package com.valtarex.lib.gui.dialogs;

import static com.valtarex.lib.gui.GuiTest.*;
import static com.valtarex.lib.gui.dialogs.MessageTest.answer;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

public class JOptionPaneFixedSizeTest {
    @After
    public void closeAll() throws Exception {
        MessageTest.disposeAll();
    }

    @Test
    public void messageDialogTitleFromBundle() throws Exception {
        // invokeLater keeps the test thread free to answer the message dialog, which would
        // otherwise block it.
        SwingUtilities.invokeLater(() -> JOptionPaneFixedSize.showMessageDialog(null, "Done."));
        assertTrue(answer("Message", "OK").contains("Done."));
    }

    @Test
    public void inputDialogReturnsTypedTextOrNullOnCancel() throws Exception {
        CompletableFuture<String> typed = CompletableFuture.supplyAsync(() -> JOptionPaneFixedSize.showInputDialog("Name?"));
        Dialog d = waitForDialog("Input");
        onEdt(() -> findAll(d, JTextField.class).get(0).setText("Ann"));
        answer("Input", "OK");
        assertEquals("Ann", typed.get(10, TimeUnit.SECONDS));
        // Once answered, the input dialog must be disposed, not only hidden.
        assertFalse(onEdt(() -> d.isDisplayable()));

        CompletableFuture<String> cancelled = CompletableFuture.supplyAsync(() -> JOptionPaneFixedSize.showInputDialog("Name?"));
        answer("Input", "Cancel");
        // Cancel must give null rather than the empty or last typed text.
        assertNull(cancelled.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void confirmDialogTitleFromUIManagerReturnsPressedOption() throws Exception {
        CompletableFuture<Integer> chosen = CompletableFuture.supplyAsync(() -> JOptionPaneFixedSize.showConfirmDialog(null, "Quit?"));
        answer(UIManager.getString("OptionPane.titleText"), "Cancel");
        assertEquals(JOptionPane.CANCEL_OPTION, chosen.get(10, TimeUnit.SECONDS).intValue());
    }

    @Test
    public void failureMessageIsDisposedAfterOk() throws Exception {
        // Called directly on the test thread; the test relies on it returning before the dialog is
        // answered, so the failure message does not block its caller.
        JOptionPaneFixedSize.showFailureMessage("The link is down.");
        Dialog d = waitForDialog("Failure");
        assertTrue(answer("Failure", "OK").contains("The link is down."));
        // Disposal can happen after the OK press is handled, so the test waits for it before
        // asserting.
        await(() -> !d.isDisplayable());
        assertFalse(onEdt(() -> d.isDisplayable()));
    }
}
