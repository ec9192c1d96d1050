package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OkHttpClientProvider4 implements Factory {
    /**
     * Only the marketing flag is passed; NetworkModule chooses which okhttp3.Interceptor is returned.
     */
    public static okhttp3.Interceptor provideOkHttpClientFlag(boolean isAMMarketingEnabled) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideLoggingInterceptor(isAMMarketingEnabled));
    }
}
