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
    JPanelWizardTemplate.getWizard(this.panel).setWizardButtons(11);
    JPanelWizardTemplate.getWizard(this.panel).setDefaultButton(2);
  }
}
