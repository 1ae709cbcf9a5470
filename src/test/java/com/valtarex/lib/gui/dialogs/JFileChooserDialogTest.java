/*
 * Checks how the file chooser dialog combines a typed name with the chosen filter: an extension
 * filter replaces or adds its extension, the accept-all filter leaves the name alone, and Cancel
 * gives null. choose opens the dialog on a background thread. On the event thread it then points
 * the embedded JFileChooser at a temporary folder, types a name, selects a filter in the filter
 * combo box and optionally retypes the name. Finally it clicks a button and waits for the returned
 * file.
 */
package com.valtarex.lib.gui.dialogs;

import static com.valtarex.lib.gui.GuiTest.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import org.junit.After;
import org.junit.Test;

public class JFileChooserDialogTest {
    final File folder;
    final JFileChooserDialog dialog = new JFileChooserDialog(null, "Save report");
    final FileExtensionFilter txt = new FileExtensionFilter("txt", "Text files");
    final FileExtensionFilter csv = new FileExtensionFilter("csv", "CSV files");
    String shown;

    public JFileChooserDialogTest() throws Exception {
        // A fresh temporary folder for each test instance makes the expected paths independent of
        // the working directory.
        folder = Files.createTempDirectory("chooser").toFile();
        folder.deleteOnExit();
        dialog.addFileFilter(txt);
        dialog.addFileFilter(csv);
    }

    @After
    public void tearDown() throws Exception {
        JDialogPasswordTest.closeAll();
    }

    /** Shows the dialog in the folder, types the name, picks the filter (null: all files), types the second name if any, presses the button. */
    File choose(String name, FileFilter filter, String retyped, String pressed) throws Exception {
        CompletableFuture<File> chosen = CompletableFuture.supplyAsync(dialog::showDialog);
        waitForDialog("Save report");
        onEdt(() -> {
            JFileChooser chooser = findAll(dialog, JFileChooser.class).get(0);
            chooser.setCurrentDirectory(folder);
            JTextField nameField = findAll(chooser, JTextField.class).get(0);
            nameField.setText(name);
            for (JComboBox<?> box : findAll(chooser, JComboBox.class)) {
                // The filter combo is recognised by its first item being a FileFilter, which tells
                // it apart from the folder combo.
                if (box.getItemAt(0) instanceof FileFilter) {
                    box.setSelectedItem(filter == null ? chooser.getAcceptAllFileFilter() : filter);
                }
            }
            // The name field is recorded after the filter change, so a test can see whether
            // switching filters rewrote the typed extension.
            shown = nameField.getText();
            if (retyped != null) {
                nameField.setText(retyped);
            }
        });
        click(button(dialog, pressed));
        return chosen.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void chosenFilterGivesTypedNameItsExtension() throws Exception {
        // Typing notes.txt and then choosing the csv filter rewrites the field to notes.csv, and
        // the returned file has the same name.
        assertEquals(new File(folder, "notes.csv"), choose("notes.txt", csv, null, "Open"));
        assertEquals("notes.csv", shown);
    }

    @Test
    public void extensionOnlyAddedForExtensionFilterAndCancelGivesNull() throws Exception {
        // A bare name gets the chosen filter's extension, so report becomes report.txt, while
        // under accept-all plain stays plain.
        assertEquals(new File(folder, "report.txt"), choose("", txt, "report", "Open"));
        assertEquals(new File(folder, "plain"), choose("", null, "plain", "Open"));
        assertNull(choose("gone.csv", csv, null, "Cancel"));
        // The filter accepts directories, matches its extension regardless of case and rejects
        // other extensions.
        assertTrue(txt.accept(folder) && txt.accept(new File("A.TXT")) && !txt.accept(new File("a.csv")));
    }
}
