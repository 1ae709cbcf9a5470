/*
 * Turns an action on the stored combo box into a programmatic click of its root pane's default
 * button, if the root pane has one.
 */
package com.valtarex.lib.gui.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class DefaultButtonClickListener
        implements ActionListener
{

    final JComboBoxValtarex cbo;


    DefaultButtonClickListener(JComboBoxValtarex comboBox)
    {
        cbo = comboBox;
    }


    public void actionPerformed(ActionEvent actionevent)
    {
        JButton defaultButton = cbo.getRootPane().getDefaultButton();
        if(defaultButton != null)
        {
        	// doClick(20) shows the button as pressed for 20 milliseconds and then fires its
        	// action listeners.
        	defaultButton.doClick(20);
        }
    }
}
