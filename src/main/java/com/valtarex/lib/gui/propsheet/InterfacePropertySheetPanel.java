package com.valtarex.lib.gui.propsheet;

import javax.swing.ImageIcon;

/**
 * A page of a JDialogPropertySheet (implemented by a JPanel).
 */
public interface InterfacePropertySheetPanel
{
    /** Called once before the sheet shows; false stops it. */
    boolean onInit();

    /** Called when the page becomes the selected tab. */
    void onSetActive();

    /** Called on OK; false closes the sheet without the other pages' onOk. */
    boolean onOk();

    /** Called on every page when the sheet closes. */
    void onDestroy();

    /** Called on Apply; false stops the apply. */
    boolean onApply();

    /** Called on Help while the page is selected. */
    void onHelp();

    /** False keeps the sheet open on OK or Apply and selects the page. */
    boolean isPageValid();

    String getTitle();

    String getTooltip();

    ImageIcon getIcon();
}
