package pl.velvolin.di.hilt;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import preferences.ConfigurationPreference;

public abstract class SessionProvider implements Factory {
    /**
     * Builds ConfigurationPreference from SharedPreferences; ParameterProvider then takes it as
     * one of its inputs.
     */
    public static ConfigurationPreference provideSession(SharedPreferences sharedPreferences) {
        return Preconditions.d(AppModule.Companion.configurationPreference(sharedPreferences));
    }
}
