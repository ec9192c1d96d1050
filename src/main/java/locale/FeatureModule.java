/*
 * Static Dagger provider that turns an environment flag, a country and a language into
 * LocaleSettings.
 */
package locale;

import com.norravia.common.core.Country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import locale2.LocaleSettings;

public abstract class FeatureModule implements Factory {
    /**
     * Builds LocaleSettings from environment flag, country and language through
     * SettingsFactory.Companion.create.
     */
    public static LocaleSettings provideService(boolean envIsStaging, Country country, String language) {
        // checkNotNullFromProvides throws if create returns null, so this method never hands back
        // null.
        return (LocaleSettings) Preconditions.checkNotNullFromProvides(SettingsFactory.Companion.create(envIsStaging, country, language));
    }
}
