/*
 * Pairs a sort key with the wrapped-model row it came from and with whether that view row was
 * selected, so that after Arrays.sort both the row order and the selection can be rebuilt.
 * Ordering uses the key alone.
 */
package com.valtarex.lib.gui.components;

class SortableRow
        implements Comparable
{

    boolean selected;
    Comparable key;
    int row;
    final TableModelColumnSorted tms;


    SortableRow(TableModelColumnSorted model,
                Comparable obj,
                int index,
                boolean keySelected)
    {
        tms = model;
        key = obj;
        row = index;
        selected = keySelected;
    }


    Object getKey()
    {
        return key;
    }


    int getRow()
    {
        return row;
    }


    boolean isSelected()
    {
        return selected;
    }


    public int compareTo(Object obj)
    {
        if(obj instanceof SortableRow)
        {
            return key.compareTo(((SortableRow)obj).getKey());
        }
        // Any object that is not a SortableRow compares as equal.
        return 0;
    }
}
