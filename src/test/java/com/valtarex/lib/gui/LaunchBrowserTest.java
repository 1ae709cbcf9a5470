/*
 * Tests launchDefaultBrowser with the browser command taken from
 * LaunchBrowser.BROWSER_SYSTEM_PROPERTY, which clearBrowser removes after each test so no command
 * carries over into the next. There are three cases. A script that records the page it receives
 * must get exactly that page. A command path to a file that does not exist must produce a message
 * dialog naming the page. An empty page must throw ExceptionRequestFailed.
 */
package com.valtarex.lib.gui;

import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LaunchBrowserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clearBrowser() {
        System.clearProperty(LaunchBrowser.BROWSER_SYSTEM_PROPERTY);
    }

    @Test
    public void standInBrowserReceivesThePage() throws Exception {
        File log = new File(tmp.getRoot(), "pages.log");
        System.setProperty(LaunchBrowser.BROWSER_SYSTEM_PROPERTY,
            "env \"BROWSER_STUB_LOG=" + log + "\" \"" + new File("stubs/xdg-open").getAbsolutePath() + "\"");
        String page = tmp.newFile("page.html").getPath();
        LaunchBrowser.launchDefaultBrowser(page);
        // The launch can return before the script writes, so this polls up to 200 times at 50 ms,
        // about ten seconds, for the log to fill.
        for (int i = 0; i < 200 && log.length() == 0; ++i) {
            Thread.sleep(50);
        }
        assertEquals(Collections.singletonList(page), Files.readAllLines(log.toPath()));
    }

    @Test
    public void failureMessageWhenNoCommandWorks() throws Exception {
        System.setProperty(LaunchBrowser.BROWSER_SYSTEM_PROPERTY, new File(tmp.getRoot(), "none").getPath());
        LaunchBrowser.launchDefaultBrowser("/help/page.html");
        Dialog d = GuiTest.waitForDialog("Message");
        assertTrue(GuiTest.text(d).contains("No web browser could open /help/page.html."));
        GuiTest.click(GuiTest.button(d, "OK"));
        GuiTest.waitUntilGone(d);
    }

    @Test(expected = ExceptionRequestFailed.class)
    public void emptyPathIsRefused() throws Exception {
        LaunchBrowser.launchDefaultBrowser("");
    }
}
