/*
 * Static provider that builds the ApolloClient through
 * NetworkClients.createPageViewAuthApolloClient with a PageViewAuthInterceptor, and fails Dagger's
 * provides check if that returns null.
 */
package com.norravia.myads.impl.network;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class ApolloAuthClientFactory implements Factory {
   public static ApolloClient provideApolloAuthClient(OkHttpClient okHClient, boolean isTest, PageViewAuthInterceptor authInterceptor) {
      return (ApolloClient)Preconditions.checkNotNullFromProvides(NetworkClients.INSTANCE.createPageViewAuthApolloClient(okHClient, isTest, authInterceptor));
   }
}
