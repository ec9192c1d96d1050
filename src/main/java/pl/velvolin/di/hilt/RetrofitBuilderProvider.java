/*
 * Yields a Retrofit Converter.Factory, whatever the name says: NetworkModule builds it from a
 * JsonConverterFactory.Creator plus a JsonCodec, and a null factory throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import json.JsonCodec;
import app.serialization.JsonConverterFactory;

public abstract class RetrofitBuilderProvider implements Factory {
    public static retrofit2.Converter.Factory provideRetrofitBuilder(JsonConverterFactory.Creator jsonConverterFactoryProvider, JsonCodec jsonCodec) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideJsonConverterFactory(jsonConverterFactoryProvider, jsonCodec));
    }
}
