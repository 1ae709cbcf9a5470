package com.valtarex.lib.gui.components;

class TableDataChangedTask
        implements Runnable
{

    final TableModelColumnSorted tms;


    TableDataChangedTask(TableModelColumnSorted tablesortermodel)
    {
        tms = tablesortermodel;
    }


    public void run()
    {
       tms.fireTableDataChanged();
    }
}
