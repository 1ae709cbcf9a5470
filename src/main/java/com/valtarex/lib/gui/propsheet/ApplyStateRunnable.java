/*
 * Sets the sheet's Apply button to the enabled state fixed at construction; as a Runnable it can
 * be posted to the event thread.
 */
package com.valtarex.lib.gui.propsheet;

class ApplyStateRunnable implements Runnable
{
    final JDialogPropertySheet sheet;
    private final boolean enabled;

    ApplyStateRunnable(JDialogPropertySheet sheet, boolean enabled)
    {
        this.sheet = sheet;
        this.enabled = enabled;
    }

    public void run()
    {
        sheet.jButtonApply.setEnabled(enabled);
    }
}
