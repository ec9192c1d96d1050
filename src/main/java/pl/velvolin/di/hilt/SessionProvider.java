/*
 * Provides the ConfigurationPreference that AppModule builds from SharedPreferences; the method
 * name says session, but the returned type is ConfigurationPreference, and null throws.
 */
package pl.velvolin.di.hilt;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import config.ConfigurationPreference;

public abstract class SessionProvider implements Factory {
    public static ConfigurationPreference provideSession(SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideConfigurationPreference(sharedPreferences));
    }
}
