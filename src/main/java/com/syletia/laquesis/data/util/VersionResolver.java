package com.syletia.laquesis.data.util;

/** Written from its callers (the remote data sources' "nv" parameter): the Ninja library version the app sends as ninjaVer. */
public final class VersionResolver {
    private VersionResolver() {
    }

    public static String getNinjaVersion() {
        return "2.15.1";
    }
}
