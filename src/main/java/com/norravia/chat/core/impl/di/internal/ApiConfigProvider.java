/*
 * Dagger factory whose static method returns the module companion's JsonCodec, throwing
 * NullPointerException when that call yields null.
 */
package com.norravia.chat.core.impl.di.internal;

import dagger.internal.Preconditions;

import json.JsonCodec;

public abstract class ApiConfigProvider implements dagger.internal.Factory {
  public static JsonCodec provideApiConfig() {
    return (JsonCodec) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideApiConfig());
  }
}
