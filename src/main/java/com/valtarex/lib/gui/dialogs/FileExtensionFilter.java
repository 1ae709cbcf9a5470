package com.valtarex.lib.gui.dialogs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and the files whose name ends with one extension (given without the dot).
 */
public class FileExtensionFilter extends FileFilter {
    private final String m_sExtension;
    private final String m_sDescription;

    public FileExtensionFilter(String sExtension, String sDescription) {
        m_sExtension = sExtension;
        m_sDescription = sDescription;
    }

    public String getExtension() {
        return m_sExtension;
    }

    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + m_sExtension.toLowerCase());
    }

    public String getDescription() {
        return m_sDescription;
    }
}
