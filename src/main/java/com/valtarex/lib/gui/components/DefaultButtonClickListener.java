package com.valtarex.lib.gui.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class DefaultButtonClickListener
        implements ActionListener
{

    final JComboBoxValtarex cbo;


    DefaultButtonClickListener(JComboBoxValtarex jcboboxavocent)
    {
        cbo = jcboboxavocent;
    }


    public void actionPerformed(ActionEvent actionevent)
    {
        JButton jbutton = cbo.getRootPane().getDefaultButton();
        if(jbutton != null)
        {
        	jbutton.doClick(20);
        }
    }
}
