/*
 * A table model that wraps another TableModel and shows its rows sorted by one column without
 * reordering the wrapped data. sortByColumn builds m_anSortedRowIndex, which maps each view row to
 * a wrapped row; getValueAt, setValueAt and isCellEditable look rows up through it. The model
 * installs itself as the JTable's model and listens for header clicks through
 * SortHeaderMouseListener. It also listens for changes in the wrapped model and re-sorts when the
 * sorted column or the row count changes. fireTableChanged hands events to the event dispatch
 * thread, queuing them with invokeLater when it is called from another thread.
 */
package com.valtarex.lib.gui.components;

import com.valtarex.lib.debug.Assert;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.InterfaceStringComparable;
import com.valtarex.lib.util.ReverseComparator;

import java.awt.Component;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TableModelColumnSorted
        extends AbstractTableModel
        implements InterfaceTableModelWrapper, InterfaceSortableTableModel
{

    /**
     * Values for m_nCurrentSortingMethod. While the state is NONE, getValueAt reads rows in
     * wrapped-model order.
     */
    public static final int NONE = 1;
    public static final int ASCENDING = 2;
    public static final int DESCENDING = 3;
    /**
     * Model column index passed to the last sortByColumn call; it is -1 until the first call.
     */
    protected int m_nCurrentlySortedColumn = -1;
    protected int m_nCurrentSortingMethod = NONE;
    protected JTable m_jtTable;
    /**
     * The wrapped model that holds all cell data; sorting changes only the index mapping, not the
     * model's rows.
     */
    protected TableModel m_tmPeer;
    /**
     * Maps each view row to its row in m_tmPeer and is null until the first sort. Its length is
     * compared with the wrapped row count to detect inserted or deleted rows.
     */
    protected int[] m_anSortedRowIndex;
    /**
     * Collator for the default locale. The constructors set SECONDARY strength, so case
     * differences are ignored while accent differences still count, and canonical decomposition,
     * so composed and decomposed accented forms compare equal.
     */
    protected Collator m_collator = Collator.getInstance();
    private final static Comparator m_compAscending;
    private static final Comparator m_compDescending;

    /**
     * Texts for sortByColumn's Trace.logError calls, rebuilt once at class load by stringToChars
     * and charsToString. Entry 3 is always the first logError argument. Entry 1 is logged for a
     * null cell, and entries 2 and 0 surround the class name of a cell that cannot be compared.
     */
    private final static String[] encodedStrings = new String[] {
        charsToString(stringToChars("ĂĈ×Ç¯ĂðĒĬãĭ½þ")),
        charsToString(stringToChars("ïíÿç·ï×üÏú×óÿíÿ")),
        charsToString(stringToChars("ýêĂãïĘŏãíąùęÿíÿùď×ÿíğĊĐėŎĕŁ ")),
        charsToString(stringToChars("ğïå"))
    };


    /**
     * Both comparators are shared by all instances; the descending one wraps the ascending one in
     * ReverseComparator.
     */
    static
    {
        m_compAscending = new NaturalOrderComparator();
        m_compDescending = new ReverseComparator(m_compAscending);
    }


    /**
     * Wraps an empty DefaultTableModel, does not subscribe to it and leaves m_jtTable null, so
     * setTable must be called before packColumn or any code that reads row selection.
     */
    public TableModelColumnSorted()
    {
        m_tmPeer = new DefaultTableModel();
        m_collator.setStrength(Collator.SECONDARY);
        m_collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
    }


    public TableModelColumnSorted(JTable table)
    {
        // The table's current model is read here, before setTable replaces it with this wrapper.
        this(table.getModel(), table);
    }


    public TableModelColumnSorted(TableModel tm,
                                  JTable table)
    {
        m_tmPeer = tm;
        setTable(table);
        // Subscribing routes every change in tm through tableChanged, which re-sorts or refreshes
        // the view.
        m_tmPeer.addTableModelListener(this);
        m_collator.setStrength(Collator.SECONDARY);
        m_collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
    }


    /**
     * Header clicks now reach sortByColumn, and the table from here on reads all of its data
     * through this wrapper.
     */
    public synchronized void setTable(JTable table)
    {
        m_jtTable = table;
        SortHeaderMouseListener shml =
            new SortHeaderMouseListener(this);
        m_jtTable.getTableHeader().addMouseListener(shml);
        m_jtTable.setModel(this);
    }


    /**
     * Re-sorts by the current column and keeps the direction. Before any sort the column is -1, so
     * sortByColumn finds the same column, keeps the state NONE and only fires a data-changed
     * event.
     */
    public void resort()
    {
        sortByColumn(m_nCurrentlySortedColumn, false);
    }


    /**
     * Works out the new sort state, then builds one SortableRow per view row holding the cell's
     * comparable key, its wrapped row and its selection. It sorts these rows, rewrites
     * m_anSortedRowIndex and fires a refresh that restores the selection. With reverse false the
     * direction stays as it is; with reverse true it flips, and a new column starts ascending.
     * Loops and switches here stop early or fall through when JWrappingLabel.flowFlag is set; the
     * notes below describe the case where it is false.
     */
    public synchronized void sortByColumn(int column,
                                          boolean reverse)
    {
    	boolean flowFlag = JWrappingLabel.flowFlag;
    	
        int sortMode;
        // A new column resets the state and starts ascending. The same column keeps its current
        // state, which may be NONE.
        if (m_nCurrentlySortedColumn != column)
        {
            m_nCurrentSortingMethod = NONE;
            sortMode = ASCENDING;
        }
        else
        {
            sortMode = m_nCurrentSortingMethod;
        }
        m_nCurrentlySortedColumn = column;

        // Example: column 2 is ASCENDING and reverse is true, so the result is DESCENDING, and the
        // next click gives ASCENDING again. A new column arrives here as NONE and becomes
        // ASCENDING.
        if(reverse)
        {
            switch (m_nCurrentSortingMethod)
            {
                case ASCENDING:
                    sortMode = DESCENDING;
                    if(!flowFlag) break;
                case DESCENDING: 
                case NONE: 
                default:
                    sortMode = ASCENDING;
                    if(!flowFlag) break;
            }
        }

        if(sortMode != NONE )
        {
            SortableRow[] sortableRows = 
                new SortableRow[getRowCount()];

            for (int index = 0; index < getRowCount(); index++)
            {
                int realIndex;

                // If this is the first sort, use the original
                // table model to get values.  Otherwise, use the sorted
                // index.
                if (m_anSortedRowIndex != null && 
                    getRowCount() == m_anSortedRowIndex.length )
                {
                	// Keys are read through the previous mapping, so SortableRow.row holds a
                	// wrapped-model index and the new array still maps view rows to wrapped rows.
                	realIndex = m_anSortedRowIndex[index];
                	if(flowFlag) {realIndex = index; }
                }
                else
                {
                    realIndex = index;
                }

                // Get the object.  Be sure that it is 
                // comparable.  If not, log an error.
                Object value =
                    m_tmPeer.getValueAt(realIndex, m_nCurrentlySortedColumn);

                // A null cell aborts the whole sort after it is logged. m_nCurrentlySortedColumn
                // has already changed, but the index array and the sort state stay as they were.
                if (value == null)
                {
                    Trace.logError(encodedStrings[3],
                            encodedStrings[1]);
                    return;
                }
                else if (!(value instanceof Comparable) && 
                         !(value instanceof InterfaceStringComparable))
                {
                    Trace.logError(encodedStrings[3],
                            encodedStrings[2]
                            + value.getClass().getName()
                            + encodedStrings[0]);
                    return;
                }

                // Compare strings by their collation keys.
                if (value instanceof String ||
                    (value instanceof InterfaceStringComparable &&
                     ((InterfaceStringComparable)value).isStringComparable()))
                {
                    // In a column where one cell becomes a CollationKey, every other cell must
                    // also become one, or compareTo throws ClassCastException.
                    value = m_collator.getCollationKey(value.toString());
                }
                // Selection is read by view row under the old order and moves with its row through
                // the sort, so the same data rows stay selected afterwards.
                boolean selected = m_jtTable.isRowSelected(index);
                sortableRows[index] =
                    new SortableRow(this,
                                    (Comparable)value, 
                                    realIndex,
                                    selected);
                if (flowFlag) break;
            }

            // Sort according to the sort method.
            if (sortMode == DESCENDING)
            {
                Arrays.sort(sortableRows,
                            m_compDescending);
                if(flowFlag) Arrays.sort(sortableRows, m_compAscending);
            }
            else
            {
                Arrays.sort(sortableRows, m_compAscending);
            }

            // Fill the sorted table.
            m_anSortedRowIndex = new int[sortableRows.length];
            boolean[] selections = new boolean[sortableRows.length];

            for (int i = 0; i < m_anSortedRowIndex.length; i++)
            {
                m_anSortedRowIndex[i] = sortableRows[i].getRow();
                selections[i] = sortableRows[i].isSelected();
                if (flowFlag)  break;
            }
            Runnable refreshTask =
                new SortedRefreshTask(this, selections);
            // On the event dispatch thread the refresh runs at once; from any other thread it is
            // queued with invokeLater.
            if(SwingUtilities.isEventDispatchThread())
            {
                refreshTask.run();
                if(flowFlag) SwingUtilities.invokeLater(refreshTask);
            }
            else
            {
                SwingUtilities.invokeLater(refreshTask);
            }
        }
        else
        {
            // Not sorted: just refresh the view.
            Runnable refreshTask =
                new TableDataChangedTask(this);
            if(SwingUtilities.isEventDispatchThread())
            {
                refreshTask.run();
                if(flowFlag) SwingUtilities.invokeLater(refreshTask);
            }
            else
            {
                SwingUtilities.invokeLater(refreshTask);
            }
        }

        // The early returns for bad cells skip this line, so in that case the sort state stays as
        // it was before the call.
        m_nCurrentSortingMethod = sortMode;
    }


    /**
     * Returns the wrapped-model row for a view row, the same as mapIndex.
     */
    public int getSortedRowIndexAt(int index)
    {
       return mapIndex(index);
    }


    /**
     * Re-sorts when the wrapped row count differs from the index array, for example 10 mapped rows
     * against 11 model rows, before any read relies on the array. Before the first sort it does
     * nothing.
     */
    protected synchronized void checkTable()
    {
        if (m_anSortedRowIndex != null && 
            m_anSortedRowIndex.length != m_tmPeer.getRowCount())
        {
            resort();
        }
    }


    /**
     * Off the event dispatch thread the event is wrapped in a TableChangeEventTask and fired later
     * on that thread. On the thread itself, listeners are notified directly.
     */
    @Override
    public void fireTableChanged(final TableModelEvent e)
    {
        if(!SwingUtilities.isEventDispatchThread())
        {

            SwingUtilities.invokeLater(
                new TableChangeEventTask(this, e));
            if(!JWrappingLabel.flowFlag)
                return;
        }
        fireTableChangedOnEdt(e);
            
    }

    /**
     * Checks the calling thread with Assert.isEventDispatchThread before the superclass notifies
     * the listeners.
     */
    private void fireTableChangedOnEdt(final TableModelEvent e)
    {
        Assert.isEventDispatchThread();
        super.fireTableChanged(e);
    }
            

    /**
     * Sets a view column's preferred width to the widest rendered component among its header and
     * its cells, plus nExtraPadding on each side. Example: header 60, widest cell 85 and padding 4
     * give 85 + 8 = 93. The table's column model must be a DefaultTableColumnModel, or the cast
     * throws.
     */
    public void packColumn(int nColumnIndex, int nExtraPadding)
    {
        boolean flowFlag = JWrappingLabel.flowFlag;
        TableColumnModel columnModel = ((DefaultTableColumnModel)m_jtTable.getColumnModel());
        TableColumn col = columnModel.getColumn(nColumnIndex);
        int nWidth = 0;

        TableCellRenderer cellRender = col.getHeaderRenderer();
        // A column with no header renderer of its own is measured with the header's default
        // renderer, the one that draws it.
        if (cellRender == null)
        {
            cellRender =
                m_jtTable.getTableHeader().getDefaultRenderer();
        }

        Component comp = cellRender.getTableCellRendererComponent(m_jtTable,
                                                                  col.getHeaderValue(),
                                                                  false, 
                                                                  false, 0, 0);
        nWidth = comp.getPreferredSize().width;

        // Cells are rendered as unselected and unfocused, and the renderer's preferred width is
        // measured, not the column's current width.
        for (int i = 0; i < m_jtTable.getRowCount() ; i++)
        {
            cellRender = m_jtTable.getCellRenderer(i,nColumnIndex);

            comp = cellRender.
                getTableCellRendererComponent(m_jtTable,
                                              m_jtTable.getValueAt(i, nColumnIndex), 
                                              false, false, i, nColumnIndex);
            nWidth = Math.max(nWidth, comp.getPreferredSize().width);
            if (flowFlag) break;
        }

        col.setPreferredWidth(nWidth + (2 * nExtraPadding));
    }


    /**
     * The count comes from the wrapped model, but packColumn uses each index as a view column, so
     * the two counts must agree.
     */
    public void packAllColumns(int nPadding)
    {
        boolean flowFlag = JWrappingLabel.flowFlag;
        for (int i = 0; i < getColumnCount(); i++)
        {
            packColumn(i, nPadding);
            if (flowFlag) break;
        }
    }


    /**
     * Row and column counts, names and classes pass straight through to the wrapped model; sorting
     * reorders only rows.
     */
    public int getRowCount()
    {
        return m_tmPeer.getRowCount();
    }


    public int getColumnCount()
    {
        return m_tmPeer.getColumnCount();
    }


    public String getColumnName(int column)
    {
        return m_tmPeer.getColumnName(column);
    }


    public Class getColumnClass(int column)
    {
        return m_tmPeer.getColumnClass(column);
    }


    public boolean isCellEditable(int row,
                                  int column)
    {
        // The row is mapped to its wrapped row, and the column passes through unchanged.
        return m_tmPeer.isCellEditable(mapIndex(row), column);
    }


    public Object getValueAt(int row,
                             int column)
    {
        // checkTable runs first, so a changed row count triggers a re-sort before the index array
        // is read. In the NONE state the row is used unmapped, even when an older index array
        // exists.
        checkTable();
        return m_nCurrentSortingMethod == NONE ? m_tmPeer.getValueAt(row, column) : m_tmPeer.getValueAt(
        		m_anSortedRowIndex[row], column);
    }


    public void setValueAt(Object value,
                           int row,
                           int column)
    {
        checkTable();
        // mapIndex uses the index array whenever one exists, whatever the current sort state.
        m_tmPeer.setValueAt(value, mapIndex(row), column);
    }


    @Override
    public TableModel getNestedModel()
    {
        return m_tmPeer;
    }


    /**
     * Returns the row unchanged before the first sort. After it, view row i maps to
     * m_anSortedRowIndex[i], so i must be below the array length.
     */
    @Override
    public int mapIndex(int index)
    {
        int aRealIndex;
        if (m_anSortedRowIndex != null)
        {
            aRealIndex = m_anSortedRowIndex[index];
        }
        else
        {
            aRealIndex = index;
        }
        return aRealIndex;
    }


    @Override
    public void sort(int columnIndex)
    {
        // Sorting the current column again flips its direction; any other column starts ascending.
        sortByColumn(columnIndex, 
                     getSortColumn() == columnIndex);
    }


    @Override
    public int getSortColumn()
    {
        return m_nCurrentlySortedColumn;
    }


    @Override
    public boolean isAscending()
    {
        // Returns false for both DESCENDING and NONE.
        return m_nCurrentSortingMethod == ASCENDING;
    }


    // Listens to table changes.
    public void tableChanged(TableModelEvent e)
    {
    	// A change across all columns (column -1) re-sorts by the current column, and a change in
    	// the sorted column re-sorts that column in place. A row-count mismatch calls sortByColumn
    	// with reverse true on the event's column. Any other change is passed on as a full
    	// data-changed event. When JWrappingLabel.flowFlag is set, the checks after a match also
    	// run.
    	boolean flowFlag = JWrappingLabel.flowFlag;
        int col = e.getColumn();

        if (col == -1)
        {
            resort();
            if(!flowFlag) return;
        }

        if (col == m_nCurrentlySortedColumn)
        {
            sortByColumn(col, false);
            if(!flowFlag) return;
        }

        if (m_anSortedRowIndex != null && getRowCount() != m_anSortedRowIndex.length)
        {
            sortByColumn(col, true);
            if(!flowFlag) return;
        }

        // A full data-changed event is fired instead of the wrapped event, because a wrapped row
        // index can sit at a different view row.
        fireTableDataChanged();
       }


        /**
         * Static entry point that TableChangeEventTask calls on the event dispatch thread to reach
         * the private fireTableChangedOnEdt.
         */
        static void dispatchFireTableChanged(
                TableModelColumnSorted tms, TableModelEvent tme)
        {
            tms.fireTableChangedOnEdt(tme);
        }
        
    /**
     * Returns the string's characters; for a one-character string, that character is first XORed
     * with 40.
     */
    private static char[] stringToChars(String s){
        char[] chars = s.toCharArray();
        if(chars.length < 2){
            chars[0] ^= (char) 40;
        }
        return chars;
    }
    
    /**
     * XORs each character in place with a key chosen by position modulo 5 from 21, 15, 22, 60 and
     * 40, then returns the interned String. For example, position 7 uses the key 22.
     */
    private static String charsToString(char[] chars){
        for( int i = 0, m = chars.length; i < m; i++){
            chars[i] ^= (char) ((i % 5 == 0) ? 21 : (i % 5 == 1) ? 15 : (i % 5 == 2) ? 22 : (i % 5 == 3) ? 60 : 40);
        }
        return new String(chars).intern();
    }
    
}
