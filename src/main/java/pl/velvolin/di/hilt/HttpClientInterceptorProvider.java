/*
 * Takes one okhttp3 Interceptor and returns the Interceptor that
 * NetworkModule.provideAuthInterceptor derives from it; a null return throws.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HttpClientInterceptorProvider implements Factory {
    public static okhttp3.Interceptor provideHttpClientInterceptor(okhttp3.Interceptor interceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideAuthInterceptor(interceptor));
    }
}
