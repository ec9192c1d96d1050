/*
 * Builds an OkHttpClient via NetworkModule.provideHttpApollo from auth info, a user-agent
 * interceptor, a raw List and a tracker-session Provider. The Provider is passed unopened, so no
 * session is read here; a null client throws.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.auth.AuthInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import interceptors.UserAgentInterceptor;
import javax.inject.Provider;

import java.util.List;

public abstract class OkHttpClientProvider2 implements Factory {
    public static okhttp3.OkHttpClient provideOkHttpClient(AuthInfoProvider authInfoProvider, UserAgentInterceptor userAgentInterceptor, List list, Provider trackerSession) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideHttpApollo(authInfoProvider, userAgentInterceptor, list, trackerSession));
    }
}
