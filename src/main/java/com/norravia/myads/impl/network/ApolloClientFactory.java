/*
 * Static provider that builds the ApolloClient through NetworkClients.createApolloClient with an
 * ApolloAuthInterceptor, failing Dagger's provides null check on a null result.
 */
package com.norravia.myads.impl.network;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class ApolloClientFactory implements Factory {
   public static ApolloClient provideApolloClient(OkHttpClient okHClient, boolean isTest, ApolloAuthInterceptor authInterceptor) {
      return (ApolloClient)Preconditions.checkNotNullFromProvides(NetworkClients.INSTANCE.createApolloClient(okHClient, isTest, authInterceptor));
   }
}
