package com.tf.common.abs;

import com.tf.common.i18n.LocaleManager;
import com.tf.common.util.Resources;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Window;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.UnaryOperator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The root of the dialogs: a JDialog whose content is loaded from a .ui layout, and whose
 * components are then found by their names.
 * <p>
 * <b>The .ui format.</b> An XML file on the class path. The root element {@code <dialog>} is the
 * content pane; each {@code <component>} element is one component, added to the element that
 * encloses it. Attributes, all optional but {@code class}:
 * <ul>
 * <li>{@code class}: a Swing class by its simple name ({@code JPanel}), any other class with a
 * public no-argument constructor by its full name.</li>
 * <li>{@code name}: the name the code finds the component by.</li>
 * <li>{@code text}: a key of the resources; its string is passed to the component's setText.</li>
 * <li>{@code title}: a key of the resources; on the root the dialog's title, elsewhere a titled
 * border.</li>
 * <li>{@code layout}: {@code border}, {@code flow}, {@code flow:left}, {@code flow:right},
 * {@code box:x}, {@code box:y}, {@code grid:ROWS,COLUMNS} or {@code card}. The root is
 * {@code border} without it; other containers keep their own layout.</li>
 * <li>{@code constraint}: the place in the parent: North, South, East, West or Center in a border
 * layout (Center without it), the card's name in a card layout, the key of the tab's title in a
 * JTabbedPane. A JScrollPane shows its one child.</li>
 * <li>{@code columns}, {@code rows}: passed to setColumns and setRows.</li>
 * <li>{@code size}: the preferred size, {@code WIDTH,HEIGHT}; on the root also the dialog's size
 * until it is packed.</li>
 * <li>{@code pad}: an empty border of that many pixels.</li>
 * <li>{@code hidden="true"}: the component starts hidden.</li>
 * </ul>
 */
public abstract class AbstractDialog extends JDialog {

    /**
     * Filled by build from every element that has a name. A later element with the same name
     * replaces the earlier one here.
     */
    private final Map<String, Component> components = new HashMap<String, Component>();

    private Resources resources;

    public AbstractDialog() {
        super();
    }

    public AbstractDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public AbstractDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    public AbstractDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public AbstractDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    /**
     * Loads the .ui layout at path into the content pane, its texts from the named bundle.
     */
    protected void loadUI(String path, String bundleName, ClassLoader loader) {
        // resources must be set before the layout is built, because the text lookup below reads it
        // on every call.
        resources = Resources.load(bundleName, LocaleManager.getLocale(), loader);
        loadUI(path, new UnaryOperator<String>() {
            public String apply(String key) {
                return resources.getString(key);
            }
        }, loader);
    }

    /**
     * Loads the .ui layout at path into the content pane, its texts from the given properties.
     */
    protected void loadUI(String path, Properties texts) {
        loadUI(path, new UnaryOperator<String>() {
            public String apply(String key) {
                return texts.getProperty(key);
            }
        }, getClass().getClassLoader());
    }

    /**
     * A RuntimeException, such as a bad number, passes through unchanged. Any other failure is
     * rethrown as IllegalStateException naming the path: a parse error, a missing class, or a
     * reflective call that fails.
     */
    private void loadUI(String path, UnaryOperator<String> texts, ClassLoader loader) {
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("no layout " + path);
            }
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getDocumentElement();
            if (root.hasAttribute("title")) {
                setTitle(texts.apply(root.getAttribute("title")));
            }
            // The 4-pixel gaps stay unless the root's layout attribute replaces the layout.
            JPanel content = new JPanel(new BorderLayout(4, 4));
            build(content, root, texts, loader);
            setContentPane(content);
            if (root.hasAttribute("size")) {
                // The dialog's preferred size follows the content pane's size attribute, so the
                // dialog has that size even before it is packed.
                setSize(getPreferredSize());
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + path, e);
        }
    }

    private void build(JComponent c, Element e, UnaryOperator<String> texts, ClassLoader loader)
            throws Exception {
        // getAttribute returns "" for a missing attribute, so an empty name means the component is
        // not registered.
        String name = e.getAttribute("name");
        if (name.length() > 0) {
            c.setName(name);
            components.put(name, c);
        }
        if (e.hasAttribute("text")) {
            // setText is found by reflection. A class without a public setText(String) ends in
            // IllegalStateException from loadUI.
            c.getClass().getMethod("setText", String.class).invoke(c, texts.apply(e.getAttribute("text")));
        }
        for (String property : new String[] {"columns", "rows"}) {
            if (e.hasAttribute(property)) {
                // Builds the setter name, so "columns" calls setColumns(int) and "rows" calls
                // setRows(int).
                c.getClass().getMethod("set" + Character.toUpperCase(property.charAt(0)) + property.substring(1), int.class)
                        .invoke(c, Integer.parseInt(e.getAttribute(property)));
            }
        }
        if (e.hasAttribute("size")) {
            // "WIDTH,HEIGHT", trimmed, so "200, 80" gives 200 by 80. A value without a comma
            // throws.
            String[] size = e.getAttribute("size").split(",");
            c.setPreferredSize(new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim())));
        }
        Border border = null;
        if (e.hasAttribute("pad")) {
            int pad = Integer.parseInt(e.getAttribute("pad"));
            border = BorderFactory.createEmptyBorder(pad, pad, pad, pad);
        }
        // The root's title becomes the dialog's title in loadUI, so the root gets no titled
        // border.
        if (e.hasAttribute("title") && !"dialog".equals(e.getTagName())) {
            Border titled = BorderFactory.createTitledBorder(texts.apply(e.getAttribute("title")));
            // With both attributes, the titled border is outside and the padding inside it.
            border = border == null ? titled : BorderFactory.createCompoundBorder(titled, border);
        }
        if (border != null) {
            c.setBorder(border);
        }
        // The layout is set before any child is added, so the children's constraints go to this
        // layout.
        if (e.hasAttribute("layout")) {
            c.setLayout(layoutOf(c, e.getAttribute("layout")));
        }
        if ("true".equals(e.getAttribute("hidden"))) {
            c.setVisible(false);
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !"component".equals(n.getNodeName())) {
                continue;
            }
            Element childElement = (Element) n;
            String className = childElement.getAttribute("class");
            // A name without a dot is a Swing class, so "JPanel" loads javax.swing.JPanel. The
            // class must be a JComponent.
            JComponent child = (JComponent) Class.forName(
                    className.indexOf('.') < 0 ? "javax.swing." + className : className, true, loader)
                    .getDeclaredConstructor().newInstance();
            // Each child is fully built, including its own children, before it is added to its
            // parent.
            build(child, childElement, texts, loader);
            String constraint = childElement.getAttribute("constraint");
            // Each child replaces the viewport's view, so only the last child shows.
            if (c instanceof JScrollPane) {
                ((JScrollPane) c).setViewportView(child);
            } else if (c instanceof JTabbedPane) {
                ((JTabbedPane) c).addTab(texts.apply(constraint), child);
            } else {
                // An empty constraint passes null, which a BorderLayout places in the centre.
                c.add(child, constraint.length() == 0 ? null : constraint);
            }
        }
    }

    private static LayoutManager layoutOf(Container c, String spec) {
        // The limit of 2 keeps "grid:2,3" as the name "grid" and the argument "2,3".
        String[] parts = spec.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
        case "flow":
            return new FlowLayout("left".equals(arg) ? FlowLayout.LEFT
                    : "right".equals(arg) ? FlowLayout.RIGHT : FlowLayout.CENTER);
        case "box":
            // Any argument but "x" lays out along the Y axis.
            return new BoxLayout(c, "x".equals(arg) ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS);
        case "grid":
            String[] rowsColumns = arg.split(",");
            // "grid:2,3" gives 2 rows and 3 columns with 4-pixel gaps.
            return new GridLayout(Integer.parseInt(rowsColumns[0].trim()),
                    Integer.parseInt(rowsColumns[1].trim()), 4, 4);
        case "card":
            return new CardLayout();
        default:
            // Any unknown name, "border" among them, gives a border layout with 4-pixel gaps.
            return new BorderLayout(4, 4);
        }
    }

    /**
     * The component of the loaded layout with this name, or null.
     */
    protected Component findComponent(String name) {
        return components.get(name);
    }

    /**
     * The name of the component that fired an event, or "" when it has none.
     */
    protected String getControlName(Object source) {
        // Also "" for a source that is not a Component.
        String name = source instanceof Component ? ((Component) source).getName() : null;
        return name == null ? "" : name;
    }

    /**
     * The resources the layout was loaded with.
     */
    protected Resources getResources() {
        return resources;
    }

    /**
     * Only after loadUI with a bundle name; resources is null before that.
     */
    protected String getResourceString(String key) {
        return resources.getString(key);
    }

    /**
     * The window a component is in (the component itself if it is one), or null.
     */
    public static Window getOwnerWindow(Component c) {
        // A null component gives null, since casting null to Window is allowed.
        return c == null || c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }
}
