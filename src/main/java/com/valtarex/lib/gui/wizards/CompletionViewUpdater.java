/*
 * Copies settings stored on the completion panel's wizard into that panel's widgets. Values are
 * read with getValue under keys from strings: a button mask, an exclamation flag, an optional
 * component, and texts for the header, status and close labels. The mask, flag and component each
 * have a fallback when absent; the three texts do not.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

class CompletionViewUpdater implements Runnable
{
    final JPanelCompletion completion;

    CompletionViewUpdater(JPanelCompletion completion)
    {
        this.completion = completion;
    }
    
    public void run()
    {
        boolean waitAfterLater = JDialogWizard.waitAfterLater;
        Trace.logInfo(strings[7], strings[5]);
        // A stored value that is not an Integer makes this cast throw ClassCastException.
        Integer buttons = (Integer)completion.m_dialogWizard.getValue(strings[0]);
        if(buttons == null)
        {
            // With no stored mask, 12 sets bits 8 and 4, which WizardStateUpdater reads as
            // enabling jButtonCancel and giving jButtonNextFinDone its bit-4 caption; 4 is then
            // passed as the default button.
            completion.m_dialogWizard.setWizardButtons(12);
            completion.m_dialogWizard.setDefaultButton(4);
            if(waitAfterLater)
            {
                completion.m_dialogWizard.setWizardButtons(buttons.intValue());
                completion.m_dialogWizard.setDefaultButton(buttons.intValue());
            }
        } else
        {
            // The same stored integer serves both as the button mask and as the default-button
            // argument.
            completion.m_dialogWizard.setWizardButtons(buttons.intValue());
            completion.m_dialogWizard.setDefaultButton(buttons.intValue());
        }
        Boolean showExclamation = (Boolean)completion.m_dialogWizard.getValue(strings[3]);
        // A missing flag counts as false, so the exclamation label shows only for a stored
        // Boolean.TRUE.
        if(showExclamation == null || !showExclamation.booleanValue())
        {
            completion.jLabelExclamation.setVisible(false);
            if(waitAfterLater)
                completion.jLabelExclamation.setVisible(true);
        } else
        {
            completion.jLabelExclamation.setVisible(true);
        }
        Component component = (Component)completion.m_dialogWizard.getValue(strings[6]);
        if(component == null)
        {
            // With no component, the scroll pane gets an empty border and a one-space JLabel as
            // its view, so no outline is drawn around an empty area.
            completion.jScrollPaneOptionalComponent.setBorder(BorderFactory.createEmptyBorder());
            completion.jScrollPaneOptionalComponent.setViewportView(new JLabel(" "));
            if(waitAfterLater)
            {
                completion.jScrollPaneOptionalComponent.setBorder(BorderFactory.createLineBorder(Color.black));
                completion.jScrollPaneOptionalComponent.setViewportView(component);
            }
        } else
        {
            // A supplied component is shown inside a black line border.
            completion.jScrollPaneOptionalComponent.setBorder(BorderFactory.createLineBorder(Color.black));
            completion.jScrollPaneOptionalComponent.setViewportView(component);
        }
        // The three texts are cast straight to String with no fallback, so any other stored type
        // throws ClassCastException.
        completion.jWrappingLabelHeader.setText((String)completion.m_dialogWizard.getValue(strings[2]));
        completion.jWrappingLabelStatus.setText((String)completion.m_dialogWizard.getValue(strings[4]));
        completion.jWrappingLabelClose.setText((String)completion.m_dialogWizard.getValue(strings[1]));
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
                k = 26;
                break;

            case 1:
                k = 60;
                break;

            case 2:
                k = 64;
                break;

            case 3:
                k = 86;
                break;

            default:
                k = 47;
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
            ac[0] ^= 47;
        return ac;
    }

    /**
     * Built once at class load: decodeChars and decodeString XOR each char with a key picked by
     * its index modulo 5, giving Trace tags and messages and getValue keys.
     */
    private static final String strings[] = {
        decodeString(decodeChars("yS-&C\177H)9AXI4\"@tO")), decodeString(decodeChars("yS-&C\177H)9AYP/%J")), decodeString(decodeChars("yS-&C\177H)9ARY!2Jh")), decodeString(decodeChars("yS-&C\177H)9A_D#:Nw]4?@t")), decodeString(decodeChars("yS-&C\177H)9AIH!\"Zi")), decodeString(decodeChars("OL$7[sR'v[rY`5@wL,3[sS.v_{[%")), decodeString(decodeChars("yS-&C\177H)9AYS-&@tY.\"")), decodeString(decodeChars("YS-&C\177H)9ALU%!zjX!\"Jh"))
    };

}
