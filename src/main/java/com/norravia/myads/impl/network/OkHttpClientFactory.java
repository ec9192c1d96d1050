package com.norravia.myads.impl.network;

import com.norravia.common.network.UserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class OkHttpClientFactory implements Factory {
   /**
    * Static provider; language, brandName and isTestEnv go unchanged to
    * NetworkClients.createHttpClient (the Accept-Language and Site headers, and logging).
    */
   public static OkHttpClient provideOkHttpClient(UserAgentProvider userAgentProvider, String language, String brandName, boolean isTestEnv) {
      return (OkHttpClient)Preconditions.checkNotNullFromProvides(NetworkClients.INSTANCE.createHttpClient(userAgentProvider, language, brandName, isTestEnv));
   }
}
