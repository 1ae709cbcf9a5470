/*
 * Checks that Tab and Shift+Tab move keyboard focus out of the table to the neighbouring text
 * fields, instead of between its cells. tabFrom focuses the table and waits for that focus. It
 * then sends the Tab press with the given modifiers straight to the table, waits until the table
 * loses focus, and reads the new focus owner.
 */
package com.valtarex.lib.gui.components;

import static org.junit.Assert.*;

import com.valtarex.lib.gui.GuiTest;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

public class JTableValtarexTest {

    /**
     * Returns whichever component owns focus after the table gives it up; modifiers 0 means plain
     * Tab and SHIFT_DOWN_MASK means Shift+Tab.
     */
    private static Component tabFrom(JTableValtarex table, int modifiers) throws Exception {
        GuiTest.onEdt(() -> table.requestFocusInWindow());
        GuiTest.waitForWindow(w -> table.isFocusOwner());
        GuiTest.onEdt(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED,
            System.currentTimeMillis(), modifiers, KeyEvent.VK_TAB, '\t')));
        // Focus moves asynchronously, so reading the owner right after dispatch could still see
        // the table.
        GuiTest.waitForWindow(w -> !table.isFocusOwner());
        return GuiTest.onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    }

    @Test
    public void tabAndShiftTabLeaveTheTable() throws Exception {
        JTextField before = new JTextField("before");
        JTextField after = new JTextField("after");
        JTableValtarex table = new JTableValtarex();
        JFrame frame = GuiTest.onEdt(() -> {
            table.setModel(new javax.swing.table.DefaultTableModel(3, 3));
            JFrame f = new JFrame();
            f.getContentPane().setLayout(new GridLayout(3, 1));
            f.getContentPane().add(before);
            f.getContentPane().add(table);
            f.getContentPane().add(after);
            f.pack();
            f.setVisible(true);
            return f;
        });
        try {
            // In the three-row grid, before sits above the table and after below it, so forward
            // traversal should land on after and backward traversal on before.
            assertSame(after, tabFrom(table, 0));
            assertSame(before, tabFrom(table, InputEvent.SHIFT_DOWN_MASK));
        } finally {
            GuiTest.onEdt(frame::dispose);
        }
    }
}
