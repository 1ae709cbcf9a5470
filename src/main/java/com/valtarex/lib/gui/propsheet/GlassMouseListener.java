/*
 * Consumes each mouse press, release and click it receives; motion and wheel events are not
 * handled here. Having a mouse listener at all already stops these events from reaching components
 * under the visible glass pane.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Swallows the mouse clicks that reach the wait glass pane.
 */
class GlassMouseListener extends MouseAdapter
{
    final JDialogPropertySheet sheet;

    GlassMouseListener(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void mousePressed(MouseEvent e)
    {
        e.consume();
    }

    public void mouseReleased(MouseEvent e)
    {
        e.consume();
    }

    public void mouseClicked(MouseEvent e)
    {
        e.consume();
    }
}
