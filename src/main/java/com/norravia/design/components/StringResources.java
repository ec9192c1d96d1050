/*
 * A single mutable int resource identifier for the empty text-box label.
 */
package com.norravia.design.components;

public abstract class StringResources {
    public static int empty_textbox_label = 2132020582;
}
