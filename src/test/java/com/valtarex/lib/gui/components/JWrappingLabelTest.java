/*
 * Checks that the wrapping label takes the look-and-feel label font, can be neither edited nor
 * focused, and grows taller when its text must wrap in a narrow width.
 */
package com.valtarex.lib.gui.components;

import static com.valtarex.lib.gui.GuiTest.onEdt;
import static org.junit.Assert.*;

import javax.swing.UIManager;

import org.junit.Test;

public class JWrappingLabelTest {
    @Test
    public void showsReadOnlyWrappedTextInLabelFont() throws Exception {
        onEdt(() -> {
            JWrappingLabel label = new JWrappingLabel("Several words that cannot fit on one line of this width.");
            label.setSize(80, 1);
            assertEquals(UIManager.getFont("Label.font"), label.getFont());
            assertFalse(label.isEditable() || label.isFocusTraversable());
            // At 80 pixels wide the sentence needs more than three lines, so the preferred height
            // must exceed three font line heights.
            assertTrue(label.getPreferredSize().height > 3 * label.getFontMetrics(label.getFont()).getHeight());
        });
    }
}
