/*
 * Holds one public, non-final static int value for lookup elsewhere.
 */
package com.norravia.useraccounts.dac7;

public abstract class Dac7Layouts {
    public static int dac7_web_view = 2131558583;
}
