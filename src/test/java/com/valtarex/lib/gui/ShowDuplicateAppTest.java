/*
 * startFirst launches one child in "first" mode that lives through every test, holding the name
 * APP with an iconified frame. Each test starts more children and checks that they exit with
 * status 1 and what they print. Children report only through the file their stdout and stderr go
 * to, which waitForOutput polls. APP includes the test JVM's pid, so two runs on one machine use
 * different names.
 */
package com.valtarex.lib.gui;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The guard across JVMs on this machine: each instance is a child JVM, so System.exit and the registry on port 1099 stay out of the test JVM. */
public class ShowDuplicateAppTest {
    private static final String APP = "ShowDuplicateAppTest" + ProcessHandle.current().pid();

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static Process first;
    private static File firstOut;

    /** Child JVM. "first": guards an iconified frame, says when it is restored; "second": the guard with a frame; "check": the check-only guard, closing the message it shows; "guard" and "again": the check-only guard under a name of its own, first and next. */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("first")) {
            JFrame frame = new JFrame(args[1]);
            GuiTest.onEdt(() -> {
                frame.setSize(200, 100);
                frame.setVisible(true);
                frame.setState(Frame.ICONIFIED);
            });
            new ShowDuplicateApp(args[1], frame);
            // startFirst waits for "ready true", so the frame must still be iconified once the
            // guard is built.
            System.out.println("ready " + (frame.getState() == Frame.ICONIFIED));
            // Leaves the loop only when the frame is no longer iconified, then prints what the
            // second-instance test waits for.
            while (frame.getState() == Frame.ICONIFIED) {
                Thread.sleep(50);
            }
            System.out.println("front");
            return;
        }
        if (args[0].equals("guard")) {
            new ShowDuplicateApp(args[1] + "guard", true);
            System.out.println("ready");
            // Holds the guard name while the "again" child runs; the test kills this child long
            // before the minute ends.
            Thread.sleep(60000);
            return;
        }
        // A daemon thread waits for a dialog titled Message, prints its text for the test to read
        // and presses OK; as a daemon it does not hold the JVM open.
        Thread closer = new Thread(() -> {
            try {
                Dialog d = GuiTest.waitForDialog("Message");
                System.out.println("message: " + GuiTest.text(d));
                GuiTest.click(GuiTest.button(d, "OK"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        closer.setDaemon(true);
        closer.start();
        if (args[0].equals("second")) {
            new ShowDuplicateApp(args[1], new JFrame());
        } else {
            // "check" uses APP, the name the first child holds; "guard" and "again" both use APP
            // plus "guard".
            new ShowDuplicateApp(args[0].equals("check") ? args[1] : args[1] + "guard", true);
        }
    }

    private static Process child(File dir, String mode, File out) throws Exception {
        // Entries are made absolute because a child may run from another working folder.
        String cp = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
            .map(p -> new File(p).getAbsolutePath()).collect(Collectors.joining(File.pathSeparator));
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
            ShowDuplicateAppTest.class.getName(), mode, APP).directory(dir).redirectErrorStream(true)
            .redirectOutput(out).start();
    }

    private static String waitForOutput(File out, String text) throws Exception {
        String s = "";
        // Rereads the file every 50 ms, up to 400 times, about twenty seconds; a failure shows
        // what was read.
        for (int i = 0; i < 400 && !s.contains(text); ++i) {
            Thread.sleep(50);
            s = new String(Files.readAllBytes(out.toPath()));
        }
        assertTrue(s, s.contains(text));
        return s;
    }

    /** Runs a later instance to its end and returns its exit status. */
    private static int exitStatus(File dir, String mode, File out) throws Exception {
        Process p = child(dir, mode, out);
        boolean ended = p.waitFor(30, TimeUnit.SECONDS);
        // Kills a child still running after 30 seconds; the assertion then fails with its output,
        // so exitValue is read only after the child ended.
        p.destroyForcibly();
        assertTrue(new String(Files.readAllBytes(out.toPath())), ended);
        return p.exitValue();
    }

    @BeforeClass
    public static void startFirst() throws Exception {
        firstOut = tmp.newFile();
        first = child(null, "first", firstOut);
        waitForOutput(firstOut, "ready true");
    }

    @AfterClass
    public static void stopFirst() throws Exception {
        first.destroy();
        if (!first.waitFor(10, TimeUnit.SECONDS)) {
            first.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
    }

    @Test
    public void secondInstanceExitsAndBringsTheFirstToFront() throws Exception {
        assertEquals(1, exitStatus(null, "second", tmp.newFile()));
        waitForOutput(firstOut, "front");
    }

    @Test
    public void checkFromAnotherFolderShowsTheMessageAndExits() throws Exception {
        File out = tmp.newFile();
        assertEquals(1, exitStatus(tmp.newFolder(), "check", out));
        assertTrue(waitForOutput(out, "message: ").contains("already running from another folder"));
    }

    @Test
    public void checkOnlyFirstInstanceStopsTheNext() throws Exception {
        File out = tmp.newFile();
        // This child takes the guard name first, so the "again" child with the same name must exit
        // with status 1.
        Process guard = child(null, "guard", out);
        try {
            waitForOutput(out, "ready");
            assertEquals(1, exitStatus(null, "again", tmp.newFile()));
        } finally {
            guard.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
    }
}
