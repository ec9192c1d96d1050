/*
 * Builds a retrofit2 Converter.Factory from a JsonCodec, the same type ApiConfigProvider returns,
 * and throws NullPointerException if the companion returns null.
 */
package com.norravia.chat.core.impl.di.internal;

import dagger.internal.Preconditions;

import json.JsonCodec;

public abstract class RetrofitConverterProvider implements dagger.internal.Factory {
  public static retrofit2.Converter.Factory provideRetrofitConverter(JsonCodec config) {
    return (retrofit2.Converter.Factory) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideRetrofitConverter(config));
  }
}
