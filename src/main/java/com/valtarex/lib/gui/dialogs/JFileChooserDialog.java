package com.valtarex.lib.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * A modal dialog over a <code>JFileChooser</code>. While a <code>FileExtensionFilter</code> is chosen,
 * the typed name takes its extension and the file returned ends with it.
 */
public class JFileChooserDialog extends JDialogCentered {
    JFileChooser m_jFileChooser = new JFileChooser();
    private boolean m_bAcceptAllFileFilterUsed = true;
    private String m_sExtension = null;
    private boolean m_bFilterChanged = false;
    private File m_fSelectedFile = null;
    private File m_fResult = null;

    public JFileChooserDialog(Frame frameOwner, String sTitle) {
        super(frameOwner, sTitle, true);
        m_jFileChooser.addPropertyChangeListener(new FileChooserPropertyListener(this));
        m_jFileChooser.addActionListener(this);
        getContentPane().add(m_jFileChooser, BorderLayout.CENTER);
        pack();
    }

    public void addFileFilter(FileExtensionFilter filter) {
        m_jFileChooser.addChoosableFileFilter(filter);
    }

    /**
     * Shows the dialog and waits for the user.
     * @return the file chosen, or null when the dialog was cancelled or closed
     */
    public File showDialog() {
        m_fResult = null;
        setVisible(true);
        return m_fResult;
    }

    /**
     * Approve and cancel of the chooser; the escape key is handled as in <code>JDialogCentered</code>.
     */
    public void actionPerformed(ActionEvent event) {
        if (JFileChooser.APPROVE_SELECTION.equals(event.getActionCommand())) {
            m_fResult = withExtension(m_fSelectedFile);
            setVisible(false);
        } else if (JFileChooser.CANCEL_SELECTION.equals(event.getActionCommand())) {
            setVisible(false);
        } else {
            super.actionPerformed(event);
        }
    }

    private File withExtension(File file) {
        if (file == null || m_bAcceptAllFileFilterUsed || m_sExtension == null
            || file.getName().toLowerCase().endsWith("." + m_sExtension.toLowerCase())) {
            return file;
        }
        return new File(file.getParentFile(), file.getName() + "." + m_sExtension);
    }

    static void setAcceptAllFileFilterUsed(JFileChooserDialog dialog, boolean bUsed) {
        dialog.m_bAcceptAllFileFilterUsed = bUsed;
    }

    static void setExtension(JFileChooserDialog dialog, String sExtension) {
        dialog.m_sExtension = sExtension;
    }

    static void setFilterChanged(JFileChooserDialog dialog, boolean bChanged) {
        dialog.m_bFilterChanged = bChanged;
    }

    static void setSelectedFile(JFileChooserDialog dialog, File file) {
        dialog.m_fSelectedFile = file;
    }

    static File getSelectedFile(JFileChooserDialog dialog) {
        return dialog.m_fSelectedFile;
    }

    /**
     * After a filter change, gives the typed file name the chosen filter's extension.
     */
    static void updateLabels(JFileChooserDialog dialog, JFileChooser fileChooser) {
        if (dialog.m_bFilterChanged && !dialog.m_bAcceptAllFileFilterUsed
            && fileChooser.getUI() instanceof BasicFileChooserUI) {
            BasicFileChooserUI ui = (BasicFileChooserUI)fileChooser.getUI();
            String sName = ui.getFileName();
            if (sName != null && sName.trim().length() > 0) {
                int nDot = sName.lastIndexOf('.');
                ui.setFileName((nDot > 0 ? sName.substring(0, nDot) : sName) + "." + dialog.m_sExtension);
            }
        }
        dialog.m_bFilterChanged = false;
    }
}
