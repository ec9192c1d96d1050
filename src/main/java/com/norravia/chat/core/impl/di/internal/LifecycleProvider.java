/*
 * Returns the Lifecycle built by the module companion; Dagger's check throws NullPointerException
 * on a null result.
 */
package com.norravia.chat.core.impl.di.internal;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Preconditions;

public abstract class LifecycleProvider implements dagger.internal.Factory {
  public static Lifecycle provideLifecycle() {
    return (Lifecycle) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideLifecycle());
  }
}
