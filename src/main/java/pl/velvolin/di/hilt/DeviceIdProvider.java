/*
 * Gets the device id string from AppModule.provideDeviceId using the Context and isDebug flag;
 * null throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeviceIdProvider implements Factory {
  public static String provideDeviceId(Context context,
      boolean isDebug) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideDeviceId(context, isDebug));
  }
}
