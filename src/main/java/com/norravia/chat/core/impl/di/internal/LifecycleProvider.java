package com.norravia.chat.core.impl.di.internal;

import androidx.lifecycle.Lifecycle;

import dagger.internal.d_2;

public abstract class LifecycleProvider implements dagger.internal.e_2 {
  public static Lifecycle provideLifecycle() {
    // Takes no inputs, so the Lifecycle comes only from the module's companion.
    return (Lifecycle) d_2.d(InternalCoreModule.Companion.provideLifecycle());
  }
}
