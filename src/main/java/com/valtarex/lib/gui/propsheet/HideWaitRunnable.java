/*
 * Hides the given glass pane component, ending the wait state that ShowWaitRunnable begins by
 * showing and focusing it.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.Component;

class HideWaitRunnable implements Runnable
{
    final JDialogPropertySheet sheet;
    private final Component glass;

    HideWaitRunnable(JDialogPropertySheet sheet, Component glass)
    {
        this.sheet = sheet;
        this.glass = glass;
    }

    public void run()
    {
        glass.setVisible(false);
    }
}
