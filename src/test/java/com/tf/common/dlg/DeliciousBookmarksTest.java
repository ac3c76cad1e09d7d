/*
 * Tests the bookmark panel of the hyperlink dialog against a separate server process started once
 * for the class, and also tests the tag and sort helpers the panel uses. startStandIn writes a
 * bookmarks file, finds a free port, launches the server with the running JVM's java launcher and
 * waits until it accepts connections. The tf.delicious.api property then points the dialog at that
 * port, and each test clears the stored account before and after it runs. The two dialog tests log
 * in through the panel and read either the listed bundles, tags, pages and posts or the error
 * messages. The last test calls TagUtil and TagComparator directly.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tf.common.manager.AppletManager;

import del.icio.us.beans.Bundle;
import del.icio.us.beans.Post;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hyperlink dialog's bookmarks against stubs/DeliciousStandIn.java, started here on a free
 * local port with 30 posts: "Post 01" to "Post 30", a day apart, tagged "all" and "odd" or "even".
 */
public class DeliciousBookmarksTest {

    private static Process standIn;

    private static String api;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Lines are tab separated: one bundle line naming its tags, then 30 post lines of url,
        // title, note, tags and time. Post i is tagged "all" plus "odd" or "even" by parity, so
        // each of those two tags has 15 posts.
        List<String> lines = new ArrayList<String>();
        lines.add("bundle\tnumbers\todd even");
        for (int i = 1; i <= 30; i++) {
            lines.add(String.format("post\thttps://example.org/%02d\tPost %02d\tNote %02d\tall %s\t2026-10-%02dT12:00:00Z",
                    i, i, i, i % 2 == 0 ? "even" : "odd", i));
        }
        File bookmarks = File.createTempFile("bookmarks", ".tsv");
        Files.write(bookmarks.toPath(), lines);
        int port;
        // Port 0 lets the system pick a free port, and the socket is closed again so the child
        // process can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Runs the server as a single source file with the current JDK's launcher, passing the
        // port, the accepted name and password, and the file path. inheritIO sends its output to
        // the test console.
        standIn = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/DeliciousStandIn.java", String.valueOf(port), "alice", "secret", bookmarks.getPath())
                .inheritIO().start();
        // Probes up to 300 times, 100 ms apart, which is about 30 seconds, until a connection
        // succeeds.
        for (int i = 0; i < 300; i++) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        api = "http://127.0.0.1:" + port + "/v1/";
    }

    @AfterClass
    public static void stopStandIn() {
        // The property is cleared so the server address does not carry over to other test classes
        // in the same JVM.
        standIn.destroy();
        System.clearProperty("tf.delicious.api");
    }

    /**
     * Runs before and after each test. The empty account keeps saved credentials from carrying
     * over, and the property is restored because one test repoints it at port 1.
     */
    @Before
    @After
    public void forgetTheAccount() {
        AppletManager.getInstance().setAccount("del.icio.us", "", "");
        System.setProperty("tf.delicious.api", api);
    }

    /**
     * The panel is opened and the login is pressed through click, which queues the press with
     * invokeLater. So this returns before any message box or loading dialog opens.
     */
    private static void logIn(Window window, String id, String password) {
        DialogDriver.click(window, "IDC_BTN_DELICIOUS");
        DialogDriver.type(window, "IDC_DELICIOUS_ID", id);
        DialogDriver.type(window, "IDC_DELICIOUS_PW", password);
        DialogDriver.click(window, "IDC_DELICIOUS_LOGIN");
    }

    /** Waits until the loading dialog has come and gone. */
    private static void awaitLoaded() {
        // The first loop waits up to about 5 seconds for the loading dialog to appear, and the
        // second waits while it stays up. The final pause leaves time for the list to rebuild.
        for (int i = 0; i < 100 && !Arrays.stream(Window.getWindows()).anyMatch(
                w -> w instanceof LoadingDialog && w.isShowing()); i++) {
            DialogDriver.sleep(50);
        }
        while (Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof LoadingDialog && w.isShowing())) {
            DialogDriver.sleep(50);
        }
        DialogDriver.sleep(300);
    }

    /** The texts of the buttons and labels of the bookmark list, in order. */
    private static List<String> listed(Window window) {
        List<String> texts = new ArrayList<String>();
        collect(DialogDriver.find(window, "IDC_DELICIOUS_LIST"), texts);
        return texts;
    }

    /**
     * Visible link buttons and all labels count as entries, and any other container is walked
     * depth first, so texts come in component order.
     */
    private static void collect(Container container, List<String> texts) {
        for (Component c : container.getComponents()) {
            if (c instanceof HyperlinkLinkButton && c.isVisible()) {
                texts.add(((AbstractButton) c).getText().trim());
            } else if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText().trim());
            } else if (c instanceof Container) {
                collect((Container) c, texts);
            }
        }
    }

    /**
     * Clicks the first button whose trimmed text matches, whether visible or not. An
     * IndexOutOfBoundsException is thrown when none matches.
     */
    private static void clickListed(Window window, String text) {
        List<AbstractButton> buttons = new ArrayList<AbstractButton>();
        findButtons(DialogDriver.find(window, "IDC_DELICIOUS_LIST"), text, buttons);
        DialogDriver.onEdt(buttons.get(0)::doClick);
        DialogDriver.sleep(200);
    }

    private static void findButtons(Container container, String text, List<AbstractButton> found) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && ((AbstractButton) c).getText().trim().equals(text)) {
                found.add((AbstractButton) c);
            } else if (c instanceof Container) {
                findButtons((Container) c, text, found);
            }
        }
    }

    @Test(timeout = 60000)
    public void aLoggedInAccountListsBundlesTagsAndPostsAndAPostBecomesTheLink() throws Exception {
        JFrame owner = DialogDriver.owner();
        // Starting from an empty display text, picking a post must set the display text to the
        // post's title.
        HyperlinkDialog dialog = new HyperlinkDialog(owner, HyperlinkDialog.MODE_NONE);
        dialog.setDisplayText("");
        List<List<String>> pages = new ArrayList<List<String>>();
        HyperlinkDialogTest.show(dialog, window -> {
            logIn(window, "alice", "secret");
            awaitLoaded();
            pages.add(listed(window));
            clickListed(window, ">>");
            pages.add(listed(window));
            DialogDriver.type(window, "IDC_DELICIOUS_TAGFIELD", "odd all");
            // postActionEvent fires the field's action as Enter would, so the typed tags are
            // applied as a filter.
            DialogDriver.onEdt(DialogDriver.<JTextField>find(window, "IDC_DELICIOUS_TAGFIELD")::postActionEvent);
            pages.add(listed(window));
            clickListed(window, "Post 27");
            DialogDriver.click(window, "IDC_OKBUTTON");
        });
        List<String> first = pages.get(0);
        // The list opens with the bundle and its tags with counts, then the unbundled tag "all"
        // with 30. Next come page buttons 1 to 5 and ">>", with the current page shown in
        // brackets.
        assertEquals(List.of("numbers", "even (15)", "odd (15)", "unbundled tags", "all (30)"), first.subList(0, 5));
        assertEquals(List.of("[1]", "2", "3", "4", "5", ">>"), first.subList(5, 11));
        // Posts come newest first, so the entry after the page total is post 30. Since 30 posts
        // make 6 pages, each page holds 5 posts.
        assertEquals("Post 30", first.get(first.indexOf("/ 6") + 1));
        // After ">>", page 6 is current and holds the five oldest posts.
        assertTrue(pages.get(1).containsAll(List.of("<<", "[6]", "Post 05", "Post 01")));
        // Filtering by "odd all" keeps the 15 odd posts, which is 3 pages of 5 starting with post
        // 29.
        assertTrue(pages.get(2).containsAll(List.of("[1]", "2", "3", "/ 3", "Post 29", "Post 21")));
        assertTrue(!pages.get(2).contains("Post 30"));
        assertEquals("https://example.org/27", dialog.getAddress());
        assertEquals("Post 27", dialog.getDisplayText());
        assertArrayEquals(new String[] {"alice", "secret"}, AppletManager.getInstance().loadCredentials("del.icio.us"));
        owner.dispose();
    }

    @Test(timeout = 60000)
    public void aWrongPasswordAnEmptyIdAndNoServiceShowTheirMessages() throws Exception {
        JFrame owner = DialogDriver.owner();
        HyperlinkDialog dialog = new HyperlinkDialog(owner, HyperlinkDialog.MODE_NONE);
        List<String> messages = new ArrayList<String>();
        HyperlinkDialogTest.show(dialog, window -> {
            // An empty name gets its own message, and a wrong password gets another while the
            // login button stays showing.
            logIn(window, "", "secret");
            messages.add(DialogDriver.closeMessageBox());
            logIn(window, "alice", "wrong");
            messages.add(DialogDriver.closeMessageBox());
            messages.add(String.valueOf(DialogDriver.find(window, "IDC_DELICIOUS_LOGIN").isShowing()));
            // Port 1 on the loopback address gives the unreachable-service message.
            System.setProperty("tf.delicious.api", "http://127.0.0.1:1/v1/");
            logIn(window, "alice", "secret");
            messages.add(DialogDriver.closeMessageBox());
            DialogDriver.click(window, "IDC_CANCELBUTTON");
        });
        assertEquals(List.of("Type your user name.", "The user name or the password is wrong.", "true",
                "The del.icio.us service cannot be reached."), messages);
        assertNull(AppletManager.getInstance().loadCredentials("del.icio.us"));
        owner.dispose();
    }

    @Test
    public void tagsSplitJoinAndFilterAndPostsComeNewestFirst() {
        // splitTags splits on both spaces and plus signs. joinTags joins with '+' and turns null
        // into an empty string.
        assertArrayEquals(new String[] {"a", "b", "c"}, TagUtil.splitTags("a b+c"));
        assertEquals("a+b", TagUtil.joinTags(new String[] {"a", "b"}));
        assertEquals("", TagUtil.joinTags(null));
        Post older = new Post("u1", "Zeta", "", "h1", "java swing", "2026-01-01T00:00:00Z", true);
        Post newer = new Post("u2", "Alpha", "", "h2", "java", "2026-02-01T00:00:00Z", true);
        Post sameTime = new Post("u3", "beta", "", "h3", "swing", "2026-02-01T00:00:00Z", true);
        Object[] posts = {older, sameTime, newer};
        // Tags match ignoring case, and a post must carry every requested tag: only the older post
        // has both tags. A null tag array keeps all three posts.
        assertArrayEquals(new Post[] {older}, TagUtil.filterPosts(posts, new String[] {"JAVA", "swing"}));
        assertEquals(3, TagUtil.filterPosts(posts, null).length);
        // TagComparator puts the newest post first. Of the two posts with the same time, newer
        // ends up first although it came after sameTime in the input.
        Arrays.sort(posts, new TagComparator());
        assertArrayEquals(new Object[] {newer, sameTime, older}, posts);
        Object[] bundles = {new Bundle("b", ""), new Bundle("A", "")};
        // Bundles sort by name, and "A" comes before "b".
        Arrays.sort(bundles, new TagComparator());
        assertEquals("A", ((Bundle) bundles[0]).getName());
    }
}
