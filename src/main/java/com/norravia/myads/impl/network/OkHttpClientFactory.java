package com.norravia.myads.impl.network;

import com.norravia.common.network.UserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class OkHttpClientFactory implements Factory {
   /**
    * Static provider; baseUrl, languageCode and isTestEnv go unchanged to
    * NetworkClients.createHttpClient.
    */
   public static OkHttpClient provideOkHttpClient(UserAgentProvider userAgentProvider, String baseUrl, String languageCode, boolean isTestEnv) {
      return (OkHttpClient)Preconditions.checkNotNullFromProvides(NetworkClients.INSTANCE.createHttpClient(userAgentProvider, baseUrl, languageCode, isTestEnv));
   }
}
