/*
 * Returns the java.net.CookieManager from AppModule.cookieManager, taking no inputs; a null
 * manager throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

public abstract class CookieManagerProvider implements Factory {
  public static CookieManager provideCookieManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.cookieManager());
  }
}
