package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JPanelWizardTemplate extends JPanel implements InterfaceWizardPanel
{   
    JButton jButton1 = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    private JDialogWizard m_dialogWizard = null;
    private int           m_nID          = -1;
    private String        m_szTitle      = "";
    
     /**
     * Get a reference to the parent wizard for this panel.
     * @return The JDialogWizard that this panel is associated with.
     */
    static JDialogWizard getDialogWizard(JPanelWizardTemplate panelWizardTemplate)
    {
        return panelWizardTemplate.m_dialogWizard;
    }
    
    public JPanelWizardTemplate(               
        JDialogWizard dialogWizard,                  // The parent dialog.
        int nID,                            // The page number for this page.
        String szTitle)                     // The title to use for this page.
    throws ExceptionConstructorFailed
    {
        m_dialogWizard = dialogWizard;
        m_nID = nID;
        m_szTitle = szTitle;
        try
        {
            initLayout();
        }
        catch (Exception e)
        {
            Trace.logError(strings[2],strings[1]);
            throw new ExceptionConstructorFailed();
        }
        onInit();        
    }

    void initLayout() throws Exception 
    {
        
        jButton1.setText(strings[0]);
        this.setLayout(gridBagLayout1);      
        this.add(
            jButton1, 
            new GridBagConstraints(
                0, 
                0, 
                1, 
                1, 
                0.5, 
                0.5, 
                GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE, 
                new Insets(0, 0, 0, 0), 
                0, 
                15));
    }

    /**
     * Get the title for this page.
     * @return The title for this page of the wizard.
     */
    public String getTitle()
    { 
        return m_szTitle; 
    }

    /**
     * Get the ID for this page.
     * @return The ID for this page.
     */
    public int getID() 
    { 
        return m_nID;
    }

    /**
     * This method is called at the end of the constructor.
     * It can be overridden as an initialization method for the page.
     */
    public void onInit() 
    {    
    }

    /**
     * This method is called when this page becomes the active page.
     */
    public void onSetActive() 
    {
        SwingUtilities.invokeLater(
            new TemplateButtonUpdater(this));
    }

    /**
     * This method is called when the next button is pressed.
     * @return The page number you wish to move to, or this page number or -1
     * to stay on this page.
     */
    public int onNext() 
    {
        return (3);
    }

    /**
     * This method is called when the back button is pressed.
     * @return The page number you wish to move to, or this page number or -1
     * to stay on this page.
     */
    public int onBack() 
    { 
        return (m_dialogWizard.getPreviousPageID());
    }

    /**
     * This method is called when the finish or done button is pressed.
     * @return true to close the wizard, false to stay on this page.
     */
    public boolean onFinish() 
    {
        return (true);
    }

    /**
     * Clean-up hook; does nothing by default.
     */
    public void onDestroy() 
    {
    }

    private static String decodeString(char[] ac)
    {
        int j = ac.length;
        char ac1[] = ac;
        for(int i = 0; j > i; i++)
        {
            char c = ac1[i];
            int k;
            switch(i % 5)
            {
            case 0:
                k = 18;
                break;

            case 1:
                k = 38;
                break;

            case 2:
                k = 86;
                break;

            case 3:
                k = 51;
                break;

            default:
                k = 35;
                break;
            }
            ac1[i] = (char)(c ^ k);
        }

        return (new String(ac1)).intern();
    }

    private static char[] decodeChars(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] ^= 35;
        return ac;
    }

    private static final String strings[] = {
        decodeString(decodeChars("AG;COw\0064FWfI8")), decodeString(decodeChars("QI#_G2H9G\003~G/\023LgRvGKw\006\"VNbJ7GF2V7TF")), decodeString(decodeChars("Xv7]F~q?IB`B\002VNbJ7GF"))
    };

}   // JPanelWizardTemplate
