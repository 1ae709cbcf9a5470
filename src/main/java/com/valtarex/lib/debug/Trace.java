package com.valtarex.lib.debug;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Writes one line per call: level, source and message; to standard error
 * unless startLogging names a log file.
 */
public class Trace {
    private static PrintStream m_psLog = System.err;

    /**
     * Sends the log to the given file (appended), or to standard error when null.
     */
    public static synchronized void startLogging(String logFile) {
        if (logFile == null) {
            m_psLog = System.err;
            return;
        }
        try {
            m_psLog = new PrintStream(new FileOutputStream(logFile, true), true);
        } catch (IOException e) {
            m_psLog = System.err;
            logError(Trace.class.getSimpleName(), logFile, e);
        }
    }

    public static void logInfo(String source, String msg) {
        log("INFO", source, msg);
    }

    public static void logError(String source, String msg) {
        log("ERROR", source, msg);
    }

    public static synchronized void logError(String source, String msg, Throwable t) {
        logError(source, msg + ": " + t);
        t.printStackTrace(m_psLog);
    }

    private static synchronized void log(String level, String source, String msg) {
        m_psLog.println(level + " " + source + ": " + msg);
    }
}
