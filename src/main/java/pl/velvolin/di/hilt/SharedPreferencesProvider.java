/*
 * Returns the default SharedPreferences that AppModule.provideDefaultPreferences opens for the
 * given Context; a null result throws NullPointerException at injection.
 */
package pl.velvolin.di.hilt;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SharedPreferencesProvider implements Factory {
  public static SharedPreferences provideSharedPreferences(
      Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideDefaultPreferences(context));
  }
}
