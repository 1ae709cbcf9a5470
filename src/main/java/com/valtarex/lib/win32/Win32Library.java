package com.valtarex.lib.win32;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads Windows settings through the system's own tools.
 */
public class Win32Library {
    public Win32Library() {
    }

    /**
     * The command line of the user's default web browser, from the registry's
     * http open command with "%1" and what follows dropped; "" when none is set.
     */
    public String getDefaultBrowser() throws ExceptionRequestFailed {
        String command = "";
        try {
            Process p = new ProcessBuilder("reg", "query", "HKCR\\http\\shell\\open\\command", "/ve")
                .redirectErrorStream(true).start();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                int i = line.indexOf("REG_SZ");
                if (i >= 0) {
                    command = line.substring(i + "REG_SZ".length()).trim();
                }
            }
            p.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new ExceptionRequestFailed(e.getMessage());
        }
        int arg = command.indexOf("%1");
        if (arg >= 0) {
            command = command.substring(0, arg).trim();
            // the quote that opened "%1" is left alone at the end
            if (command.endsWith("\"") && command.chars().filter(c -> c == '"').count() % 2 == 1) {
                command = command.substring(0, command.length() - 1).trim();
            }
        }
        return command;
    }
}
