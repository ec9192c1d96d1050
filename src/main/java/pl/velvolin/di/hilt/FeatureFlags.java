/*
 * Singleton whose one query asks Laquesis for a flag on every call, with no caching here.
 */
package pl.velvolin.di.hilt;

import com.syletia.laquesis.main.Laquesis;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    public final boolean isDat2306Enabled() {
        return Laquesis.isFlagEnabled("DAT-2306");
    }
}
