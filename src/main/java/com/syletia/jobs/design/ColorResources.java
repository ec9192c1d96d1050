/*
 * Holds one color resource identifier as a non-final static int.
 */
package com.syletia.jobs.design;

public abstract class ColorResources {
    public static int olx_charcoal_transparent = 2131100672;
}
