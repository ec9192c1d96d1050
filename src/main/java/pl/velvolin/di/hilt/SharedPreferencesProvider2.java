/*
 * Supplies the SharedPreferences that AppModule.startPreferences returns for a Context; the
 * Context is forwarded unchanged, and a null instance throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SharedPreferencesProvider2 implements Factory {
    public static SharedPreferences provideSharedPreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.startPreferences(context));
    }
}
