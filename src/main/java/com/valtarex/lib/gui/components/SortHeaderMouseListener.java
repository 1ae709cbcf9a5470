/*
 * Header mouse listener that sorts the model when a press and its release land on the same column.
 * mousePressed saves the table's selected rows and the model index of the pressed column.
 * mouseReleased adds the saved rows back to the selection and, if the released column matches,
 * calls sortByColumn with reverse set, so repeated clicks on one column flip the direction. It
 * assumes a press always comes before a release.
 */
package com.valtarex.lib.gui.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class SortHeaderMouseListener
        extends MouseAdapter
{

    final TableModelColumnSorted tms;
    int[] selectedRows;
    int pressedColumn;


    SortHeaderMouseListener(TableModelColumnSorted model)
    {
        super();
        tms = model;
    }


    @Override
    public void mousePressed(MouseEvent e)
    {
        selectedRows = tms.m_jtTable.getSelectedRows();

        TableColumnModel columnModel = tms.m_jtTable.getColumnModel();

        int col = columnModel.getColumnIndexAtX(e.getX());
        // The view index is converted to a model index, so the comparison and the sort still
        // address the right data when columns have been dragged.
        pressedColumn = tms.m_jtTable.convertColumnIndexToModel(col);
        tms.m_jtTable.getTableHeader().repaint();
    }


    @Override
    public void mouseReleased(MouseEvent e)
    {
        boolean flowFlag = JWrappingLabel.flowFlag;
        
        TableColumnModel columnModel =
            tms.m_jtTable.getColumnModel();

        int col = columnModel.getColumnIndexAtX(e.getX());
        int idx = tms.m_jtTable.convertColumnIndexToModel(col);

        for (int i = 0; i < selectedRows.length; i++)
        {
            tms.m_jtTable.addRowSelectionInterval(selectedRows[i], 
                                                  selectedRows[i]);
            if (flowFlag) break;
        }

        // Pressing on one header and releasing on another gives two different indices, so no sort
        // happens.
        if (pressedColumn == idx)
        {
            tms.sortByColumn(idx, true);
        }

        tms.m_jtTable.getTableHeader().repaint();
    }
}
