/*
 * Checks that the progress-monitoring streams move a JDialogProgress bar to the number of bytes
 * read or written. It also checks that they refuse any read or write after Cancel is pressed, and
 * that they fail to construct on a missing file. Before each test a fresh dialog is built and
 * shown. bar() reads the first progress bar on the event thread as "value/maximum".
 */
package com.valtarex.lib.gui.dialogs;

import static com.valtarex.lib.gui.GuiTest.*;
import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.swing.JProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProgressMonitoringTest {
    /**
     * A new dialog for each test, shown by showDialog.
     */
    JDialogProgress dialog;

    @Before
    public void showDialog() throws Exception {
        dialog = new JDialogProgress(null, "Copying", "Copying data");
        onEdt(() -> dialog.setVisible(true));
    }

    @After
    public void tearDown() throws Exception {
        JDialogPasswordTest.closeAll();
    }

    /** The bar's value and maximum, once the event thread has shown them. */
    String bar() throws Exception {
        return onEdt(() -> {
            JProgressBar b = findAll(dialog, JProgressBar.class).get(0);
            // For example "5000/5000" once a 5000-byte file has been read to its end.
            return b.getValue() + "/" + b.getMaximum();
        });
    }

    void cancel() throws Exception {
        onEdt(() -> button(dialog, "Cancel").doClick());
    }

    @Test
    public void readingFileMovesBarToByteCount() throws Exception {
        File file = File.createTempFile("progress", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[5000]);
        try (InputStream in = new InputStreamProgressMonitoring(file, dialog)) {
            // One byte read plus 99 skipped makes 100 bytes consumed, which is why total starts at
            // 100.
            assertEquals(0, in.read());
            assertEquals(99, in.skip(99));
            byte[] buffer = new byte[1000];
            int total = 100;
            // The loop body is empty; the update clause adds each chunk until read returns no more
            // bytes.
            for (int n; (n = in.read(buffer)) > 0; total += n) {
            }
            assertEquals(5000, total);
        }
        // When the stream is built from a file, the bar's maximum is the file length, 5000 here.
        assertEquals("5000/5000", bar());
    }

    @Test
    public void writingStreamMovesBarToByteCount() throws Exception {
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        // The expected total is given as 300, and the writes add up to it: 1 + 99 + 200 bytes.
        try (OutputStream out = new OutputStreamProgressMonitoring(target, 300, dialog)) {
            out.write(7);
            out.write(new byte[99]);
            out.write(new byte[400], 100, 200);
        }
        assertEquals(300, target.size());
        assertEquals("300/300", bar());
    }

    @Test
    public void cancelMakesNextReadOrWriteFail() throws Exception {
        // An in-memory stream of 100 bytes with the maximum given as 100.
        InputStream in = new InputStreamProgressMonitoring(new java.io.ByteArrayInputStream(new byte[100]), 100, dialog);
        assertEquals(10, in.read(new byte[10], 0, 10));
        cancel();
        try {
            in.read(new byte[10], 0, 10);
            fail("read after cancel");
        } catch (IOException expected) {
        }
        // The refused read leaves the bar where the first 10 bytes put it.
        assertEquals("10/100", bar());
        OutputStream out = new OutputStreamProgressMonitoring(new ByteArrayOutputStream(), 100, dialog);
        // Pass 0 checks write(byte[]) and pass 1 checks write(int); Cancel is pressed again before
        // each pass.
        for (int i = 0; i < 2; ++i) {
            cancel();
            try {
                if (i == 0) {
                    out.write(new byte[10]);
                } else {
                    out.write(1);
                }
                fail("write after cancel");
            } catch (IOException expected) {
            }
        }
    }

    @Test
    public void missingFileFailsConstructor() throws Exception {
        // The nanoTime suffix makes a folder with this name very unlikely to exist.
        File missing = new File("no-such-folder-" + System.nanoTime(), "data.bin");
        try {
            new InputStreamProgressMonitoring(missing, dialog);
            fail("read of a missing file");
        } catch (ExceptionConstructorFailed expected) {
        }
        try {
            // Writing into a folder that does not exist must fail in the constructor as well.
            new OutputStreamProgressMonitoring(missing, 10, dialog);
            fail("write into a missing folder");
        } catch (ExceptionConstructorFailed expected) {
        }
    }
}
