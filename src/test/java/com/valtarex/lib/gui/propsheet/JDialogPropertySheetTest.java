/*
 * Tests JDialogPropertySheet with two Page panels that log every callback to one shared list. This
 * lets the exact order of onInit, isPageValid, onOk, onApply, onSetActive, onHelp and onDestroy be
 * compared with an expected sequence. open() builds the sheet with pages a and b on the event
 * thread and shows it through invokeLater. Each test then clicks buttons, switches tabs, or sends
 * Esc keys and window-closing events. Because the effects arrive after a click returns, the tests
 * poll with await(). closed() checks that every way of closing destroys each page exactly once,
 * with no onOk.
 */
package com.valtarex.lib.gui.propsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.GuiTest;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * A caller's two-page property sheet, driven through its buttons, tabs and keys.
 */
public class JDialogPropertySheetTest {
    /** A page that records its callbacks in the shared log; the test sets its validity. */
    class Page extends JPanel implements InterfacePropertySheetPanel {
        /**
         * Prefix for this page's log entries, such as "a.onOk".
         */
        final String name;
        /**
         * Set by the test thread and read wherever isPageValid runs, hence volatile.
         */
        volatile boolean valid = true;

        Page(String name) {
            this.name = name;
        }

        /**
         * Always returns true, so the boolean callbacks report success; isPageValid then combines
         * this with valid.
         */
        boolean rec(String call) {
            log.add(name + "." + call);
            return true;
        }

        public boolean onInit() { return rec("onInit"); }
        public void onSetActive() { rec("onSetActive"); }
        public boolean onOk() { return rec("onOk"); }
        public void onDestroy() { rec("onDestroy"); }
        public void onHelp() { rec("onHelp"); }
        public boolean isPageValid() { return rec("isPageValid") && valid; }
        public String getTitle() { return name + " title"; }
        public String getTooltip() { return name + " tip"; }
        public ImageIcon getIcon() { return null; }

        /**
         * Adds one entry to busy for each onApply, so two pages give [true, true].
         */
        public boolean onApply() {
            // while the callbacks run, the buttons are off and the glass pane is up
            busy.add(onEdt(() -> !ok().isEnabled() && !cancel().isEnabled() && sheet.getGlassPane().isVisible()));
            return rec("onApply");
        }
    }

    /**
     * Synchronized because the pages append from the event thread while the test thread reads.
     */
    final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    final List<Boolean> busy = Collections.synchronizedList(new ArrayList<Boolean>());
    /**
     * Owner of every sheet, passed in and expected back as "parentFrame"; it is never shown.
     */
    final JFrame frame = new JFrame();
    JDialogPropertySheet sheet;
    Page a;
    Page b;

    @After
    public void tearDown() throws Exception {
        GuiTest.onEdt(() -> {
            // sheet is still null if a test failed before building one.
            if (sheet != null) sheet.dispose();
            frame.dispose();
        });
    }

    @Test
    public void sheetJob() throws Exception {
        open();
        assertSame(frame, sheet.getValue("parentFrame"));
        assertEquals("b title", sheet.jTabbedPane.getTitleAt(1));
        assertEquals("b tip", sheet.jTabbedPane.getToolTipTextAt(1));
        assertFalse(apply().isEnabled());
        GuiTest.click(ok());
        GuiTest.waitUntilGone(sheet);
        // The expected order: every page is initialised, both are checked for validity before any
        // onOk, then onOk runs on each page, then onDestroy.
        assertEquals(Arrays.asList("a.onInit", "b.onInit", "a.isPageValid", "b.isPageValid",
            "a.onOk", "b.onOk", "a.onDestroy", "b.onDestroy"), log);
    }

    @Test
    public void invalidPageBlocksOkAndIsSelected() throws Exception {
        open();
        // Only b is invalid, so OK must be refused and b's tab, index 1, selected.
        b.valid = false;
        GuiTest.click(ok());
        await(() -> log.contains("b.onSetActive"));
        assertEquals(1, (int)onEdt(() -> sheet.jTabbedPane.getSelectedIndex()));
        // After the refusal, OK comes back on and the glass pane goes down.
        await(() -> onEdt(() -> ok().isEnabled() && !sheet.getGlassPane().isVisible()));
        assertTrue(sheet.isShowing());
        assertFalse(log.contains("a.onOk") || log.contains("a.onDestroy"));
    }

    @Test
    public void applyCallsEveryPageAndDisablesApply() throws Exception {
        open();
        // Apply starts disabled, as sheetJob asserts, so it is switched on first.
        sheet.setApplyButtonEnabled(true);
        await(() -> onEdt(() -> apply().isEnabled()));
        GuiTest.click(apply());
        await(() -> log.contains("b.onApply"));
        await(() -> onEdt(() -> !apply().isEnabled() && ok().isEnabled() && !sheet.getGlassPane().isVisible()));
        assertTrue(log.contains("a.onApply"));
        // One true for each page: during each onApply the buttons were off and the glass pane was
        // up.
        assertEquals(Arrays.asList(true, true), busy);
        assertTrue(sheet.isShowing());
        assertFalse(log.contains("a.onOk") || log.contains("a.onDestroy"));
    }

    @Test
    public void tabChangeMakesPageCurrentForHelp() throws Exception {
        open();
        // Selecting tab 1 must call b.onSetActive, and after that Help must go to b only.
        GuiTest.onEdt(() -> sheet.jTabbedPane.setSelectedIndex(1));
        await(() -> log.contains("b.onSetActive"));
        GuiTest.click(GuiTest.button(sheet, "Help"));
        await(() -> log.contains("b.onHelp"));
        assertFalse(log.contains("a.onHelp") || log.contains("a.onSetActive"));
        // back on the first tab, that page is current again
        GuiTest.onEdt(() -> sheet.jTabbedPane.setSelectedIndex(0));
        await(() -> log.contains("a.onSetActive"));
        GuiTest.click(GuiTest.button(sheet, "Help"));
        await(() -> log.contains("a.onHelp"));
    }

    @Test
    public void cancelCloseBoxAndEscDestroyEachPageOnce() throws Exception {
        open();
        GuiTest.click(cancel());
        closed();
        open();
        // Sending WINDOW_CLOSING stands for the close box.
        GuiTest.onEdt(() -> sheet.dispatchEvent(new WindowEvent(sheet, WindowEvent.WINDOW_CLOSING)));
        closed();
        for (int i = 0; i < 2; ++i) {
            // Esc on the tab pane, then on a button
            open();
            Component target = i == 0 ? sheet.jTabbedPane : cancel();
            GuiTest.onEdt(() -> target.requestFocusInWindow());
            // Focus must have arrived before the key is sent, as it would for a real Esc press.
            await(() -> onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == target));
            GuiTest.onEdt(() -> target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
            closed();
        }
    }

    @Test
    public void addPageOfNonPanelThrowsAndOnInitWithoutPagesFails() throws Exception {
        sheet = onEdt(() -> new JDialogPropertySheet(frame, "Empty sheet"));
        // With no pages added, onInit returns false.
        assertFalse(sheet.onInit());
        // A proxy implements the interface without being a JPanel; its handler returns null for
        // every call.
        InterfacePropertySheetPanel notAPanel = (InterfacePropertySheetPanel)java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {InterfacePropertySheetPanel.class}, (p, m, args) -> null);
        try {
            sheet.addPage(notAPanel);
            fail("a page that is no JPanel was added");
        } catch (ExceptionInvalidArgument expected) {
            // The rejected page leaves no tab behind.
            assertEquals(0, sheet.jTabbedPane.getTabCount());
        }
    }

    /** Builds and shows a fresh sheet with pages a and b, and clears the log of onInit. */
    private void open() throws Exception {
        // Clearing the log first means the expected lists start at this sheet's onInit.
        log.clear();
        sheet = onEdt(() -> {
            JDialogPropertySheet s = new JDialogPropertySheet(frame, "Test sheet");
            a = new Page("a");
            b = new Page("b");
            s.addPage(a);
            s.addPage(b);
            assertTrue(s.onInit());
            s.pack();
            return s;
        });
        // The test thread goes straight on to waitForDialog while the event thread shows the
        // sheet.
        SwingUtilities.invokeLater(() -> sheet.setVisible(true));
        GuiTest.waitForDialog("Test sheet");
    }

    /** Waits until the sheet is gone, and checks that every page was destroyed once and nothing else ran. */
    private void closed() throws Exception {
        GuiTest.waitUntilGone(sheet);
        // Waits for the two onInit and two onDestroy entries.
        await(() -> log.size() >= 4);
        // The pause gives any late extra callback, such as a second onDestroy, time to reach the
        // log before the comparison.
        Thread.sleep(100);
        assertEquals(Arrays.asList("a.onInit", "b.onInit", "a.onDestroy", "b.onDestroy"), log);
    }

    private AbstractButton ok() { return GuiTest.button(sheet, "OK"); }
    private AbstractButton apply() { return GuiTest.button(sheet, "Apply"); }
    private AbstractButton cancel() { return GuiTest.button(sheet, "Cancel"); }

    /**
     * Wraps checked exceptions in AssertionError, so that this can be called inside
     * BooleanSupplier lambdas, which cannot throw them.
     */
    private static <T> T onEdt(java.util.concurrent.Callable<T> call) {
        try {
            return GuiTest.onEdt(call);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier test) throws Exception {
        // Polls up to 200 times at 50 ms, about 10 seconds, then checks once more so a timeout
        // fails with a message.
        for (int i = 0; i < 200 && !test.getAsBoolean(); ++i) {
            Thread.sleep(50);
        }
        assertTrue("condition not reached", test.getAsBoolean());
    }
}
