/*
 * Calls onHelp on the selected tab's page and does nothing when no tab is selected; a tab not
 * implementing InterfacePropertySheetPanel fails the cast.
 */
package com.valtarex.lib.gui.propsheet;

class HelpRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    HelpRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        InterfacePropertySheetPanel page = (InterfacePropertySheetPanel)sheet.jTabbedPane.getSelectedComponent();
        if (page != null)
            page.onHelp();
    }
}
