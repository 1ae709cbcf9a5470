/*
 * Switches a JDialogWizard to a given page: it sets the dialog title, then shows the card named
 * pageId in jPanelWizardTop, with a Trace entry around each step.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

import java.awt.CardLayout;

class WizardPageShower implements Runnable
{
    final String title;
    final String pageId;
    final JDialogWizard wizard;

    WizardPageShower(JDialogWizard wizard, String title, String pageId)
    {
        this.wizard = wizard;
        this.title = title;
        this.pageId = pageId;
    }
    
    public void run()
    {
        Trace.logInfo(strings[0], strings[1]);
        wizard.setTitle(title);
        // jPanelWizardTop must use a CardLayout or the cast below throws; pageId must be the name
        // the page card was added under, since CardLayout.show with an unknown name leaves the
        // current card shown.
        Trace.logInfo(strings[0], strings[3]);
        ((CardLayout)wizard.jPanelWizardTop.getLayout()).show(wizard.jPanelWizardTop, pageId);
        Trace.logInfo(strings[0], strings[2]);
    }

    /**
     * decodeChars and decodeString build the strings entries at class load by XORing each char
     * with a key chosen by its index modulo 5.
     */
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
                k = 14;
                break;

            case 3:
                k = 108;
                break;

            default:
                k = 121;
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
            ac[0] ^= 121;
        return ac;
    }

    private static final String strings[] = {
        decodeString(decodeChars("\017,t\015\013<\025o\013\034\013-a\033\034*")), decodeString(decodeChars("\013 z\030\0206\".\030\021=ez\005\0154 ")), decodeString(decodeChars("\010$i\011Y+-a\033\027")), decodeString(decodeChars("\013-a\033\0206\".\030\021=e~\015\036="))
    };

}
