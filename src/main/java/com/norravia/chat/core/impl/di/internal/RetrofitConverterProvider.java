package com.norravia.chat.core.impl.di.internal;

import dagger.internal.d_2;

import json.JsonCodec;

public abstract class RetrofitConverterProvider implements dagger.internal.e_2 {
  public static retrofit2.h_2.a_2 provideRetrofitConverter(JsonCodec config) {
    // Turns the JsonCodec into the converter factory type that both service providers take.
    return (retrofit2.h_2.a_2) d_2.d(InternalCoreModule.Companion.provideRetrofitConverter(config));
  }
}
