/*
 * Adds nothing to CancelRunnable, so running it calls destroyHide on the sheet.
 */
package com.valtarex.lib.gui.propsheet;

class EscapeDialogRunnable extends CancelRunnable
{
    EscapeDialogRunnable(JDialogPropertySheet sheet)
    {
        super(sheet);
    }
}
