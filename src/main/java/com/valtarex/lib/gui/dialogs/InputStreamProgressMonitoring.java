package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 *<b> Wraps an input stream and reports the progress to a JDialogProgress. </b> <br>
 * 
 */
public class InputStreamProgressMonitoring extends InputStream
{
    // Local declarations
    protected JDialogProgress m_jdpProgress; // JDialog to monitor
    protected BufferedInputStream m_bisStream; // In stream

    /**
     *<b> CTor for input stream. </b><br>
     * 
     * @param isStream - The input stream from which to read
     * @param nLength - The length of the stream
     * @param jdpProgress - A JProgress Dialog so that the user can cancel
     */

    public InputStreamProgressMonitoring(InputStream isStream, int nLength, JDialogProgress jdpProgress)
        throws ExceptionConstructorFailed
    {
        // Init the pointers
        m_jdpProgress = jdpProgress;

        // Set the range
        m_jdpProgress.setRange(0, nLength);

        // Initialize the input stream
        if (isStream instanceof BufferedInputStream)
        {
            m_bisStream = (BufferedInputStream)isStream;
        }
        if (m_bisStream == null)
        {
            m_bisStream = new BufferedInputStream(isStream);
        }
    }

    /**
     *<b> CTor for a file. </b> <br>
     * The range of the progress dialog is set to the length of the file.
     * 
     * @param fFile - The file from which to read
     * @param jdpProgress - A JProgress Dialog so that the user can cancel
     */

    public InputStreamProgressMonitoring(File fFile, JDialogProgress jdpProgress)
        throws ExceptionConstructorFailed
    {
        try
        {
            // Init the pointers
            m_jdpProgress = jdpProgress;

            // Set the range
            m_jdpProgress.setRange(0, (int)Math.min(fFile.length(), Integer.MAX_VALUE));

            // Initialize the input stream
            m_bisStream = new BufferedInputStream(new FileInputStream(fFile));
        }
        catch (FileNotFoundException e)
        {
            Trace.logError(strings[1], e.getMessage(), e);
            throw new ExceptionConstructorFailed(e.getMessage());
        }
    }

    /**
     *<b> Reads the next byte of data from the input stream. </b> <br>
     * Checks for cancel first; if the user cancelled, an <code>IOException</code> is thrown.
     * 
     * @return int - the next byte taken from the stream, or -1 at the end of the stream.
     * @throws IOException
     *    if an I/O error occurs or the user cancelled.
     */

    public int read()
        throws IOException
    {
        // Check for cancel
        if (m_jdpProgress.checkCancelButton())
        {
            throw new IOException(strings[0]);
        }
        //Advance the progress bar
        m_jdpProgress.offsetValue(1);
        // Get the next buffer
        return m_bisStream.read();
    }

    /**
     *<b> Reads some number of bytes from the input stream. </b><br>
     * Checks for cancel first; if the user cancelled, an <code>IOException</code> is thrown.
     * 
     * @return int - The actual number of bytes read, or -1 at the end of the stream.
     * @param b - The array of bytes to read into.
     * @throws IOException
     *    if an I/O error occurs or the user cancelled.
     */

    public int read(byte[] b)
        throws IOException
    {
        
        // Check for cancel
        if (m_jdpProgress.checkCancelButton())
        {
            throw new IOException(strings[0]);
        }
        // Get the number of bytes (in other words the array)
        int nNumberOfBytesRead = m_bisStream.read(b);
        //Advance the progress bar
        m_jdpProgress.offsetValue(nNumberOfBytesRead);
        // Return the number of bytes
        return nNumberOfBytesRead;
    }

    /**
     *<b> Reads up to <code>nLen</code> bytes from the input stream. </b><br>
     * Checks for cancel first; if the user cancelled, an <code>IOException</code> is thrown.
     * 
     * @return int - The actual number of bytes read, or -1 at the end of the stream.
     * @param b - The array of bytes to read into.
     * @param nOffset - The start offset in the array.
     * @param nLen - The maximum number of bytes to read.
     * @throws IOException
     *    if an I/O error occurs or the user cancelled.
     */

    public int read(byte[] b, int nOffset, int nLen)
        throws IOException
    {
        
        // Check for cancel
        if (m_jdpProgress.checkCancelButton())
        {
            throw new IOException(strings[0]);
        }
        // Get the number of bytes (in other words the array)
        int nNumberOfBytesRead = m_bisStream.read(b, nOffset, nLen);
        //Advance the progress bar
        m_jdpProgress.offsetValue(nNumberOfBytesRead);
        // Return the number of bytes
        return nNumberOfBytesRead;
    }

    /**
     *<b> Skips over and discards n bytes of data from this input stream. </b> <br>
     * Checks for cancel first; if the user cancelled, an <code>IOException</code> is thrown.
     * 
     * @param nSkip - the number of bytes to be skipped
     * @return long - the actual number of bytes skipped.
     * @throws IOException
     *    if an I/O error occurs or the user cancelled.
     */

    public long skip(long nSkip)
        throws IOException
    {
        
        // Check for cancel
        if (m_jdpProgress.checkCancelButton())
        {
            throw new IOException(strings[0]);
        }
        // Get the number of bytes to skip
        long lNumberOfBytesToSkip = m_bisStream.skip(nSkip);
        //Advance the progress bar
        m_jdpProgress.offsetValue((int)lNumberOfBytesToSkip);
        // Return the number of bytes to skip
        return lNumberOfBytesToSkip;
    }

    /*
     * Functions to override
     */

    public boolean markSupported()
    {
        return(false);
    }

    // mark implementation
    public void mark(int readLimit)
    {
        m_bisStream.mark(readLimit);
    }

    // reset implementation
    public void reset()
        throws IOException
    {
        m_bisStream.reset();
    }

    // available implementation
    public int available()
        throws IOException
    {
        return(m_bisStream.available());
    }

    // close implementation
    public void close()
        throws IOException
    {
        m_bisStream.close();
    }
    private static final String[] strings = {
        decodeString(toXorChars("\0372:P30?1Wv>*tG>9s!@3.")),
        decodeString(toXorChars("\025=$F\"\017'&V71\003&\\1.6'@\0333==G9.::T")), };

    /*
     * Utility methods and variables.
     */
    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x56;
        return chars;
    }

    private static String decodeString(char[] chars)
    {
        for (int i = 0, len = chars.length; i < len; ++i)
        {
            switch (i % 5)
            {
                case 0:
                    chars[i] ^= 92;
                    break;
                case 1:
                    chars[i] ^= 83;
                    break;
                case 2:
                    chars[i] ^= 84;
                    break;
                case 3:
                    chars[i] ^= 51;
                    break;
                default:
                    chars[i] ^= 86;
                    break;
            }
        }
        return new String(chars).intern();
    }

}
