/*
 * Static provider that passes an ApolloAuthInterceptor, named noAuthInterceptor here, to
 * NetworkClients.createPageViewsGatewayApolloClient and fails Dagger's provides check if that
 * returns null.
 */
package com.norravia.myads.impl.network;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class ApolloNoAuthClientFactory implements Factory {
   public static ApolloClient provideApolloNoAuthClient(OkHttpClient okHClient, boolean isTest, ApolloAuthInterceptor noAuthInterceptor) {
      return (ApolloClient)Preconditions.checkNotNullFromProvides(NetworkClients.INSTANCE.createPageViewsGatewayApolloClient(okHClient, isTest, noAuthInterceptor));
   }
}
