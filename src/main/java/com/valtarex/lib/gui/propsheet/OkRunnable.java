/*
 * Task that calls JDialogPropertySheet.okAndClose on the sheet it was made for.
 */
package com.valtarex.lib.gui.propsheet;

class OkRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    OkRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        JDialogPropertySheet.okAndClose(sheet);
    }
}
