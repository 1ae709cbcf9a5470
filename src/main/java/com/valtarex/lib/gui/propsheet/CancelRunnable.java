/*
 * Task that calls JDialogPropertySheet.destroyHide on its sheet; both escape tasks reuse it
 * unchanged.
 */
package com.valtarex.lib.gui.propsheet;

class CancelRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    CancelRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        JDialogPropertySheet.destroyHide(sheet);
    }
}
