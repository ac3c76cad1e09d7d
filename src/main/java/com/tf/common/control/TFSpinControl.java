/*
 * A spinner panel whose one shared number, value, changes by three routes. Callers and the arrow
 * buttons go through setValue, which rounds, clamps and rewrites the field. Typing goes through
 * the document listener to takeTypedValue, which accepts only valid numbers and leaves the field
 * alone. Losing the focus rewrites the field from value, and listeners hear only real changes.
 */
package com.tf.common.control;

import com.tf.common.event.StateEvent;
import com.tf.common.event.StateListener;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A number field with up and down arrows, kept between a minimum and a maximum, with its unit
 * after it. A number typed in the field counts as soon as it is within the bounds; other text is
 * put back when the field loses the focus. Value change listeners hear every new value.
 */
public class TFSpinControl extends JPanel {

    /** The field the number is typed in. */
    public final JTextField editorField = new JTextField(4);

    private final JLabel unitLabel = new JLabel();

    private final List<StateListener> listeners = new ArrayList<StateListener>();

    private double minimum;

    /**
     * With minimum's default of 0, the range starts as 0 to 100.
     */
    private double maximum = 100;

    private boolean integerOnly;

    private double value;

    public TFSpinControl() {
        super(new BorderLayout(2, 0));
        editorField.setHorizontalAlignment(SwingConstants.RIGHT);
        JPanel arrows = new JPanel(new GridLayout(2, 1));
        JButton up = new BasicArrowButton(SwingConstants.NORTH);
        JButton down = new BasicArrowButton(SwingConstants.SOUTH);
        up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A step of 1 either way; at a bound setValue clamps it back, so the value stays
                // and no event fires.
                setValue(value + 1);
            }
        });
        down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setValue(value - 1);
            }
        });
        arrows.add(up);
        arrows.add(down);
        add(editorField);
        JPanel right = new JPanel(new BorderLayout());
        right.add(arrows, BorderLayout.WEST);
        right.add(unitLabel, BorderLayout.EAST);
        add(right, BorderLayout.EAST);
        editorField.setText(format(value));
        // Every edit re-parses the field, including the remove and insert that setText itself
        // causes.
        editorField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                takeTypedValue();
            }

            public void removeUpdate(DocumentEvent e) {
                takeTypedValue();
            }

            public void changedUpdate(DocumentEvent e) {
                takeTypedValue();
            }
        });
        editorField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                // Puts back the last accepted value, so text like "abc", or "150" with a maximum
                // of 100, does not stay.
                editorField.setText(format(value));
            }
        });
    }

    /**
     * Only stores the bound; a value already set is not clamped until the next setValue.
     */
    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public void setIntegerOnly(boolean integerOnly) {
        this.integerOnly = integerOnly;
    }

    public void setUnit(String unit) {
        unitLabel.setText(unit);
    }

    /**
     * Sets the value, kept within the bounds (and whole when integer only), and shows it.
     */
    public void setValue(double newValue) {
        // Rounds half to even before clamping: integer only with bounds 0 to 100, 2.5 gives 2, 3.5
        // gives 4, and 100.6 gives 101, then 100.
        newValue = Math.max(minimum, Math.min(maximum, integerOnly ? Math.rint(newValue) : newValue));
        boolean changed = newValue != value;
        value = newValue;
        // Skips setText when the field already shows the value, sparing the document events it
        // fires.
        if (!format(value).equals(editorField.getText())) {
            editorField.setText(format(value));
        }
        // Compared before the assignment, so setting the current value fires nothing.
        if (changed) {
            fireValueChanged();
        }
    }

    public double getNumericValue() {
        return value;
    }

    public void addValueChangeListener(StateListener listener) {
        listeners.add(listener);
    }

    private void takeTypedValue() {
        try {
            double typed = Double.parseDouble(editorField.getText().trim());
            // When setValue rewrites the field, the emptied text fails to parse and the new text
            // equals value, so no second event fires.
            if (typed >= minimum && typed <= maximum && (!integerOnly || typed == Math.rint(typed)) && typed != value) {
                // The field is only read here; Swing refuses changes to a document from inside its
                // own listener.
                value = typed;
                fireValueChanged();
            }
        } catch (NumberFormatException e) {
            // put back when the field loses the focus
        }
    }

    private void fireValueChanged() {
        StateEvent event = new StateEvent(this);
        // Iterates over a copy so a listener may add listeners while being told.
        for (StateListener listener : new ArrayList<StateListener>(listeners)) {
            listener.stateChanged(event);
        }
    }

    private String format(double number) {
        // Whole numbers drop the ".0": 2.0 shows as "2", while 2.5 shows as "2.5".
        return integerOnly || number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
    }
}
