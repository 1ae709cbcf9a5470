package com.valtarex.lib.gui.wizards;

/**
 * A page of a JDialogWizard: a JPanel that knows its ID and answers the wizard's buttons.
 */
public interface InterfaceWizardPanel
{
    /** The dialog title while this page shows. */
    String getTitle();

    /** The page ID, unique within the wizard. */
    int getID();

    /** Called once when the page is set up. */
    void onInit();

    /** Called each time the page becomes the current one; sets the wizard's buttons. */
    void onSetActive();

    /** Next pressed: the ID of the page to show, or -1 or this page's ID to stay. */
    int onNext();

    /** Back pressed: the ID of the page to return to, or -1 or this page's ID to stay. */
    int onBack();

    /** Finish or Done pressed: true to close the wizard. */
    boolean onFinish();

    /** Called on every page when the wizard closes. */
    void onDestroy();
}
