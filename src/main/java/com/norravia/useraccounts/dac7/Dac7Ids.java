/*
 * Holds two public, non-final static int values used as identifiers elsewhere.
 */
package com.norravia.useraccounts.dac7;

public abstract class Dac7Ids {
    public static int dac7WebView = 2131362734;
    public static int swipeRefresh = 2131364540;
}
