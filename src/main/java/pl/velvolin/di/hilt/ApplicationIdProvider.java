/*
 * Resolves the application id string from the Context and the isDebug flag through
 * NetworkModule.applicationId; a null result throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApplicationIdProvider implements Factory {
  public static String provideApplicationId(
      Context context,
      boolean isDebug) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.applicationId(context, isDebug));
  }
}
