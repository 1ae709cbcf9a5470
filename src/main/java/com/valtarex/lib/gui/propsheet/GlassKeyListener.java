package com.valtarex.lib.gui.propsheet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Swallows the keys typed while the wait glass pane has the focus, so that
 * neither the default button nor Esc act.
 */
class GlassKeyListener extends KeyAdapter
{
    final JDialogPropertySheet sheet;

    GlassKeyListener(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void keyPressed(KeyEvent e)
    {
        e.consume();
    }

    public void keyReleased(KeyEvent e)
    {
        e.consume();
    }

    public void keyTyped(KeyEvent e)
    {
        e.consume();
    }
}
