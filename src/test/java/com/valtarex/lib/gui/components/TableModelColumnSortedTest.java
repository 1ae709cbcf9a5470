/*
 * Checks that attaching the sorted model to a JTable makes header clicks sort, that a second click
 * on the same column reverses the order, that the selected row follows its data, and that edits
 * re-sort in the current direction. Each test starts from a fresh three-row table built on the
 * event thread in setUp. column reads the cells through the table's view in row order. clickHeader
 * sends a press and a release into the header cell to imitate a mouse click.
 */
package com.valtarex.lib.gui.components;

import static org.junit.Assert.*;

import com.valtarex.lib.gui.GuiTest;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Before;
import org.junit.Test;

public class TableModelColumnSortedTest {
    private JTable table;
    private TableModelColumnSorted sorted;

    @Before
    public void setUp() throws Exception {
        GuiTest.onEdt(() -> {
            // The names mix case so the expected order shows the sort ignores it: Banana lands
            // between apple and cherry.
            table = new JTable(new DefaultTableModel(
                new Object[][] { { "cherry", 10 }, { "Banana", 2 }, { "apple", 33 } }, new Object[] { "Name", "Num" }));
            sorted = new TableModelColumnSorted(table);
        });
    }

    private List<Object> column(int col) throws Exception {
        return GuiTest.onEdt(() -> {
            List<Object> values = new ArrayList<Object>();
            for (int row = 0; row < table.getRowCount(); ++row) {
                values.add(table.getValueAt(row, col));
            }
            return values;
        });
    }

    private void clickHeader(int col) throws Exception {
        GuiTest.onEdt(() -> {
            JTableHeader header = table.getTableHeader();
            Rectangle r = header.getHeaderRect(col);
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
                // The point five pixels in from the header cell's left edge and five down lies
                // inside that column's header.
                header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(), 0,
                    r.x + 5, 5, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    @Test
    public void headerClicksSortReverseKeepSelectionAndPack() throws Exception {
        // Selecting cherry, in the first row before sorting, lets the later assertions check that
        // the selection moves with the row.
        GuiTest.onEdt(() -> table.setRowSelectionInterval(0, 0));
        clickHeader(0);
        assertEquals(Arrays.asList("apple", "Banana", "cherry"), column(0));
        assertEquals("cherry", GuiTest.onEdt(() -> table.getValueAt(table.getSelectedRow(), 0)));
        clickHeader(0);
        // A second click on the same column reverses the order, and the selection still follows
        // cherry.
        assertEquals(Arrays.asList("cherry", "Banana", "apple"), column(0));
        assertEquals("cherry", GuiTest.onEdt(() -> table.getValueAt(table.getSelectedRow(), 0)));
        // Num holds Integers, so the order is numeric 2, 10, 33 rather than the text order 10, 2,
        // 33.
        clickHeader(1);
        assertEquals(Arrays.asList(2, 10, 33), column(1));

        // Lengthening one Name cell means packing must make Name much wider than the two-digit Num
        // column.
        GuiTest.onEdt(() -> table.setValueAt("a much longer name than the others", 0, 0));
        GuiTest.onEdt(() -> sorted.packAllColumns(2));
        int name = table.getColumnModel().getColumn(0).getPreferredWidth();
        int num = table.getColumnModel().getColumn(1).getPreferredWidth();
        // Num must also end up under 75, the default TableColumn width, so packing narrows columns
        // as well as widening them.
        assertTrue(name + " / " + num, name > 2 * num && num < 75);
    }

    @Test
    public void editInSortedColumnKeepsDirection() throws Exception {
        // Sorted ascending by Num as 2, 10, 33. Setting the 33 in row 2 to 1 re-sorts to 1, 2, 10,
        // and then changing that 1, now in row 0, to 50 gives 2, 10, 50.
        clickHeader(1);
        GuiTest.onEdt(() -> table.setValueAt(1, 2, 1));
        assertEquals(Arrays.asList(1, 2, 10), column(1));
        GuiTest.onEdt(() -> table.setValueAt(50, 0, 1));
        assertEquals(Arrays.asList(2, 10, 50), column(1));
        assertTrue(sorted.isAscending());

        // The second click reverses the order to 50, 10, 2. Changing the 50 to 7 gives 10, 7, 2,
        // and then the 10 now in row 0 becoming 0 gives 7, 2, 0.
        clickHeader(1);
        GuiTest.onEdt(() -> table.setValueAt(7, 0, 1));
        assertEquals(Arrays.asList(10, 7, 2), column(1));
        GuiTest.onEdt(() -> table.setValueAt(0, 0, 1));
        assertEquals(Arrays.asList(7, 2, 0), column(1));
        assertFalse(sorted.isAscending());
    }
}
