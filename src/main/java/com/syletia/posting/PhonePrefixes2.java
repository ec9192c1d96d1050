package com.syletia.posting;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.r_2;

/**
 * Holds a fixed map of country code to phone prefix list, built once at class load.
 */
public final class PhonePrefixes2 {
    public static final PhonePrefixes2 INSTANCE = new PhonePrefixes2();

    public static final Map countryCodes;

    public final Map getCountryCodes() {
        return countryCodes;
    }

    static {
        // A single entry: "pl" maps to a one-element list holding "87".
        countryCodes = r_2.g(TuplesKt.to("pl", kotlin.collections.e_2.e("87")));
    }
}
