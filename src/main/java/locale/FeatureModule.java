package locale;

import com.norravia.common.core.Country;

import dagger.internal.d_2;
import dagger.internal.e_2;

import locale2.LocaleSettings;

public abstract class FeatureModule implements e_2 {
    /**
     * Builds LocaleSettings from environment flag, country and version through
     * SettingsFactory.Companion.create.
     */
    public static LocaleSettings provideService(boolean envIsStaging, Country country, String version) {
        return (LocaleSettings) d_2.d(SettingsFactory.Companion.create(envIsStaging, country, version));
    }
}
