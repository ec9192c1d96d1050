/*
 * Yields a Retrofit Converter.Factory from the Creator alone via provideDefaultConverterFactory,
 * unlike RetrofitBuilderProvider, which also passes a JsonCodec; null throws.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.serialization.JsonConverterFactory;

public abstract class RetrofitBuilderProvider2 implements Factory {
    public static retrofit2.Converter.Factory provideRetrofitBuilder2(JsonConverterFactory.Creator jsonConverterFactoryProvider) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideDefaultConverterFactory(jsonConverterFactoryProvider));
    }
}
