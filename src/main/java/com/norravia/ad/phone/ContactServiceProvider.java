package com.norravia.ad.phone;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import okhttp3.x_2;

import retrofit2.h_2;

public abstract class ContactServiceProvider implements dagger.internal.e_2 {

    public static PhonesApi provideContactService(String baseUrl,
                  x_2 okHttpClient,
                  SynchronousCallAdapterFactory synchronousCallAdapterFactory,
                  h_2.a_2 callFactory,
                  okhttp3.u_2 gsonConverterFactory) {
        // Forwards all arguments unchanged and casts the result to PhonesApi.
        return (PhonesApi) dagger.internal.d_2.d(PhoneModule.Companion.providePhonesApi(
                baseUrl,
                okHttpClient,
                synchronousCallAdapterFactory,
                callFactory,
                gsonConverterFactory
                ));
    }
}
