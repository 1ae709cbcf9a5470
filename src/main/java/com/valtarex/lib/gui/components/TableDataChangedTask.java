/*
 * Fires a full data-changed event on the given model. sortByColumn uses it when no sort order
 * applies.
 */
package com.valtarex.lib.gui.components;

class TableDataChangedTask
        implements Runnable
{

    final TableModelColumnSorted tms;


    TableDataChangedTask(TableModelColumnSorted model)
    {
        tms = model;
    }


    public void run()
    {
       tms.fireTableDataChanged();
    }
}
