/*
 * Holds one text label and returns it from toString, so the node displays as that label.
 */
package com.tf.common.dlg;

public class CategoryNode {

    String text;

    public CategoryNode(String t) {
        text = t;
    }

    public String toString() {
        return text;
    }

}
