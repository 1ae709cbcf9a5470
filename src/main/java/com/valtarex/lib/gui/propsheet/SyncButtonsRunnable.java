/*
 * Runnable that re-enables the sheet's OK, Cancel and Help buttons and sets Apply to the state the
 * sheet has recorded for it.
 */
package com.valtarex.lib.gui.propsheet;

class SyncButtonsRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    SyncButtonsRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        sheet.jButtonOK.setEnabled(true);
        sheet.jButtonApply.setEnabled(JDialogPropertySheet.getApplyButtonOldState(sheet));
        sheet.jButtonCancel.setEnabled(true);
        sheet.jButtonHelp.setEnabled(true);
    }
}
