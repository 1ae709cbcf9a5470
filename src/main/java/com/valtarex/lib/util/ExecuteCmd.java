package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs outside commands given as one command line; double quotes group words.
 */
public class ExecuteCmd {
    private static final String CNAME = ExecuteCmd.class.getSimpleName();

    /**
     * Throws unless the command's program is an executable file or found on the PATH.
     */
    public static void verify(String command) throws ExceptionRequestFailed {
        List<String> words = split(command);
        if (words.isEmpty()) {
            throw new ExceptionRequestFailed(command);
        }
        String program = words.get(0);
        if (program.indexOf(File.separatorChar) >= 0 || program.indexOf('/') >= 0) {
            if (new File(program).isFile() && new File(program).canExecute()) {
                return;
            }
        } else {
            String path = System.getenv("PATH");
            for (String dir : (path == null ? "" : path).split(File.pathSeparator)) {
                File f = new File(dir, program);
                if (f.isFile() && f.canExecute()) {
                    return;
                }
            }
        }
        throw new ExceptionRequestFailed(program);
    }

    /**
     * Runs the command with the argument appended.
     * @param logOutput whether the command's output goes to the log, else it is dropped
     * @param waitForExit whether to wait for the command and return its exit code, else 0 at once
     */
    public static int execute(String command, String argument, boolean logOutput, boolean waitForExit)
        throws IOException, InterruptedException {
        ProcessBuilder pb = new ProcessBuilder(split(command + " " + argument));
        pb.redirectErrorStream(true);
        if (!logOutput) {
            pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
        }
        Process p = pb.start();
        if (logOutput) {
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                Trace.logInfo(CNAME, line);
            }
        }
        return waitForExit ? p.waitFor() : 0;
    }

    private static List<String> split(String command) {
        List<String> words = new ArrayList<String>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        boolean inWord = false;
        for (char c : command.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                inWord = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (inWord) {
                    words.add(word.toString());
                    word.setLength(0);
                    inWord = false;
                }
            } else {
                word.append(c);
                inWord = true;
            }
        }
        if (inWord) {
            words.add(word.toString());
        }
        return words;
    }
}
