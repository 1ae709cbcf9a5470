/*
 * Calls each renderer directly on the event thread, with a throwaway JTable or JList, and inspects
 * the component it returns. For CheckableItem it checks the checkbox state and text. For the name
 * types it checks the label text, and that an icon from the test image is 12 wide. When hasFocus
 * is true it checks for the look and feel's focus border.
 */
package com.valtarex.lib.gui.renderers;

import static org.junit.Assert.*;

import com.valtarex.lib.gui.GuiTest;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.UIManager;

import org.junit.Test;

public class RenderersTest {
    /**
     * Classpath path of the image that the icon-bearing values load.
     */
    private static final String ICON = "/com/valtarex/lib/gui/renderers/RenderersTest.png";

    @Test
    public void checkBoxesShowCheckedStateAndText() throws Exception {
        GuiTest.onEdt(() -> {
            JTable table = new JTable(1, 1);
            JList list = new JList();
            // Both states are tried, so a renderer that ignores the item's state fails one of
            // them.
            for (boolean checked : new boolean[] { true, false }) {
                CheckableItem item = new CheckableItem("item", checked);
                // Neither selected nor focused, at row 0, column 0.
                JCheckBox cell = (JCheckBox)new TableCellRendererCheckBox()
                    .getTableCellRendererComponent(table, item, false, false, 0, 0);
                assertEquals(checked, cell.isSelected());
                assertEquals("item", cell.getText());
                cell = (JCheckBox)new ListCellRendererCheckBox().getListCellRendererComponent(list, item, 0, false, false);
                assertEquals(checked, cell.isSelected());
                assertEquals("item", cell.getText());
            }
        });
    }

    @Test
    public void namesAndIcons() throws Exception {
        GuiTest.onEdt(() -> {
            JList list = new JList();
            ListCellRendererNameValue names = new ListCellRendererNameValue();
            assertEquals("eth0", ((JLabel)names.getListCellRendererComponent(list, new NameValue("eth0", 1), 0, false, false)).getText());
            // A value that is no NameValue is expected to render as a single space.
            assertEquals(" ", ((JLabel)names.getListCellRendererComponent(list, "other", 0, false, false)).getText());

            JLabel cell = (JLabel)new ListCellRendererIconName()
                .getListCellRendererComponent(list, new IconNameValue("eth1", 2, ICON), 0, false, false);
            assertEquals("eth1", cell.getText());
            // The width 12 comes from the resource image.
            assertEquals(12, cell.getIcon().getIconWidth());

            cell = (JLabel)new DefaultTableCellRendererIconName().getTableCellRendererComponent(
                new JTable(1, 1), new TableCellIconName("eth2", ICON), false, false, 0, 0);
            assertEquals("eth2", cell.getText());
            assertEquals(12, cell.getIcon().getIconWidth());
        });
    }

    @Test
    public void focusedCellsTakeTheFocusBorder() throws Exception {
        GuiTest.onEdt(() -> {
            JTable table = new JTable(1, 1);
            TableCellRendererValtarex renderer = new TableCellRendererValtarex();
            // The fourth argument, hasFocus, is true here and false in the next call.
            JLabel cell = (JLabel)renderer.getTableCellRendererComponent(table, "x", false, true, 0, 0);
            assertSame(UIManager.getBorder("Table.focusCellHighlightBorder"), cell.getBorder());
            cell = (JLabel)renderer.getTableCellRendererComponent(table, "x", false, false, 0, 0);
            assertNotSame(UIManager.getBorder("Table.focusCellHighlightBorder"), cell.getBorder());
            JCheckBox box = (JCheckBox)new ListCellRendererCheckBox()
                .getListCellRendererComponent(new JList(), new CheckableItem("x", true), 0, false, true);
            assertSame(UIManager.getBorder("List.focusCellHighlightBorder"), box.getBorder());
        });
    }
}
