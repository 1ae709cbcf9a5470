package com.valtarex.lib.gui;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionFileNotFound;
import com.valtarex.lib.exceptions.ExceptionFileNotReadable;
import com.valtarex.lib.exceptions.ExceptionNotAFile;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.win32.Win32Library;

import java.io.File;

/**
 * Invoke a browser on a given page.
 * 
 * A command is chosen for the requested page, based on a system property override, the
 * Windows default browser or the OS name. The command is launched in its own thread.
 */
public class LaunchBrowser {
  public static final String CNAME;
  private static final String[] stringTable;
  
  static {
    CNAME = xorDecode(toXorChars("e'F\000_A\004A\001KZ#A"));
    BROWSER_SYSTEM_PROPERTY = xorDecode(toXorChars("_'_\032][#K@^[)D\035Y["));
    stringTable = new String[] {
    xorDecode(toXorChars("d'P")), xorDecode(toXorChars("~/]\012S^5")), xorDecode(toXorChars("e/]\033D")), xorDecode(toXorChars("\014t\003")),
    xorDecode(toXorChars("\0111Z\032T\011")), xorDecode(toXorChars("g)\023\012YO'F\002H\011$A\001KZ#AT\034")), xorDecode(toXorChars("[3]\012PEu\001@YQ#\023\033NEhW\002P\005\000Z\002Yy4\\\032SJ)_&]G\"_\013N")), xorDecode(toXorChars("e'F\000_A\004A\001KZ#A")),
    xorDecode(toXorChars("e'F\000_A/]\011\034")), xorDecode(toXorChars("e'F\000_A\004A\001KZ#A@ZH/_\033NL\025F\010Z@>")), xorDecode(toXorChars("e'F\000_A\004A\001KZ#A@ZH/_\033NL\026A\013Z@>")), xorDecode(toXorChars("g)\023\036]N#\023\032S\011)C\013R")),
    xorDecode(toXorChars("~/]\012S^5")), xorDecode(toXorChars("g)\023\014NF1@\013N\011%\\\003QH(W")),
    };
    resourceManager = ResourceManager.getManager(xorDecode(toXorChars("J)^@JH*G\017NL>\035\002UKhT\033U\007\024V\035S\\4P\013O")));
    osName = System.getProperty(xorDecode(toXorChars("F5\035\000]D#")));
  }
  /**
   * xor char by char, with the key cycling every 5 chars.
   * @param charArray the chars to decode in place
   * @return the decoded, interned string
   */
  private static String xorDecode(char[] charArray) {
    for (int i = 0, len = charArray.length; i < len; i++) {
      char xorChar;
      switch (i % 5) {
      case 0:
        xorChar = 41;
        break;
      case 1:
        xorChar = 70;
        break;
      case 2:
        xorChar = 51;
        break;
      case 3:
        xorChar = 110;
        break;
      case 4:
      default:
        xorChar = 60;
        break;
      }
      charArray[i] = (char) (charArray[i] ^ xorChar);
    }
    return (new String(charArray)).intern();
  }
  private static char[] toXorChars(String s) {
    char[] charArray = s.toCharArray();
    if (charArray.length < 2) {
      charArray[0] ^= 60; //single-character strings get an extra xor
    }
    return charArray;
  }
  static ResourceManager resourceManager;
  private static String osName;
  //Command to override the default browser is specified by this system property.
  public static final String BROWSER_SYSTEM_PROPERTY;
  //Commands for linux.
  private static final String[] linuxCommands = { xorDecode(toXorChars("Q\"TCSY#]")), xorDecode(toXorChars("O/A\013ZF>")) };
  // Commands for windows.
  private static final String[] windowsCommands = { xorDecode(toXorChars("[3]\012PEu\001@YQ#\023\033NEhW\002P\005\000Z\002Yy4\\\032SJ)_&]G\"_\013N")), xorDecode(toXorChars("L>C\002S[#A@YQ#")), xorDecode(toXorChars("\013\005\0112l[)T\034]Dfu\007PL5o'R]#A\000Y]fv\026LE)A\013Nu/V\026LE)A\013\022L>VL")), xorDecode(toXorChars("\013\005\0112l[)T\034]Dfu\007PL5o#SS/_\002]\011\000Z\034YO)K2Z@4V\010SQhV\026Y\013"))};
  //Commands for mac
  private static final String[] macCommands = { xorDecode(toXorChars("F6V\000")), xorDecode(toXorChars("F6V\000\034\004'\023=]O'A\007")) };
  // Commands for any OS that didn't match any of the above.
  private static final String[] defaultCommands = { xorDecode(toXorChars("O/A\013ZF>")) };

  private static String wrapPath(String path) {
    String prefix = resourceManager.getString(stringTable[10]);
    String suffix = resourceManager.getString(stringTable[9]);
    return prefix + path + suffix;
  }

  /**
   * @param path the URL/Path of the HTML page to show in the local browser
   * @throws ExceptionRequestFailed
   * @throws ExceptionFileNotFound
   * @throws ExceptionNotAFile
   * @throws ExceptionFileNotReadable
   */
  public static void launchDefaultBrowser(String path) throws ExceptionRequestFailed,
      ExceptionFileNotFound, ExceptionNotAFile, ExceptionFileNotReadable {
    launchDefaultBrowser(path, wrapPath(path));
  }
  
  /**
   * @param path the URL/Path of the HTML page to show in the local browser
   * @param wrappedPath the URL/Path of the HTML page, wrapped with the configured prefix and suffix
   * @throws ExceptionRequestFailed
   * @throws ExceptionFileNotFound
   * @throws ExceptionNotAFile
   * @throws ExceptionFileNotReadable
   */
  public static void launchDefaultBrowser(String path, String wrappedPath) throws ExceptionRequestFailed,
      ExceptionFileNotFound, ExceptionNotAFile, ExceptionFileNotReadable {
    boolean skipGuard = ShowDuplicateApp.skipGuard;
    if (path == null || path.length() == 0) {
      throw new ExceptionRequestFailed(stringTable[11]);
    }
    String userBrowser = System.getProperty(BROWSER_SYSTEM_PROPERTY);
    if (userBrowser != null && userBrowser.length() > 0) {
      launchBrowser(path, userBrowser);
      if( !skipGuard ) {
        return;
      }
    }
    if (osName.startsWith(stringTable[12])) {
      launchWindowsBrowser(path, wrappedPath);
      if( !skipGuard ) {
        return;
      }
    }
    launchByOs(path, wrappedPath);
  }

  private static void launchWindowsBrowser(String path, String wrappedPath)
      throws ExceptionRequestFailed, ExceptionFileNotFound, ExceptionNotAFile,
      ExceptionFileNotReadable {
    String defaultBrowser = "";
    try {
      defaultBrowser = new Win32Library().getDefaultBrowser();
    } catch (ExceptionRequestFailed e) {
      Trace.logError(stringTable[7], stringTable[5]
          + e.getMessage());
    }
    String browser = "";
    if (defaultBrowser.length() != 0) { //a default browser is defined so use it
      //Quote the path in case it contains spaces, unless it is already quoted.
      if( path.charAt(0) != '"') {
        path = '"' + path + '"';
      }
      browser = defaultBrowser;
      if (ShowDuplicateApp.skipGuard) {
        browser = stringTable[6];
      }
    } else { //no default browser so use the fallback command
      browser = stringTable[6];
    }
    Trace.logInfo(stringTable[7], stringTable[8]
        + browser + stringTable[4] + path
        + "");
    launchBrowser(path, browser, wrappedPath);
  }

  private static void launchByOs(String path, String wrappedPath)
      throws ExceptionRequestFailed, ExceptionFileNotFound,
      ExceptionNotAFile, ExceptionFileNotReadable {
    String[] possibleOsCommands;
    if (osName.startsWith(stringTable[0])) {
      possibleOsCommands = macCommands;
    } else if (osName.startsWith(stringTable[2])) {
      possibleOsCommands = linuxCommands;
    } else if (osName.startsWith(stringTable[1])) {
      possibleOsCommands = windowsCommands;
    } else { //just try the default command
      possibleOsCommands = defaultCommands;
    }
    Trace.logInfo(CNAME, path);
    String safePath = path.replaceAll(" ", stringTable[3]);
    Trace.logInfo(CNAME, safePath);
    startBrowserThread(safePath, possibleOsCommands, wrappedPath);
  }

  /**
   * Open a specific local html page or application using a specific command or application
   * @param path HTML page or local application to open
   * @param command Command to open it.
   * @throws ExceptionRequestFailed
   * @throws ExceptionFileNotFound
   * @throws ExceptionNotAFile
   * @throws ExceptionFileNotReadable
   */
  public static void launchBrowser(String path, String command)
      throws ExceptionRequestFailed, ExceptionFileNotFound,
      ExceptionNotAFile, ExceptionFileNotReadable {
    startBrowserThread(path, new String[] { command }, wrapPath(path));
  }
  
  /**
   * Open a specific local html page or application using a specific command or application
   * @param path HTML page or local application to open
   * @param command Command to open it.
   * @throws ExceptionRequestFailed
   * @throws ExceptionFileNotFound
   * @throws ExceptionNotAFile
   * @throws ExceptionFileNotReadable
   */
  public static void launchBrowser(String path, String command, String wrappedPath)
      throws ExceptionRequestFailed, ExceptionFileNotFound,
      ExceptionNotAFile, ExceptionFileNotReadable {
    startBrowserThread(path, new String[] { command }, wrappedPath);
  }


  private static void startBrowserThread(String path, String[] commands, String wrappedPath)
      throws ExceptionRequestFailed, ExceptionFileNotFound,
      ExceptionNotAFile, ExceptionFileNotReadable {

    if (commands == null || commands.length <= 0) {
      throw new ExceptionFileNotFound(stringTable[13], new File(""));
    }

    Thread browserThread = new Thread(new CommandFallbackRunner(commands, path, wrappedPath),
                                      CNAME);

    browserThread.start();
  }
}
