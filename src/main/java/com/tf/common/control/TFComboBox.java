/*
 * A raw-typed JComboBox that declares no members of its own.
 */
package com.tf.common.control;

import javax.swing.JComboBox;

public class TFComboBox extends JComboBox {
}
