/*
 * Carries one table model event to the event dispatch thread. fireTableChanged queues this task
 * when it is called from another thread, and run fires the event to the model's listeners there.
 */
package com.valtarex.lib.gui.components;

import javax.swing.event.TableModelEvent;

class TableChangeEventTask
    implements Runnable
{
    final TableModelEvent e;
    final TableModelColumnSorted tms;

    TableChangeEventTask(TableModelColumnSorted tms,
                         TableModelEvent tme)
    {
        this.tms = tms;
        this.e = tme;
    }
    public void run()
    {
        TableModelColumnSorted.dispatchFireTableChanged(tms, e);
        
    }
}
