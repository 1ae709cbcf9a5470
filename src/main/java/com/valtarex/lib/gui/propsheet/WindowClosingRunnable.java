package com.valtarex.lib.gui.propsheet;

class WindowClosingRunnable implements Runnable
{
    final JDialogPropertySheet sheet;

    WindowClosingRunnable(JDialogPropertySheet sheet)
    {
        this.sheet = sheet;
    }

    public void run()
    {
        JDialogPropertySheet.destroyHide(sheet);
    }
}
