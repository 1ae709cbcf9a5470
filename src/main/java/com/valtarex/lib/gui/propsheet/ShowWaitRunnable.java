package com.valtarex.lib.gui.propsheet;

import java.awt.Component;

class ShowWaitRunnable implements Runnable
{
    final JDialogPropertySheet sheet;
    private final Component glass;

    ShowWaitRunnable(JDialogPropertySheet sheet, Component glass)
    {
        this.sheet = sheet;
        this.glass = glass;
    }

    public void run()
    {
        glass.setVisible(true);
        // keys go to the glass pane, whose listener swallows them
        glass.requestFocusInWindow();
    }
}
