/*
 * Derives the Locale from the Android Context via AppModule.provideLocale; a null Locale throws
 * NullPointerException at injection.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public abstract class LocaleProvider implements Factory {
  public static Locale provideLocale(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideLocale(context));
  }
}
