/*
 * Runnable that, when run, sets the wizard buttons and the default button on the dialog wizard
 * looked up through the held template panel.
 */
package com.valtarex.lib.gui.wizards;

class TemplateButtonUpdater implements Runnable
{
  final JPanelWizardTemplate panel;
  
  TemplateButtonUpdater(JPanelWizardTemplate panel)
  {
    this.panel = panel;
  }
  
  @Override
  public void run()
  {
    JPanelWizardTemplate.getDialogWizard(this.panel).setWizardButtons(11);
    JPanelWizardTemplate.getDialogWizard(this.panel).setDefaultButton(2);
  }
}
