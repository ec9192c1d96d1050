package com.syletia.posting.catalogs;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.r_2;

/**
 * Same shape as the posting prefix map, but the "pl" list holds "1199".
 */
public final class CatalogPhonePrefixes {
    public static final CatalogPhonePrefixes INSTANCE = new CatalogPhonePrefixes();

    public static final Map countryCodes;

    public final Map getCountryCodes() {
        return countryCodes;
    }

    static {
        countryCodes = r_2.g(TuplesKt.to("pl", kotlin.collections.e_2.e("1199")));
    }
}
