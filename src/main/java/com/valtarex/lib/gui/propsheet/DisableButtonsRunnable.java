/*
 * Saves Apply's enabled state through setApplyButtonOldState, then disables OK, Apply, Cancel and
 * Help. Saving comes first because once Apply is disabled it would always read as disabled.
 */
package com.valtarex.lib.gui.propsheet;

class DisableButtonsRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    DisableButtonsRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        JDialogPropertySheet.setApplyButtonOldState(sheet, sheet.jButtonApply.isEnabled());
        sheet.jButtonOK.setEnabled(false);
        sheet.jButtonApply.setEnabled(false);
        sheet.jButtonCancel.setEnabled(false);
        sheet.jButtonHelp.setEnabled(false);
    }
}
