package com.valtarex.lib.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test support: finds showing windows and their components, and drives them on the event thread.
 */
public final class GuiTest {
    private GuiTest() {
    }

    /** Runs the call on the event thread and returns its result. */
    public static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Runs the action on the event thread and waits for it. */
    public static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /** Waits up to ten seconds for a showing dialog whose title contains the text. */
    public static Dialog waitForDialog(String title) throws Exception {
        return (Dialog)waitForWindow(w -> w instanceof Dialog && ((Dialog)w).getTitle() != null
            && ((Dialog)w).getTitle().contains(title));
    }

    /** Waits up to ten seconds for a showing window that the test accepts. */
    public static Window waitForWindow(Predicate<Window> test) throws Exception {
        for (int i = 0; i < 200; ++i) {
            Window found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && test.test(w)) {
                        return w;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no such window is showing");
    }

    /** Waits up to ten seconds until the test, run on the event thread, holds. */
    public static void await(Callable<Boolean> test) throws Exception {
        for (int i = 0; i < 200 && !onEdt(test); ++i) {
            Thread.sleep(50);
        }
    }

    /** Waits until no window that the test accepts is showing. */
    public static void waitUntilGone(Window w) throws Exception {
        await(() -> !w.isShowing());
        if (onEdt(() -> w.isShowing())) {
            throw new AssertionError("window still showing");
        }
    }

    /** All components of a type below the container, in tree order. */
    public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(findAll((Container)c, type));
            }
        }
        return found;
    }

    /** The button below the container whose text is the given one. */
    public static AbstractButton button(Container root, String text) {
        for (AbstractButton b : findAll(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Presses the button on the event thread, without waiting for what it opens. */
    public static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** The texts of the labels, text components and option-pane messages below the container, joined by newlines. */
    public static String text(Container root) throws Exception {
        return onEdt(() -> {
            StringBuilder sb = new StringBuilder();
            for (Component c : findAll(root, Component.class)) {
                if (c instanceof JLabel && ((JLabel)c).getText() != null) {
                    sb.append(((JLabel)c).getText()).append('\n');
                } else if (c instanceof JTextComponent) {
                    sb.append(((JTextComponent)c).getText()).append('\n');
                } else if (c instanceof JOptionPane && ((JOptionPane)c).getMessage() instanceof String) {
                    sb.append(((JOptionPane)c).getMessage()).append('\n');
                }
            }
            return sb.toString();
        });
    }
}
