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
        boolean flag = JDialogWizard.waitAfterLater;
        wizard.jPanelWizardTop.grabFocus();
        Component components[] = wizard.jPanelWizardTop.getComponents();
        for(int i = 0; i < components.length; i++)
        {
            InterfaceWizardPanel interfacewizardpanel = (InterfaceWizardPanel)components[i];
            if(JDialogWizard.getCurrentPage(wizard) != interfacewizardpanel.getID())
            {
                if(flag)
                    break;
                continue;
            }
            int k = JDialogWizard.getButtonCount(wizard);
            wizard.setWizardButtons(0);
            wizard.setCursor(Cursor.getPredefinedCursor(3));
            Trace.logInfo(strings[3], strings[6]);
            int j = interfacewizardpanel.onBack();
            Trace.logInfo(strings[3], strings[0] + j);
            // Stay on the current page when onBack() returns -1 or this page's ID.
            pageChange:
            {
                if(j == -1 || j == JDialogWizard.getCurrentPage(wizard))
                {
                    Trace.logInfo(strings[3], strings[5] + j + strings[2]);
                    if(!flag)
                        break pageChange;
                }
                if(JDialogWizard.getPreviousPages(wizard).size() > 0)
                    JDialogWizard.getPreviousPages(wizard).removeElementAt(JDialogWizard.getPreviousPages(wizard).size() - 1);
                Trace.logInfo(strings[3], strings[4] + j);
                wizard.showPage(j);
            }
            Trace.logInfo(strings[3], strings[1] + k + "");
            wizard.setCursor(Cursor.getPredefinedCursor(0));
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

    private static final String strings[] = {
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
    };

}
