package com.valtarex.lib.gui.propsheet;

class EscapeTabRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    EscapeTabRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        JDialogPropertySheet.destroyHide(sheet);
    }
}
