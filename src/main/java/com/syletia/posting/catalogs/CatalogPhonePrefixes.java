package com.syletia.posting.catalogs;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Same shape as the posting prefix map, but the "pl" (and "pt") list holds "1199".
 */
public final class CatalogPhonePrefixes {
    public static final CatalogPhonePrefixes INSTANCE = new CatalogPhonePrefixes();

    public static final Map<String, List<String>> countryCodes;

    public final Map<String, List<String>> getCountryCodes() {
        return countryCodes;
    }

    static {
        // The code lists only "pl"; this app runs as "pt" (its country_code), which takes the same phones category.
        countryCodes = MapsKt.mapOf(TuplesKt.to("pl", kotlin.collections.CollectionsKt.listOf("1199")),
            TuplesKt.to("pt", kotlin.collections.CollectionsKt.listOf("1199")));
    }
}
