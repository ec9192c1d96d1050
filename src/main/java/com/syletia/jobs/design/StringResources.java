/*
 * Holds one string resource identifier as a non-final static int.
 */
package com.syletia.jobs.design;

public abstract class StringResources {
    public static int location_range_format = 2132021985;
}
