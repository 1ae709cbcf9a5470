/*
 * Fires a full data-changed event and then reselects rows from a flag array indexed by their new
 * sorted position. The data-changed event goes first because JTable clears its selection on such
 * an event. sortByColumn builds this task after it rewrites m_anSortedRowIndex, so selections must
 * be at least as long as that array.
 */
package com.valtarex.lib.gui.components;

class SortedRefreshTask
        implements Runnable
{

    final TableModelColumnSorted tms;
    private final boolean[] selections;


    SortedRefreshTask(TableModelColumnSorted model, boolean[] selections)
    {
        tms = model;
        this.selections = selections;
    }


    public void run()
    {
       boolean flowFlag = JWrappingLabel.flowFlag;
       tms.fireTableDataChanged();

       for (int i = 0; i < tms.m_anSortedRowIndex.length; i++)
       {
           if (selections[i])
           {
               tms.m_jtTable.addRowSelectionInterval(i, i);
           }
           if (flowFlag) break;
        }
    }
}
