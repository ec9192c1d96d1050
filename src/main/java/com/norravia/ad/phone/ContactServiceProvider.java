/*
 * Builds the PhonesApi by passing all five arguments, in order, to
 * PhoneModule.Companion.providePhonesApi. Dagger's checkNotNullFromProvides then rejects a null
 * result instead of letting it reach injection.
 */
package com.norravia.ad.phone;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContactServiceProvider implements Factory {

    public static PhonesApi provideContactService(String baseUrl,
                  okhttp3.OkHttpClient okHttpClient,
                  SynchronousCallAdapterFactory synchronousCallAdapterFactory,
                  retrofit2.Converter.Factory callFactory,
                  okhttp3.Interceptor gsonConverterFactory) {
        // The arguments are passed by position, so their order must match providePhonesApi's
        // parameter order, whatever the local names say.
        return (PhonesApi) Preconditions.checkNotNullFromProvides(PhoneModule.Companion.providePhonesApi(
                baseUrl,
                okHttpClient,
                synchronousCallAdapterFactory,
                callFactory,
                gsonConverterFactory
                ));
    }
}
