package com.valtarex.lib.gui.panels;

import static com.valtarex.lib.gui.GuiTest.await;
import static com.valtarex.lib.gui.GuiTest.onEdt;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

public class JWindowSplashTest {
    /** Shows a splash of the image, checks it comes to stand centred on the screen; returns it, disposed. */
    static JWindowSplash showCentred(ImageIcon image) throws Exception {
        JWindowSplash splash = onEdt(() -> {
            JWindowSplash shown = new JWindowSplash(image);
            shown.setVisible(true);
            return shown;
        });
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Point centre = onEdt(() -> new Point((screen.width - splash.getWidth()) / 2,
            (screen.height - splash.getHeight()) / 2));
        // X may report the window's place from before the move late; the bounds come back once it reports the move.
        await(() -> centre.equals(splash.getLocation()));
        assertEquals(centre, onEdt(() -> splash.getLocation()));
        onEdt(splash::dispose);
        return splash;
    }

    @Test
    public void givenImageIsShown() throws Exception {
        ImageIcon image = new ImageIcon(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB));
        JWindowSplash splash = showCentred(image);
        assertSame(image, splash.jLabelSplash.getIcon());
        assertEquals(new Dimension(120, 80), splash.getSize());
    }

    @Test
    public void nullShowsDefaultImageFromJar() throws Exception {
        ImageIcon image = (ImageIcon)showCentred(null).jLabelSplash.getIcon();
        assertEquals(MediaTracker.COMPLETE, image.getImageLoadStatus());
        assertTrue(image.getIconWidth() > 0);
    }
}
