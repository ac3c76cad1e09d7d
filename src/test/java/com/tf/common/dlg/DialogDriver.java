package com.tf.common.dlg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives modal dialogs from a second thread: the test thread makes the dialog's own static call,
 * which blocks until the dialog closes, while the driver finds its components by name.
 */
final class DialogDriver {

    private DialogDriver() {
    }

    /**
     * A visible owner frame, so the dialogs have a showing parent.
     */
    static JFrame owner() {
        JFrame frame = new JFrame("owner");
        frame.setSize(200, 100);
        frame.setVisible(true);
        return frame;
    }

    /**
     * Runs show on this thread while driver works on the first showing dialog of dialogType.
     */
    static <T> T drive(Callable<T> show, Class<? extends Window> dialogType, Consumer<Window> driver)
            throws Exception {
        AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        Thread thread = new Thread(() -> {
            try {
                // The driver thread waits for the dialog while this thread is blocked in
                // show.call().
                driver.accept(await(dialogType));
            } catch (Throwable t) {
                failure.set(t);
                // On failure every showing dialog is hidden, so the blocked show.call() returns
                // instead of hanging until the test timeout.
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        onEdt(() -> w.setVisible(false));
                    }
                }
            }
        });
        thread.start();
        T result = show.call();
        // The join is bounded to 10 s, so a driver that never ends cannot hold the test forever.
        thread.join(10000);
        // Assertion errors are rethrown as they are; anything else is wrapped.
        if (failure.get() instanceof Error) {
            throw (Error) failure.get();
        } else if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return result;
    }

    /**
     * The first showing window of exactly this class, waited for up to ten seconds.
     */
    static Window await(Class<? extends Window> type) {
        // 200 passes with a 50 ms sleep each, about ten seconds in all.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                // An exact class match: subclasses do not count, so JDialog.class matches only
                // plain JDialogs.
                if (w.getClass() == type && w.isShowing()) {
                    // Pauses 100 ms after finding the window before handing it over.
                    sleep(100);
                    return w;
                }
            }
            sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " was shown");
    }

    /**
     * The text of the message box shown now, which is then closed.
     */
    static String closeMessageBox() {
        // Message boxes are plain JDialogs, so the dialog subclasses under test are not picked
        // here.
        Window box = await(JDialog.class);
        String text = String.valueOf(find(box, JOptionPane.class).getMessage());
        // Hiding the box ends its modal wait without pressing any of its buttons.
        onEdt(() -> box.setVisible(false));
        sleep(100);
        return text;
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container root, String name) {
        // The cast is unchecked: a component of the wrong type fails at the caller. Returns null
        // when nothing is named so.
        return (T) find(root, c -> name.equals(c.getName()));
    }

    static <T extends Component> T find(Container root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The first component below root, depth first, that matches. */
    private static Component find(Container root, Predicate<Component> matches) {
        for (Component c : root.getComponents()) {
            if (matches.test(c)) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks later on the event thread, since a click may open another modal dialog.
     */
    static void click(Container root, String name) {
        AbstractButton button = find(root, name);
        if (button == null) {
            throw new AssertionError("no button " + name);
        }
        // invokeAndWait would not return until a dialog opened by the click was closed, which only
        // this thread can do.
        SwingUtilities.invokeLater(button::doClick);
        // Gives the queued click 200 ms to run; it is not waited for.
        sleep(200);
    }

    static void type(Container root, String name, String text) {
        JTextComponent field = find(root, name);
        onEdt(() -> field.setText(text));
    }

    static void close(Window w) {
        // Sends a closing event as a window's close button would, so the dialog's own close
        // handling sets the result.
        onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        sleep(100);
    }

    static void onEdt(Runnable r) {
        try {
            // Exceptions thrown by r come back wrapped and are rethrown as an AssertionError.
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
