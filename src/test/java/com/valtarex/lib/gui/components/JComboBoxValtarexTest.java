/*
 * Checks that the combo box paints its editor and list cells with the look-and-feel colour for its
 * current state, and that pressing Enter in its editable editor reaches the frame's default
 * button. The frame is built and shown inside one event-thread block. Focusing the editor and
 * sending the key then run as separate event-thread steps, with a wait for focus between them. The
 * frame is disposed in a finally block so a failed assertion does not leave a window open.
 */
package com.valtarex.lib.gui.components;

import static org.junit.Assert.*;

import com.valtarex.lib.gui.GuiTest;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.UIManager;

import org.junit.Test;

public class JComboBoxValtarexTest {

    /**
     * Compares both the editor component and a renderer cell built for a throwaway JList with the
     * UIManager colour under key; passing key as the assertion message names the state that
     * failed.
     */
    private static void assertBackground(JComboBoxValtarex combo, String key) {
        assertEquals(key, UIManager.getColor(key), combo.getEditor().getEditorComponent().getBackground());
        Component cell = combo.getRenderer().getListCellRendererComponent(new JList(), "a", 0, false, false);
        assertEquals(key, UIManager.getColor(key), cell.getBackground());
    }

    @Test
    public void backgroundsAndEnterClicksDefaultButton() throws Exception {
        JComboBoxValtarex combo = new JComboBoxValtarex(new Object[] { "a", "b" });
        JButton ok = new JButton("OK");
        AtomicInteger clicks = new AtomicInteger();
        JFrame frame = GuiTest.onEdt(() -> {
            assertBackground(combo, "ComboBox.background");
            // Order matters here: making it editable changes the expected key to
            // TextField.background, disabling it afterwards expects ComboBox.disabledBackground
            // even while editable, and it must be enabled again before the Enter check.
            combo.setEditable(true);
            assertBackground(combo, "TextField.background");
            combo.setEnabled(false);
            assertBackground(combo, "ComboBox.disabledBackground");
            combo.setEnabled(true);

            JFrame f = new JFrame();
            ok.addActionListener(e -> clicks.incrementAndGet());
            f.getContentPane().setLayout(new FlowLayout());
            f.getContentPane().add(combo);
            f.getContentPane().add(ok);
            f.getRootPane().setDefaultButton(ok);
            f.pack();
            f.setVisible(true);
            return f;
        });
        try {
            Component editor = combo.getEditor().getEditorComponent();
            GuiTest.onEdt(() -> editor.requestFocusInWindow());
            // The key is only meaningful once the editor owns focus in the shown window, so the
            // test waits for that before dispatching.
            GuiTest.waitForWindow(w -> editor.isFocusOwner());
            GuiTest.onEdt(() -> editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
            // Exactly one click shows Enter was passed on to the default button once, neither lost
            // in the editor nor handled twice.
            assertEquals(1, clicks.get());
        } finally {
            GuiTest.onEdt(frame::dispose);
        }
    }
}
