package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OkHttpClientProvider4 implements Factory {
    /**
     * Only the marketing flag is passed; NetworkModule chooses which okhttp3.u_2 is returned.
     */
    public static okhttp3.u_2 provideOkHttpClientFlag(boolean isAMMarketingEnabled) {
        return Preconditions.d(NetworkModule.Companion.okHttpClientFlag(isAMMarketingEnabled));
    }
}
