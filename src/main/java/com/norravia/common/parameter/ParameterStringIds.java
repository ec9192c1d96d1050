/*
 * Holds the R.string ids of five texts the search parameter fields use as static fields, so
 * callers read them from this class.
 */
package com.norravia.common.parameter;

import com.fixeads.olxportugal.R;

/* String resource ids of the search parameter fields. */
public abstract class ParameterStringIds {
    public static int ad_filter_delivery_title = R.string.ad_filter_delivery_title;
    public static int currency = R.string.currency;
    public static int km = R.string.km;
    public static int search_with_dots = R.string.search_with_dots;
    public static int select_distance = R.string.select_distance;
}
