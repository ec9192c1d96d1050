/*
 * Exposes the host string resource id, read from an R class outside this package.
 */
package com.norravia.listing.shops;

public abstract class StringResources {
    public static int host = com.fixeads.olxportugal.R.string.host;
}
