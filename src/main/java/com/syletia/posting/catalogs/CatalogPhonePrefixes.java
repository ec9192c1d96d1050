package com.syletia.posting.catalogs;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Same shape as the posting prefix map, but the "pl" list holds "1199".
 */
public final class CatalogPhonePrefixes {
    public static final CatalogPhonePrefixes INSTANCE = new CatalogPhonePrefixes();

    public static final Map<String, List<String>> countryCodes;

    public final Map<String, List<String>> getCountryCodes() {
        return countryCodes;
    }

    static {
        countryCodes = MapsKt.mapOf(TuplesKt.to("pl", kotlin.collections.CollectionsKt.listOf("1199")));
    }
}
