package com.valtarex.lib.gui.panels;

import static com.valtarex.lib.gui.GuiTest.onEdt;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

public class JWindowSplashTest {
    /** Shows a splash of the image, checks it is centred on the screen; returns it, disposed. */
    static JWindowSplash showCentred(ImageIcon image) throws Exception {
        return onEdt(() -> {
            JWindowSplash splash = new JWindowSplash(image);
            splash.setVisible(true);
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            assertEquals((screen.width - splash.getWidth()) / 2, splash.getX());
            assertEquals((screen.height - splash.getHeight()) / 2, splash.getY());
            splash.dispose();
            return splash;
        });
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
