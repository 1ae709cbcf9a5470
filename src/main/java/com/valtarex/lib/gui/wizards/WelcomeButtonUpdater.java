/*
 * Runnable that logs an info message and then sets the wizard buttons and the default button on
 * the dialog wizard reached through the held welcome panel. Both log arguments are decoded once,
 * in the static initializer.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

class WelcomeButtonUpdater implements Runnable
{
  final JPanelWelcome panel;
  /**
   * Filled by the static initializer; run passes entries 0 and 1 to Trace.logInfo.
   */
  private static final String[] logStrings;
  
  WelcomeButtonUpdater(JPanelWelcome panel)
  {
    this.panel = panel;
  }
  
  @Override
  public void run()
  {
    Trace.logInfo(logStrings[0], logStrings[1]);
    JPanelWelcome.getDialogWizard(this.panel).setWizardButtons(10);
    JPanelWelcome.getDialogWizard(this.panel).setDefaultButton(2);
  }
  
  static
  {
    // Each literal passes through prepareChars and then decodeString.
    logStrings = new String[] { decodeString(prepareChars("\004rU\013@>r{\035['xW=_7vM\015]")), decodeString(prepareChars("\000rM\034F=p\031\034G67N\015C0xT\015\017#v^\015\0171bM\034@=d")) };
  }
  
  private static char[] prepareChars(String str) {
    char[] chars = str.toCharArray();
    // Only a one-character input gets this extra XOR with 0x2F; an empty string makes chars[0]
    // throw ArrayIndexOutOfBoundsException.
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x2F));
    }
    return chars;
  }
  
  // XOR-decodes the characters with a repeating five-value key
  private static String decodeString(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      // The switch replaces this zero for every index, because i % 5 is always 0 to 4.
      char k = (char)('/' ^ '/');
      switch (i % 5)
      {
      case 0: 
        k = 'S';
        break;
      case 1: 
        k = '\027';
        break;
      case 2: 
        k = '9';
        break;
      case 3: 
        k = 'h';
        break;
      case 4: 
        k = '/';
      }
      
      // Decodes in place, so the caller's array also holds the decoded text afterwards.
      chars[i] = ((char)(chars[i] ^ k));
    }
    return new String(chars).intern();
  }
}
