package com.tf.common.control;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A label whose text wraps at word boundaries over several lines.
 */
public class TFMultiLineLabel extends JTextArea {

    public TFMultiLineLabel() {
        setEditable(false);
        setFocusable(false);
        // Not opaque, so it shows its parent's background like a label.
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(UIManager.getFont("Label.font"));
    }

    /**
     * Sets the text, wrapped to the label's columns (as the layout set them) until it is laid out.
     */
    public void setLabelText(String text) {
        setText(text);
        if (getColumns() > 0) {
            // The width is the columns times the column width, and the height is unbounded, so the
            // preferred height follows the wrapped lines.
            setSize(getColumns() * getColumnWidth(), Short.MAX_VALUE);
        }
    }
}
