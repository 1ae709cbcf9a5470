/*
 * Task that calls JDialogPropertySheet.applyRefresh on the sheet it was made for.
 */
package com.valtarex.lib.gui.propsheet;

class ApplyRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    ApplyRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        JDialogPropertySheet.applyRefresh(sheet);
    }
}
