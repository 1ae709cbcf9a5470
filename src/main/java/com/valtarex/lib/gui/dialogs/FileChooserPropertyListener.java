/*
 * Copies JFileChooser property changes into a JFileChooserDialog through its static helpers. A
 * change of the property named by strings[0] whose new value is a FileExtensionFilter turns off
 * the accept-all filter and passes on the filter's extension. Any other new value turns accept-all
 * back on, and in both cases the dialog is flagged as changed and its labels are refreshed. A
 * change of the property named by strings[1] copies the chooser's selected file into the dialog.
 */
package com.valtarex.lib.gui.dialogs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFileChooser;

class FileChooserPropertyListener implements PropertyChangeListener {
    final JFileChooserDialog dialog;
    private static final String[] strings = {
        xorString(xorChars("vsiD yvqD\024SrdO\001u~")),
        xorString(xorChars("C\177iD\005d\177ag\017|\177FI\007~}`E6buuD\024dc"))
    };

    FileChooserPropertyListener(JFileChooserDialog dlg) {
        dialog = dlg;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Read once, so both branches see the same flag value for this event.
        int inlineDispatch = Message.inlineDispatch;
        String propertyName = evt.getPropertyName();
        // The event source is cast to JFileChooser, so this listener must only be registered on a
        // file chooser; any other source throws ClassCastException.
        JFileChooser fileChooser = (JFileChooser)evt.getSource();
        if (propertyName.equals(strings[0])) {
            if (evt.getNewValue() instanceof FileExtensionFilter) {
                JFileChooserDialog.setAcceptAllFileFilterUsed(dialog, false);
                FileExtensionFilter filter =
                    (FileExtensionFilter)evt.getNewValue();
                JFileChooserDialog.setExtension(dialog, filter.getExtension());
                if (inlineDispatch != 0) {
                    JFileChooserDialog.setAcceptAllFileFilterUsed(dialog, true);
                }

            } else {
                JFileChooserDialog.setAcceptAllFileFilterUsed(dialog, true);
            }
            JFileChooserDialog.setFilterChanged(dialog, true);
            JFileChooserDialog.updateLabels(dialog, fileChooser);
            // At the normal value 0, a filter change ends here and the selected-file check is
            // skipped.
            if (inlineDispatch == 0) return;
        }
        if (propertyName.equals(strings[1])) {
            JFileChooserDialog.setSelectedFile(dialog, fileChooser.getSelectedFile());

            if (JFileChooserDialog.getSelectedFile(dialog) != null) {
                if (!JFileChooserDialog.getSelectedFile(dialog).isDirectory()) {
                } else {
                }
            }
        }
    }



    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 'f');
        }
        return chars;
    }

    private static String xorString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }

}
