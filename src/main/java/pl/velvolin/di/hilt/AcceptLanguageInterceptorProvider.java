package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import interceptor.AcceptLanguageInterceptor;
import session.TrackerSession;

public abstract class AcceptLanguageInterceptorProvider implements Factory {
    /**
     * The interceptor is built from the TrackerSession alone; no language value is passed in here.
     */
    public static AcceptLanguageInterceptor provideAcceptLanguageInterceptor(TrackerSession trackerSession) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.acceptLanguageInterceptor(trackerSession));
    }
}
