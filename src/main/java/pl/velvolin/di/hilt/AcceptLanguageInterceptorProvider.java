/*
 * Hands Dagger the AcceptLanguageInterceptor that NetworkModule builds, failing fast with a
 * NullPointerException if the module returns null.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import interceptors.AcceptLanguageInterceptor;
import javax.inject.Provider;

public abstract class AcceptLanguageInterceptorProvider implements Factory {
    public static AcceptLanguageInterceptor provideAcceptLanguageInterceptor(Provider trackerSession) {
        // The Provider is passed on unopened, so no tracker session is fetched here.
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideAcceptLanguageInterceptor(trackerSession));
    }
}
