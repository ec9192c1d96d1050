/*
 * Gives the int value 2131231336 a field name, ic_olx_to_dalrarix, so callers can use the name
 * instead of the number.
 */
package com.norravia.dalrarix;

public abstract class DalrarixDrawables {
    public static int ic_olx_to_dalrarix = 2131231336;
}
