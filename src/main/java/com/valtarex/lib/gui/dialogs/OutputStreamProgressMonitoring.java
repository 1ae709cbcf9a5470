/*
 * Wraps a byte stream so that every write first checks the progress dialog's cancel button, then
 * advances the dialog by the number of bytes, then passes them to a BufferedOutputStream. A cancel
 * becomes an IOException before any of that write's bytes are passed on, which ends the caller's
 * write loop. flush and close go straight to the buffered stream.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * To be used in conjunction with <code>JDialogProgress</code>, this class reports the bytes written
 * to the progress dialog and stops writing once the dialog is cancelled.
 */
public class OutputStreamProgressMonitoring extends OutputStream {
    /**
     * Set in both constructors before anything else touches it, and every write calls into it.
     */
    protected JDialogProgress m_jdpProgress;
    protected BufferedOutputStream m_bosStream;
    private static final String[] strings = {
        xorString(xorChars("\000\012Ve2/\007]bw!\022\030r?&KMu21")),
        xorString(xorChars("\014\036Lv\"78Lt2\"\006ht8$\031]u$\016\004Vo#,\031Qh0"))
    };


    /**
     * Creates a <code>OutpuStreamProgressMonitoring</code> which uses  a <code>FileOutputStream</code>
     * to write to the given file
     * @param file - the file the data is written to
     * @param maxValue - the maxValue of the progress dialog
     * @param progressDialog - the progress dialog to update
     */
    public OutputStreamProgressMonitoring(File file, long maxValue, JDialogProgress progressDialog) throws ExceptionConstructorFailed {
        try {
            m_jdpProgress = progressDialog;
            // The dialog range is an int, so a larger long is clamped: 5000000000 becomes
            // 2147483647.
            m_jdpProgress.setRange(0, (int)Math.min(maxValue, Integer.MAX_VALUE));
            // Only FileNotFoundException is caught, logged and rethrown as
            // ExceptionConstructorFailed. The dialog range has already been set by then.
            m_bosStream = new BufferedOutputStream(new FileOutputStream(file));
        } catch (FileNotFoundException f) {
            Trace.logError(strings[1], f.getMessage(), f);
            throw new ExceptionConstructorFailed(f.getMessage());
        }
    }

    public OutputStreamProgressMonitoring(OutputStream out, int maxByteLength, JDialogProgress jdpProgressDialog) throws ExceptionConstructorFailed {
        m_jdpProgress = jdpProgressDialog;
        m_jdpProgress.setRange(0, maxByteLength);
        // When inlineDispatch is 0, an already buffered stream is used as is, so no second buffer
        // layer is stacked. Otherwise it is wrapped again below.
        if (out instanceof BufferedOutputStream) {
            m_bosStream = (BufferedOutputStream)out;
            if (Message.inlineDispatch == 0) {
                return;
            }
        }
        m_bosStream = new BufferedOutputStream(out);
    }

    /**
     * Overridden, and it does not call write(b, 0, len), so each array is counted once: a
     * 4096-byte array adds 4096.
     */
    public void write(byte[] b) throws IOException {
        if (m_jdpProgress.checkCancelButton()) {
            throw new IOException(strings[0]);
        }
        m_jdpProgress.offsetValue(b.length);
        m_bosStream.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (m_jdpProgress.checkCancelButton()) {
            throw new IOException(strings[0]);
        }
        // Progress counts len, not b.length: writing 100 bytes at offset 50 of a 4096-byte array
        // adds 100.
        m_jdpProgress.offsetValue(len);
        m_bosStream.write(b, off, len);
    }

    /**
     * This method will directly update<code>JDialogProgress</code>
     */
    public void write(int b) throws IOException {
        if (m_jdpProgress.checkCancelButton()) {
            throw new IOException(strings[0]);
        }
        // A single byte adds 1, so byte-by-byte copying updates the dialog on every byte.
        m_jdpProgress.offsetValue(1);
        m_bosStream.write(b);
    }

    public void flush() throws IOException {
        m_bosStream.flush();
    }

    public void close() throws IOException {
        m_bosStream.close();
    }

    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 'W');
        }
        return chars;
    }

    private static String xorString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }

}
