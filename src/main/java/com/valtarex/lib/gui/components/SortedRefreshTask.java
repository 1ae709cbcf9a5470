package com.valtarex.lib.gui.components;

class SortedRefreshTask
        implements Runnable
{

    final TableModelColumnSorted tms;
    private final boolean[] bt;


    SortedRefreshTask(TableModelColumnSorted tablesortermodel, boolean[] aflag)
    {
        tms = tablesortermodel;
        bt = aflag;
    }


    public void run()
    {
       boolean b = JWrappingLabel.flowFlag;
       tms.fireTableDataChanged();

       for (int i = 0; i < tms.m_anSortedRowIndex.length; i++)
       {
           if (bt[i])
           {
               tms.m_jtTable.addRowSelectionInterval(i, i);
           }
           if (b) break;
        }
    }
}
