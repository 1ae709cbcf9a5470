/*
 * Tests LaunchBrowserHelp.pageToURLStr with the default locale set to Dutch for each test. A page
 * that exists only under help/en, asked for under help/nl, must come back as a file URL to the
 * English copy. A page that exists nowhere must raise a message dialog and make the call return
 * null.
 */
package com.valtarex.lib.gui;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LaunchBrowserHelpTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Read when JUnit creates the test instance, which happens before dutch runs, so restoreLocale
     * puts back the real default.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void dutch() {
        // a language the JDK's Swing texts lack, so dialogs shown later keep their English buttons
        Locale.setDefault(Locale.forLanguageTag("nl"));
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test(timeout = 10000)
    public void helpPageFoundInFallbackLanguage() throws Exception {
        File en = new File(tmp.newFolder("help", "en"), "only.html");
        assertTrue(en.createNewFile());
        String url = LaunchBrowserHelp.pageToURLStr(new File(tmp.getRoot(), "help/nl/only.html").getPath());
        assertEquals("file://" + en.getAbsolutePath(), url);
    }

    @Test
    public void missingPageShowsItsMessage() throws Exception {
        String page = new File(tmp.getRoot(), "help/nl/none.html").getAbsolutePath();
        // The call runs on its own thread so this thread can find and close the message it shows;
        // the result is read only after OK is pressed.
        FutureTask<String> url = new FutureTask<String>(() -> LaunchBrowserHelp.pageToURLStr(page));
        new Thread(url).start();
        Dialog d = GuiTest.waitForDialog("Message");
        assertTrue(GuiTest.text(d).contains("The help page " + page + " was not found."));
        GuiTest.click(GuiTest.button(d, "OK"));
        assertNull(url.get(10, TimeUnit.SECONDS));
        GuiTest.waitUntilGone(d);
    }
}
