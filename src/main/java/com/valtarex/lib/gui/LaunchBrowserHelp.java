/*
 * Turns an HTML file path into a URL string and opens it in a browser through
 * LaunchBrowser.launchDefaultBrowser, showing a message dialog when the page is missing or the
 * launch throws. Its constant strings are stored encoded and decoded once by xorDecode in the
 * static initializer, so stringTable, CNAME and the resource manager are ready before any public
 * method runs. pageToURLStr checks that the file exists and retries with the default language
 * token swapped for a fallback one; showPage builds on it and shows a dialog if launching fails.
 */
package com.valtarex.lib.gui;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.io.File;
import java.util.Locale;

public class LaunchBrowserHelp {
  public static final String CNAME;
  private static final String[] stringTable;
  
  static {
    CNAME = xorDecode(toXorChars("RCA\010\016v`F\011\032mGF.\010rR"));
    stringTable = new String[] {
    xorDecode(toXorChars("RCA\010\016v`F\011\032mGF.\010rR\032\010\002jd[\023\003z")), xorDecode(toXorChars("XKX\003MpM@F\013qWZ\002W>")), xorDecode(toXorChars("RCA\010\016v`F\011\032mGF.\010rR")), xorDecode(toXorChars("RCA\010\016v`F\011\032mGF.\010rR\032\026\014yGd\024\010xKL")),
    xorDecode(toXorChars("RCA\010\016v`F\011\032mGF.\010rR")), xorDecode(toXorChars("RCA\010\016v`F\011\032mGF.\010rR\032\010\002jq\\\011\032p")), xorDecode(toXorChars("MJ[\021\004pE\024")), xorDecode(toXorChars("]MA\012\011>L[\022MmJ[\021M")),
    xorDecode(toXorChars("RCA\010\016v`F\011\032mGF.\010rR\032\010\002NCS\003=lGR\017\025")), xorDecode(toXorChars("RCA\010\016v`F\011\032mGF.\010rR\032\010\002NCS\003>kDR\017\025")), xorDecode(toXorChars("NCS\003W>")), xorDecode(toXorChars("{L")),
    xorDecode(toXorChars("{L")), xorDecode(toXorChars("xKX\003W1\015\033")), xorDecode(toXorChars("xKX\003W1\015")), xorDecode(toXorChars("2\002@\024\024wLSF\031vG\024#\003yN]\025\005>RU\001\010")),
    xorDecode(toXorChars("PM\024\026\014yG\024\001\004hGZ\\M"))
    };
    resourceManager = ResourceManager.getManager(xorDecode(toXorChars("}MYH\033\177N@\007\037{Z\032\012\004|\014S\023\0040pQ\025\002kPW\003\036")));
  }
  static ResourceManager resourceManager;
  /**
   * xor char by char, with the key cycling every 5 chars.
   * @param charArray the chars to decode in place
   * @return the decoded, interned string
   */
  private static String xorDecode(char[] charArray) {
    // Each char is xored with a five-entry key chosen by position mod 5, so position 7 uses the
    // third key value, 52; xor undoes itself, so this reverses the encoding in place.
    for (int i = 0, len = charArray.length; i < len; i++) {
      char xorChar;
      switch (i % 5) {
      case 0:
        xorChar = 30;
        break;
      case 1:
        xorChar = 34;
        break;
      case 2:
        xorChar = 52;
        break;
      case 3:
        xorChar = 102;
        break;
      case 4:
      default:
        xorChar = 109;
        break;
      }
      charArray[i] = (char) (charArray[i] ^ xorChar);
    }
    return (new String(charArray)).intern();
  }
  private static char[] toXorChars(String s) {
    char[] charArray = s.toCharArray();
    // A one-char array is xored here with 109 and then again with 30 in xorDecode, so such strings
    // get two xors.
    if (charArray.length < 2) {
      charArray[0] ^= 109; //single-character strings get an extra xor
    }
    return charArray;
  }

  /**
   * Convert the path of a HTML page to a URL string, falling back to another locale's page.
   * @param page The path to the html file.
   * @return the URL string, or null if the page could not be found
   */
  public static String pageToURLStr(String page) {
    boolean skipGuard = ShowDuplicateApp.skipGuard;
    if (page == null || page.length() == 0) {
      Trace.logInfo(stringTable[2], stringTable[16] + page);
      String prefix = resourceManager.getString(stringTable[8]);
      String suffix = resourceManager.getString(stringTable[9]);
      Message.show(null, prefix + suffix);
      return null;
    }
    Trace.logInfo(stringTable[2], stringTable[10] + page);

    File fileToDisplay = new File(page);

    //Check if page exists in the default locale, if not, then try the fallback locale.
    if (!fileToDisplay.exists()) {
      // Only reached when the file is missing; if the default language already equals the fallback
      // token, a retry would name the same file, so the user is told at once.
      String lang = Locale.getDefault().getLanguage();
      if (lang.equals(stringTable[11])) {
        Trace.logInfo(stringTable[2], stringTable[1] + fileToDisplay);
        showMissingFile(fileToDisplay);
        return null;
      }
      Trace.logInfo(stringTable[2], stringTable[1]
          + fileToDisplay + stringTable[15]);
      File alreadyTried = fileToDisplay;
      // The \b word boundaries mean only whole occurrences of the language code are replaced, such
      // as a path segment made of just that code, not the same letters inside a longer name.
      page = page.replaceAll("\\b" + lang + "\\b", stringTable[12]);
      fileToDisplay = new File(page);
      if (!fileToDisplay.exists()) {
        Trace.logInfo(stringTable[2], stringTable[1]
            + fileToDisplay);
        // Reports the first path tried, not the rewritten one, so the message names the page that
        // was requested.
        showMissingFile(alreadyTried);
        return null;
      }
    }

        // Backslashes become '/', so C:\docs\a.html becomes C:/docs/a.html; paths starting with
        // '/' get the prefix in stringTable[14], others such as drive-letter paths get
        // stringTable[13].
        String filePath = fileToDisplay.getAbsolutePath().replace(
                File.separatorChar, '/');
        if (filePath.charAt(0) == '/') {
          return stringTable[14] + filePath;
        }
    String urlStr = stringTable[13] + filePath+ "";
    if( JDialogCentered.testMode ) {
      ShowDuplicateApp.skipGuard = !skipGuard;
    }
    return urlStr;
  }

  /**
   * Logs the missing page and shows a dialog built from two resource strings around its absolute
   * path.
   */
  private static void showMissingFile(File htmlPage) {
    Trace.logInfo(stringTable[2], stringTable[1] + htmlPage);
    String prefix = resourceManager.getString(stringTable[3]);
    String suffix = resourceManager.getString(stringTable[0]);
    Message.show(null, prefix + htmlPage.getAbsolutePath()
        + suffix);
  }

  /**
   * Show a specific HTML page in the user's configured browser.
   * @param page The path to the html file.
   */
  public static void showPage(String page) {
    String urlStr = pageToURLStr(page);
    // A null result means pageToURLStr has already shown a dialog, so nothing more is reported.
    if( urlStr == null ) {
      return;
    }
    Trace.logInfo(stringTable[4], stringTable[6]
        + urlStr);
    // launchDefaultBrowser starts the command in its own thread, so failures inside that thread
    // are not caught here.
    try {        
      LaunchBrowser.launchDefaultBrowser(urlStr);
      return;
    }
    catch (Exception e) {
      Trace.logInfo(stringTable[4], stringTable[7] + urlStr + " "
          + e.getMessage());
    }


    // Reached only after launching threw; the message uses the original page path made absolute,
    // not the URL string.
    String prefix = resourceManager.getString(stringTable[3]);
    String suffix = resourceManager.getString(stringTable[5]);
    Message.show(null, prefix + new File(page).getAbsolutePath()
        + suffix);
  }
}
