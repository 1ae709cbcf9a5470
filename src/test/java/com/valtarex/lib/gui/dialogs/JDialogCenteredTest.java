/*
 * Checks the centred dialog's placement and Escape handling. Over a visible parent it must be
 * centred on the parent's bounds, and without a parent on the screen; its preferred width must
 * also leave room for the title. Each test runs whole on the event thread and disposes the windows
 * it shows. assertCentred uses integer halving, so it matches placement at the outer origin plus
 * half the spare width and height.
 */
package com.valtarex.lib.gui.dialogs;

import static com.valtarex.lib.gui.GuiTest.onEdt;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class JDialogCenteredTest {
    static final String TITLE = "A title that is much wider than the dialog's content";

    /** Presses Esc in the dialog the way its key binding receives it. */
    static void pressEscape(JDialog d) {
        // processKeyBindings hands the press straight to the key bindings, starting at the root
        // pane, so no focus or real keyboard input is needed.
        SwingUtilities.processKeyBindings(new KeyEvent(d.getRootPane(), KeyEvent.KEY_PRESSED,
            System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
    }

    static void assertCentred(Rectangle outer, Rectangle inner) {
        assertEquals(outer.x + (outer.width - inner.width) / 2, inner.x);
        assertEquals(outer.y + (outer.height - inner.height) / 2, inner.y);
    }

    @Test
    public void centresOnVisibleParentAndFitsTitle() throws Exception {
        onEdt(() -> {
            JFrame frame = new JFrame();
            frame.setBounds(100, 80, 700, 500);
            frame.setVisible(true);
            JDialogCentered d = new JDialogCentered(frame, TITLE, false);
            d.getContentPane().add(new JLabel("x"));
            int titleWidth = SwingUtilities.computeStringWidth(
                d.getFontMetrics(UIManager.getFont("InternalFrame.titleFont")), TITLE);
            assertTrue(d.getPreferredSize().width > titleWidth);
            d.setSize(d.getPreferredSize());
            d.setVisible(true);
            assertCentred(frame.getBounds(), d.getBounds());
            frame.dispose();
        });
    }

    @Test
    public void centresOnScreenWithoutParent() throws Exception {
        onEdt(() -> {
            JDialogCentered d = new JDialogCentered();
            d.setSize(200, 100);
            d.setVisible(true);
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            assertCentred(new Rectangle(screen), d.getBounds());
            d.dispose();
        });
    }

    @Test
    public void escapeHidesAndDisposesUnlessDoEscapeHandlesIt() throws Exception {
        onEdt(() -> {
            JDialogCentered plain = new JDialogCentered();
            // Returning true from doEscape marks Escape as handled by the subclass, so this dialog
            // must stay shown.
            JDialogCentered handled = new JDialogCentered() {
                public boolean doEscape() {
                    return true;
                }
            };
            for (JDialogCentered d : new JDialogCentered[] { plain, handled }) {
                d.setSize(200, 100);
                d.setVisible(true);
                pressEscape(d);
            }
            // isDisplayable being false shows the plain dialog was disposed, not merely hidden.
            assertFalse(plain.isVisible() || plain.isDisplayable());
            assertTrue(handled.isVisible());
            handled.dispose();
        });
    }
}
