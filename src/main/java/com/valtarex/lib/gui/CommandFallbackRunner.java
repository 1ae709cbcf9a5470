/*
 * Runs a list of shell commands in turn against one working path and stops at the first one that
 * succeeds; if none does, it shows a failure dialog. As a Runnable it leaves the choice of thread
 * to its caller, and its command array, path and message are fixed at construction and only read
 * in run. Each command is checked with ExecuteCmd.verify before ExecuteCmd.execute runs it, every
 * attempt is logged through Trace, and the last exception seen goes into the final log line.
 */
package com.valtarex.lib.gui;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ExecuteCmd;

final class CommandFallbackRunner
  implements Runnable
{
  /**
   * Candidate commands, tried in array order.
   */
  final String[] commands;
  final String path;
  final String failureMessage;
  /**
   * Log text fragments built once in the static initializer and picked by index in run.
   */
  private static final String[] texts;

  CommandFallbackRunner(String[] commands, String path, String failureMessage)
  {
    this.commands = commands;
    this.path = path;
    this.failureMessage = failureMessage;
  }

  @Override
  public void run()
  {
    boolean skipGuard = ShowDuplicateApp.skipGuard;
    Exception lastError = null;
    for (int i = 0; i < this.commands.length; ++i) {
      try
      {
        if (((this.commands[i] != null) && (this.commands[i].length() > 0)) || (skipGuard)) {
          Trace.logInfo(texts[4], texts[2] + this.commands[i] + "");

          ExecuteCmd.verify(this.commands[i]);
          // for these commands an exit value of 1 also counts as success
          boolean exitOneIsSuccess = (this.commands[i].indexOf(texts[1]) >= 0) || (this.commands[i].indexOf(texts[5]) >= 0);
          // Runs the command in path. A zero exit, or exit 1 for the commands flagged above, ends
          // the search at once, so later fallbacks are never tried; for example, exit 1 from an
          // unflagged command falls through to the next entry.
          int exitValue = ExecuteCmd.execute(this.commands[i], this.path, false, true);
          if ((exitValue == 0) || (exitOneIsSuccess && (exitValue == 1))) {
            Trace.logInfo(texts[4], texts[6] + this.commands[i]);

            return;
          }
        }
      }
      catch (Exception e)
      {
        // Only the most recent exception is kept; earlier ones are overwritten and never reported.
        lastError = e;
      }

      if (skipGuard)
        break;
    }
    // Reached only when no command succeeded. The log line carries the path and the last error
    // message, or nothing if every attempt merely returned a failing exit value.
    Trace.logInfo(texts[3], texts[0] + this.path + " " + ((lastError != null) ? lastError.getMessage() : ""));

    // The parent is null, so the dialog is not tied to any window.
    Message.show(null, this.failureMessage);
  }

  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    chars[0] ^= 127;

    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; ++i)
      chars[i] = (char)(chars[i] ^ "y:\tG\u007F".charAt(i % 5));

    return new String(chars).intern();
  }

  static
  {
    String[] strings = new String[7];strings[0] = decodeString(decodeChars("7U)$\020\024Wh)\033YYf2\023\035\032f7\032\027\032"));strings[1] = decodeString(decodeChars("\034By+\020\013_{"));strings[2] = decodeString(decodeChars("-Hp.\021\036\032"));strings[3] = decodeString(decodeChars(":Ud*\036\027^O&\023\025Xh$\024+Og)\032\013"));
    strings[4] = decodeString(decodeChars(":Ud*\036\027^O&\023\025Xh$\024+Og)\032\013"));strings[5] = decodeString(decodeChars("\013Og#\023\025\011;"));
    strings[6] = decodeString(decodeChars("6Jl)\032\035\032~.\013\021\032"));
    texts = strings;
  }
}
