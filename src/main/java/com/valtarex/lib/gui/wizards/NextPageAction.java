/*
 * Runs the Next, Finish or Done step of a JDialogWizard as a Runnable. It locates the child of
 * jPanelWizardTop whose ID equals the current page, then chooses by the caption on
 * jButtonNextFinDone. When the caption matches either of two resource entries, the page's
 * onFinish() decides whether the wizard closes; otherwise onNext() returns a target page. Both
 * handlers run with the button flags cleared and a wait cursor, and the saved flags are restored
 * afterwards. A move forward pushes the current ID onto the previous-pages stack that
 * BackPageAction pops.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

import java.awt.Component;
import java.awt.Cursor;

class NextPageAction implements Runnable
{
    final JDialogWizard wizard;

    NextPageAction(JDialogWizard wizard)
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
            InterfaceWizardPanel page = (InterfaceWizardPanel)components[i];
            if(JDialogWizard.getCurrentPage(wizard) != page.getID())
            {
                if(waitAfterLater)
                    break;
                continue;
            }
            String buttonText = wizard.jButtonNextFinDone.getText();
            // The caption set by WizardStateUpdater thus acts as the mode selector; the comparison
            // ignores case.
            if(buttonText.equalsIgnoreCase(JDialogWizard.res.getString(strings[11])) || buttonText.equalsIgnoreCase(JDialogWizard.res.getString(strings[9])))
            {
                int buttons = JDialogWizard.getButtonFlags(wizard);
                wizard.setWizardButtons(0);
                wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                Trace.logInfo(strings[3], strings[6]);
                boolean finished = page.onFinish();
                Trace.logInfo(strings[3], strings[5] + finished);
                wizard.setWizardButtons(buttons);
                wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // The wizard closes only when onFinish() returns true; false leaves the current
                // page showing.
                if(finished)
                    wizard.closeWizard(false);
                if(!waitAfterLater)
                {
                    Trace.logInfo(strings[1], strings[0]);
                    return;
                }
            }
            Trace.logInfo(strings[1], strings[10] + JDialogWizard.getButtonFlags(wizard));
            // Saved before the flags are cleared to zero, so onNext() runs with all buttons off
            // and the same mask is restored whatever page it returns.
            int buttons = JDialogWizard.getButtonFlags(wizard);
            wizard.setWizardButtons(0);
            wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Trace.logInfo(strings[1], strings[13]);
            int nextPage = page.onNext();
            Trace.logInfo(strings[1], strings[2] + nextPage);
            Trace.logInfo(strings[1], strings[8] + buttons);
            wizard.setWizardButtons(buttons);
            wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Example: on page 2, onNext() returning 2 or -1 keeps page 2 showing and adds nothing
            // to the history.
            if(nextPage == JDialogWizard.INVALID_PAGE_ID || nextPage == JDialogWizard.getCurrentPage(wizard))
            {
                Trace.logInfo(strings[1], strings[4] + nextPage + strings[7]);
                if(!waitAfterLater)
                {
                    Trace.logInfo(strings[1], strings[0]);
                    return;
                }
            }
            // Pushing happens before showPage so the stored ID is the page being left. Example: on
            // page 1, onNext() returns 3: history gains 1 and page 3 is shown, so a later Back
            // from page 3 removes that 1.
            JDialogWizard.getPreviousPages(wizard).addElement(new Integer(JDialogWizard.getCurrentPage(wizard)));
            Trace.logInfo(strings[1], strings[12] + nextPage);
            wizard.showPage(nextPage);
            Trace.logInfo(strings[1], strings[0]);
            return;
        }
        // Reached only when no child's ID equals the current page, since every matched path
        // returns above.
        Trace.logError(strings[1], strings[14] + JDialogWizard.getCurrentPage(wizard));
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
                k = 88;
                break;

            case 1:
                k = 69;
                break;

            case 2:
                k = 109;
                break;

            case 3:
                k = 105;
                break;

            default:
                k = 59;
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
            ac[0] ^= 59;
        return ac;
    }

    /**
     * Built once at class load: decodeChars and decodeString XOR each char with a key picked by
     * its index modulo 5, giving Trace tags, messages and resource keys.
     */
    private static final String strings[] = {
        decodeString(decodeChars("\026 \025\035\0339&\031\000T6e\011\006U=")), decodeString(decodeChars("\026 \025\035k9\"\010(X,,\002\007")), decodeString(decodeChars("7+#\014C,e\037\014O-7\003\014_x")), decodeString(decodeChars("\026 \025\035k9\"\010(X,,\002\007")), decodeString(decodeChars("\0131\014\020R6\"M\006Ux1\005\014\033;0\037\033^61M\031Z? MAT6\013\010\021Ox7\010\035N*+\010\015\033")), decodeString(decodeChars("7++\000U16\005II=1\030\033U=!M")), decodeString(decodeChars("\033$\001\005R6\"M\006U\036,\003\000H0")), decodeString(decodeChars("J")), decodeString(decodeChars("\012 \036\035T*,\003\016\033:0\031\035T66M")), decodeString(decodeChars("\017,\027\010I<\026\031\010O=\020\035\015Z, \037G]1+\004\032S")), 
        decodeString(decodeChars("\013$\033\000U?e\017\034O,*\003\032\033")), decodeString(decodeChars("\017,\027\010I<\026\031\010O=\020\035\015Z, \037G_7+\010")), decodeString(decodeChars("\025*\033\000U?e\031\006\033($\012\014\033")), decodeString(decodeChars("\033$\001\005R6\"M\006U\026 \025\035")), decodeString(decodeChars("\026*M\012N*7\010\007Ox5\014\016^be"))
    };

}
