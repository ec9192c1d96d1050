package com.norravia.listing.shops;

public abstract class StringResources {
    /**
     * Re-exports the host string resource id as a field.
     */
    public static int host = R.string.host;
}
