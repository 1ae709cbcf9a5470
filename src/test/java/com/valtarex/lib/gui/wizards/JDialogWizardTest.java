/*
 * Walks a JDialogWizard through Next, Back, Finish, Cancel and reopening, checking the title, the
 * button states and the page icons at each step. The wizard has a welcome page with ID 1, the
 * test's Page with ID 2 and a completion page with ID 3. Page answers Next and Back with -1 until
 * the test sets a target ID, and the test expects a -1 answer to keep the wizard on the page. Page
 * also records the thread that called it, so settle() can join that thread before the buttons are
 * checked. await() waits through GuiTest.waitForWindow with a predicate that matches only the
 * wizard in the wanted state.
 */
package com.valtarex.lib.gui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtarex.lib.gui.GuiTest;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A caller's three-page wizard: the welcome page, a page of the test's own and the default completion page.
 */
public class JDialogWizardTest {
    /** An interior page whose answers to Next and Back the test sets. */
    static class Page extends JPanel implements InterfaceWizardPanel {
        final JDialogWizard wizard;
        /**
         * Stays -1 until the test sets a page ID.
         */
        volatile int next = -1;
        volatile int back = -1;
        /**
         * The thread that ran onNext or onBack. It is written there and cleared by the test
         * thread, hence volatile.
         */
        volatile Thread caller;
        /**
         * Incremented once each time the wizard closes, whether by Finish or by Cancel.
         */
        volatile int destroyed;

        Page(JDialogWizard wizard) {
            this.wizard = wizard;
        }

        public String getTitle() { return "Own page"; }
        public int getID() { return 2; }
        public void onInit() { }
        public void onSetActive() { wizard.setWizardButtons(11); }
        public int onNext() { caller = Thread.currentThread(); return next; }
        public int onBack() { caller = Thread.currentThread(); return back; }
        public boolean onFinish() { return true; }
        public void onDestroy() { destroyed++; }
    }

    private JDialogWizard wizard;
    private Page page;

    @Test
    public void wizardJob() throws Exception {
        ImageIcon[] icons = { icon(), icon(), icon() };
        wizard = GuiTest.onEdt(() -> {
            JDialogWizard w = new JDialogWizard();
            w.addWelcomePage(1, 2, "Test welcome", "Welcome", "Intro text", icons[0]);
            page = new Page(w);
            w.addInteriorPage("Header", "Subheader", icons[1], page);
            w.addCompletionPage(3, "Test completion", icons[2]);
            w.pack();
            return w;
        });
        try {
            List<Icon> shown = GuiTest.onEdt(() -> GuiTest.findAll(wizard, JLabel.class).stream()
                .map(JLabel::getIcon).collect(Collectors.toList()));
            // Every given icon must appear on some label of the wizard.
            assertTrue(shown.containsAll(Arrays.asList(icons)));
            SwingUtilities.invokeLater(() -> wizard.setVisible(true));
            GuiTest.waitForDialog("Test welcome");
            // On the welcome page Back is off while Next and Cancel are on.
            await(() -> !back().isEnabled() && next().isEnabled() && cancel().isEnabled());
            assertTrue(GuiTest.text(wizard).contains("To continue, click Next."));
            GuiTest.click(GuiTest.button(wizard, "Next"));
            awaitOwnPage();

            // Next and Back refused by the page: it stays, and the buttons come back
            GuiTest.click(next());
            settle();
            assertOwnPageEnabled();
            GuiTest.click(back());
            settle();
            assertOwnPageEnabled();

            // Back now answers 1, the welcome page's ID.
            page.back = 1;
            GuiTest.click(back());
            await(() -> "Test welcome".equals(wizard.getTitle()) && !back().isEnabled() && next().isEnabled());
            GuiTest.click(next());
            awaitOwnPage();
            // Next now answers 3, the completion page's ID.
            page.next = 3;
            GuiTest.click(next());
            await(() -> "Test completion".equals(wizard.getTitle()) && "Finish".equals(next().getText())
                && next().isEnabled() && cancel().isEnabled() && !back().isEnabled());
            // The completion page was reached from page 2.
            assertEquals(2, wizard.getPreviousPageID());
            GuiTest.click(GuiTest.button(wizard, "Finish"));
            GuiTest.waitUntilGone(wizard);
            assertFalse(wizard.isCanceled());
            assertEquals(1, page.destroyed);

            // shown again on the own page: Cancel closes it as canceled
            GuiTest.onEdt(() -> wizard.showPage(2));
            SwingUtilities.invokeLater(() -> wizard.setVisible(true));
            awaitOwnPage();
            GuiTest.click(GuiTest.button(wizard, "Cancel"));
            GuiTest.waitUntilGone(wizard);
            assertTrue(wizard.isCanceled());
            assertEquals(2, page.destroyed);
        } finally {
            // Dispose runs in finally, so a failed assertion leaves no window open.
            GuiTest.onEdt(wizard::dispose);
        }
    }

    private static ImageIcon icon() {
        return new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
    }

    private JButton back() { return wizard.jButtonBack; }
    private JButton next() { return wizard.jButtonNextFinDone; }
    private JButton cancel() { return wizard.jButtonCancel; }

    private void await(BooleanSupplier state) throws Exception {
        GuiTest.waitForWindow(w -> w == wizard && state.getAsBoolean());
    }

    private void awaitOwnPage() throws Exception {
        await(() -> "Own page".equals(wizard.getTitle()) && back().isEnabled() && next().isEnabled()
            && cancel().isEnabled() && "Next".equals(next().getText()));
    }

    /** Waits until the page has answered and the action's thread has ended, then lets the event thread catch up. */
    private void settle() throws Exception {
        // Polls up to 200 times at 25 ms, about 5 seconds, for the page to answer.
        for (int i = 0; i < 200 && page.caller == null; ++i) {
            Thread.sleep(25);
        }
        // Joins for up to 5 seconds, so whatever ran the callback has finished before the buttons
        // are checked.
        page.caller.join(5000);
        // Cleared so the next settle waits for a fresh answer.
        page.caller = null;
        GuiTest.onEdt(() -> { });
    }

    private void assertOwnPageEnabled() throws Exception {
        assertTrue(GuiTest.onEdt(() -> "Own page".equals(wizard.getTitle())
            && back().isEnabled() && next().isEnabled() && cancel().isEnabled()));
    }
}
