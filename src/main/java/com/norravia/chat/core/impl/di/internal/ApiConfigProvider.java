package com.norravia.chat.core.impl.di.internal;

import dagger.internal.d_2;

import json.JsonCodec;

public abstract class ApiConfigProvider implements dagger.internal.e_2 {
  public static JsonCodec provideApiConfig() {
    // Named for an API config but returns the JsonCodec that the converter provider consumes.
    return (JsonCodec) d_2.d(InternalCoreModule.Companion.provideApiConfig());
  }
}
