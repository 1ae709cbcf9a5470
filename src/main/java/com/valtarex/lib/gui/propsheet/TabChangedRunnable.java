/*
 * Records the tabbed pane's selected index as the sheet's current page. Unless that index is -1
 * (no tab selected), it also calls onSetActive on that tab's panel.
 */
package com.valtarex.lib.gui.propsheet;

class TabChangedRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    TabChangedRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        int page = sheet.jTabbedPane.getSelectedIndex();
        JDialogPropertySheet.setCurrentPage(sheet, page);
        if (page >= 0)
            ((InterfacePropertySheetPanel)sheet.jTabbedPane.getComponentAt(page)).onSetActive();
    }
}
