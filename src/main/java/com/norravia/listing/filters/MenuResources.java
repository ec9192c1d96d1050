/*
 * Republishes the menu_filtering menu resource id as a public static field.
 */
package com.norravia.listing.filters;

public abstract class MenuResources {
    public static int menu_filtering = R.menu.menu_filtering;
}
