/*
 * Checks JButtonTask's text layout and hover painting, all on the event thread. The button must
 * keep at most three of the given lines and be wider than its icon plus its first line. Hover is
 * measured by painting into an image and taking the longest horizontal run of the highlight
 * colour. That run must be zero at rest and over 60 pixels while the mouse is inside, with or
 * without an icon.
 */
package com.valtarex.lib.gui.components;

import static org.junit.Assert.*;

import com.valtarex.lib.gui.GuiTest;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

import org.junit.Test;

public class JButtonTaskTest {

    /** The longest horizontal run of pixels in the colour. */
    private static int longestRun(JButtonTask button, Color color) {
        BufferedImage image = new BufferedImage(button.getWidth(), button.getHeight(), BufferedImage.TYPE_INT_RGB);
        button.paint(image.getGraphics());
        int longest = 0;
        for (int y = 0; y < image.getHeight(); ++y) {
            // run restarts at zero on each row, so a run never joins the end of one row to the
            // start of the next.
            for (int x = 0, run = 0; x < image.getWidth(); ++x) {
                run = image.getRGB(x, y) == color.getRGB() ? run + 1 : 0;
                longest = Math.max(longest, run);
            }
        }
        return longest;
    }

    @Test
    public void threeLinesAndHoverColourWithUnderline() throws Exception {
        GuiTest.onEdt(() -> {
            JButtonTask button = new JButtonTask();
            button.setIcon(new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)));
            button.setText("Configure the network\nsecond\nthird\nfourth");
            assertArrayEquals(new String[] { "Configure the network", "second", "third" }, button.getTextLines());
            button.setSize(button.getPreferredSize());
            // 16 is the width of the icon set above.
            assertTrue(button.getWidth() > 16 + button.getFontMetrics(button.getFont()).stringWidth("Configure the network"));

            // The colour the test takes as hover; a run of it longer than 60 pixels counts as the
            // underline.
            Color hover = UIManager.getColor("textHighlight");
            assertEquals(0, longestRun(button, hover));
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
            assertTrue(longestRun(button, hover) > 60);
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_EXITED, 0, 0, 500, 5, 0, false));
            assertEquals(0, longestRun(button, hover));

            // a button with text alone is painted hovered too
            button.setIcon(null);
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
            assertTrue(longestRun(button, hover) > 60);
        });
    }
}
