package com.tf.common.control.print;

/**
 * The properties pane of presentations: the same colour and paper.
 */
public class TFPsShowPropertiesPane extends TFPsPropertiesPane {
}
