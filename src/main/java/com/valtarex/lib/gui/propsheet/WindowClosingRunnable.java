/*
 * Runs exactly the steps of CancelRunnable, under a name of its own.
 */
package com.valtarex.lib.gui.propsheet;

class WindowClosingRunnable extends CancelRunnable
{
    WindowClosingRunnable(JDialogPropertySheet sheet)
    {
        super(sheet);
    }
}
