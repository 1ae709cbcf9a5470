package com.valtarex.lib.gui.propsheet;

class EscapeDialogRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    EscapeDialogRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        JDialogPropertySheet.destroyHide(sheet);
    }
}
