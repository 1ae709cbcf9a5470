/*
 * Runs the Back step of a JDialogWizard as a Runnable. It finds the child of jPanelWizardTop whose
 * ID equals the wizard's current page. While that page's onBack() picks a target, the buttons are
 * cleared and a wait cursor shows; afterwards the saved button flags are restored. Unless the
 * target is INVALID_PAGE_ID or the current page, it pops the last entry off the previous-pages
 * stack that NextPageAction pushes to, then shows the target page.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

import java.awt.Component;
import java.awt.Cursor;

class BackPageAction implements Runnable
{
    final JDialogWizard wizard;

    BackPageAction(JDialogWizard wizard)
    {
        this.wizard = wizard;
    }
    
    public void run()
    {
        boolean waitAfterLater = JDialogWizard.waitAfterLater;
        wizard.jPanelWizardTop.grabFocus();
        Component components[] = wizard.jPanelWizardTop.getComponents();
        for(int i = 0; i < components.length; i++)
        {
            // Every child of the top panel must implement InterfaceWizardPanel; any other
            // component makes this cast throw ClassCastException.
            InterfaceWizardPanel page = (InterfaceWizardPanel)components[i];
            if(JDialogWizard.getCurrentPage(wizard) != page.getID())
            {
                if(waitAfterLater)
                    break;
                continue;
            }
            // The mask is saved before being cleared to zero, so onBack() runs with the buttons
            // off and the same mask is put back whatever page it returns.
            int buttons = JDialogWizard.getButtonFlags(wizard);
            wizard.setWizardButtons(0);
            wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Trace.logInfo(strings[3], strings[6]);
            int previousPage = page.onBack();
            Trace.logInfo(strings[3], strings[0] + previousPage);
            Trace.logInfo(strings[3], strings[1] + buttons);
            wizard.setWizardButtons(buttons);
            // Stay on the current page when onBack() returns -1 or this page's ID.
            pageChange:
            {
                if(previousPage == JDialogWizard.INVALID_PAGE_ID || previousPage == JDialogWizard.getCurrentPage(wizard))
                {
                    Trace.logInfo(strings[3], strings[5] + previousPage + strings[2]);
                    // Breaking out of the labeled block skips both the stack pop and showPage, yet
                    // still reaches the cursor reset below.
                    if(!waitAfterLater)
                        break pageChange;
                }
                // The size check keeps removeElementAt from failing on an empty history. Example:
                // history [1, 2] while on page 3, onBack() returns 2: the 2 is removed, leaving
                // [1], and page 2 is shown.
                if(JDialogWizard.getPreviousPages(wizard).size() > 0)
                    JDialogWizard.getPreviousPages(wizard).removeElementAt(JDialogWizard.getPreviousPages(wizard).size() - 1);
                Trace.logInfo(strings[3], strings[4] + previousPage);
                wizard.showPage(previousPage);
            }
            wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Only the first page with a matching ID is handled; if none matches, buttons and
            // cursor are left untouched.
            return;
        }
    }

    private static String decodeString(char ac[])
    {
        int i = ac.length;
        for(int j = 0; i > j; j++)
        {
            char c = ac[j];
            int k;
            switch(j % 5)
            {
            case 0:
                k = 83;
                break;

            case 1:
                k = 112;
                break;

            case 2:
                k = 13;
                break;

            case 3:
                k = 71;
                break;

            default:
                k = 95;
                break;
            }
            ac[j] = (char)(c ^ k);
        }

        return (new String(ac)).intern();
    }

    private static char[] decodeChars(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] ^= 95;
        return ac;
    }

    /**
     * Built once at class load: decodeChars and decodeString XOR each char with a key picked by
     * its index modulo 5, and the results serve as Trace tags and messages.
     */
    private static final String strings[] = {
        decodeString(decodeChars("<\036O&<8P\177\"+&\002c\";s")), decodeString(decodeChars("\001\025~30!\031c \1771\005y30=\003-")), decodeString(decodeChars("%")), decodeString(decodeChars("\021\021n,\0172\027h\006<'\031b)")), decodeString(decodeChars("\036\037{.14Po&<8Py(\177#\021j\"\177")), decodeString(decodeChars("\000\004l>6=\027-(1s\004e\"\1770\005\1775:=\004-7>4\025-o0=2l$4s\002h3*!\036h#\177")), decodeString(decodeChars("\020\021a+6=\027-(1\021\021n,"))
    };

}
