package com.valtarex.lib.gui.propsheet;

class SyncPagesRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    SyncPagesRunnable(JDialogPropertySheet sheet)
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
