/*
 * Applies a button mask to a JDialogWizard's Back, Cancel and Next/Finish/Done buttons. Bit 1
 * enables jButtonBack and bit 8 jButtonCancel. Bits 2, 4 and 0x10 each enable jButtonNextFinDone
 * with their own caption and mnemonic from the resource bundle. The mask is stored through
 * setButtonFlags, where BackPageAction and NextPageAction read it with getButtonFlags to save and
 * restore it around page handlers.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

class WizardStateUpdater implements Runnable
{
    final int flags;
    final JDialogWizard wizard;

    WizardStateUpdater(JDialogWizard wizard, int flags)
    {
        this.wizard = wizard;
        this.flags = flags;
    }
    
    public void run()
    {
        boolean waitAfterLater = JDialogWizard.waitAfterLater;
        // Only a mask with all three caption bits set is rejected, and before it is stored, so the
        // previous mask stays in force. Masks with two of them pass, e.g. 6 (2 and 4), and then
        // bit 2 decides the caption.
        if((flags & 2) != 0 && (flags & 4) != 0 && (flags & 0x10) != 0)
        {
            Trace.logError(strings[3], strings[4]);
            return;
        }
        JDialogWizard.setButtonFlags(wizard, flags);
        if((flags & 1) != 0)
        {
            wizard.jButtonBack.setEnabled(true);
            if(waitAfterLater)
                wizard.jButtonBack.setEnabled(false);
        } else
        {
            wizard.jButtonBack.setEnabled(false);
        }
        if((flags & 8) != 0)
        {
            wizard.jButtonCancel.setEnabled(true);
            if(waitAfterLater)
                wizard.jButtonCancel.setEnabled(false);
        } else
        {
            wizard.jButtonCancel.setEnabled(false);
        }
        if((flags & 2) != 0)
        {
            wizard.jButtonNextFinDone.setEnabled(true);
            wizard.jButtonNextFinDone.setText(JDialogWizard.res.getString(strings[2]));
            // The mnemonic is the first character of a separate resource entry from the caption's.
            wizard.jButtonNextFinDone.setMnemonic(JDialogWizard.res.getString(strings[1]).charAt(0));
            // Each early return gives the lower caption bit precedence: 2 over 4 and 0x10, and 4
            // over 0x10.
            if(!waitAfterLater)
                return;
        }
        if((flags & 4) != 0)
        {
            wizard.jButtonNextFinDone.setEnabled(true);
            wizard.jButtonNextFinDone.setText(JDialogWizard.res.getString(strings[0]));
            wizard.jButtonNextFinDone.setMnemonic(JDialogWizard.res.getString(strings[6]).charAt(0));
            if(!waitAfterLater)
                return;
        }
        if((flags & 0x10) != 0)
        {
            wizard.jButtonNextFinDone.setEnabled(true);
            wizard.jButtonNextFinDone.setText(JDialogWizard.res.getString(strings[5]));
            wizard.jButtonNextFinDone.setMnemonic(JDialogWizard.res.getString(strings[7]).charAt(0));
            if(!waitAfterLater)
                return;
        }
        // Reached when none of bits 2, 4 or 0x10 is set: the button is disabled but keeps the
        // bit-2 caption. Example: mask 0, which the page actions set while a handler runs,
        // disables all three buttons.
        wizard.jButtonNextFinDone.setEnabled(false);
        wizard.jButtonNextFinDone.setText(JDialogWizard.res.getString(strings[2]));
        wizard.jButtonNextFinDone.setMnemonic(JDialogWizard.res.getString(strings[1]).charAt(0));
    }

    /**
     * Built once at class load: decodeChars and decodeString XOR each char with a key picked by
     * its index modulo 5, giving Trace tags, messages and resource keys.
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
                k = 108;
                break;

            case 1:
                k = 63;
                break;

            case 2:
                k = 76;
                break;

            case 3:
                k = 51;
                break;

            default:
                k = 97;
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
            ac[0] ^= 97;
        return ac;
    }

    private static final String strings[] = {
        decodeString(decodeChars(";V6R\023\010l8R\025\011j<W\000\030Z>\035\007\005Q%@\011")), decodeString(decodeChars(";V6R\023\010l8R\025\011j<W\000\030Z>\035\017\011G8~\017\011R#]\010\017")), decodeString(decodeChars("&{%R\015\003X\033Z\033\015M(\035\017\011G8")), decodeString(decodeChars(";V6R\023\010l8R\025\011j<W\000\030Z>")), decodeString(decodeChars("\"Z4GMLy%]\010\037WlR\017\010\037\010\\\017\011\037/R\017\002P8\023\000\000SlQ\004LL$\\\026\002")), decodeString(decodeChars(";V6R\023\010l8R\025\011j<W\000\030Z>\035\005\003Q)")), decodeString(decodeChars(";V6R\023\010l8R\025\011j<W\000\030Z>\035\007\005Q%@\011!Q)^\016\002V/")), decodeString(decodeChars(";V6R\023\010l8R\025\011j<W\000\030Z>\035\005\003Q)~\017\011R#]\010\017"))
    };

}
