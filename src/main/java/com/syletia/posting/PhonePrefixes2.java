/*
 * Singleton that holds a one-entry map from key "pl" to a list containing the single string "87".
 * The static initializer builds the map once, and getCountryCodes returns that same map.
 */
package com.syletia.posting;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class PhonePrefixes2 {
    public static final PhonePrefixes2 INSTANCE = new PhonePrefixes2();

    public static final Map countryCodes;

    public final Map getCountryCodes() {
        return countryCodes;
    }

    static {
        countryCodes = MapsKt.mapOf(TuplesKt.to("pl", CollectionsKt.listOf("87")));
    }
}
