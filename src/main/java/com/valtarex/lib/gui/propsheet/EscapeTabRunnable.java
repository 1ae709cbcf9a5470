/*
 * Same behavior as CancelRunnable: running it hides and destroys the sheet through destroyHide.
 */
package com.valtarex.lib.gui.propsheet;

class EscapeTabRunnable extends CancelRunnable
{
    EscapeTabRunnable(JDialogPropertySheet sheet)
    {
        super(sheet);
    }
}
