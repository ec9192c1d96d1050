/*
 * Exposes the FilterStyle styleable array and the index of its showFilterDivider attribute.
 */
package com.norravia.listing.filters;

public abstract class FilterStyleAttributes {
    public static int[] FilterStyle = R.styleable.FilterStyle;
    public static int FilterStyle_showFilterDivider = R.styleable.FilterStyle_showFilterDivider;
}
