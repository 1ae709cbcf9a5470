/*
 * Relays mouse enter and exit events from the component it is registered on to the stored
 * JButtonTask's mouseEntered and mouseExited methods; the MouseAdapter defaults ignore every other
 * mouse event.
 */
package com.valtarex.lib.gui.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JButtonTaskMouseAdapter extends MouseAdapter
{

    final JButtonTask task;


    JButtonTaskMouseAdapter(JButtonTask buttontask)
    {
        super();
        task = buttontask;
    }


    @Override
    public void mouseEntered(MouseEvent e)
    {
        task.mouseEntered(e);
    }


    @Override
    public void mouseExited(MouseEvent e)
    {
        task.mouseExited(e);
    }
}
