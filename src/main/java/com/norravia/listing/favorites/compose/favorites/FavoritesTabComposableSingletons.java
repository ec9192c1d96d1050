/*
 * Holds the five favorites composable bodies. Each is wrapped once, at class load, by
 * composableLambdaInstance under a fixed key that matches the trace key its body reports. The
 * fields are static and not final. Getters expose the first four through INSTANCE; lambda5 has no
 * getter.
 */
package com.norravia.listing.favorites.compose.favorites;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class FavoritesTabComposableSingletons {
  public static final FavoritesTabComposableSingletons INSTANCE = new FavoritesTabComposableSingletons();

  public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-2134519303, false, FavoritesTabComposableLambda1.INSTANCE);

  public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(1894526079, false, FavoritesTabComposableLambda2.INSTANCE);

  public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(720530953, false, FavoritesTabComposableLambda3.INSTANCE);

  public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(327532008, false, FavoritesTabComposableLambda4.INSTANCE);

  /**
   * Initialized last. Its body reads lambda3 and lambda4 through INSTANCE only when it runs, and
   * by then both fields are set.
   */
  public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(958174982, false, FavoritesTabComposableLambda5.INSTANCE);

  public final Function2 getLambda1() {
    return lambda1;
  }

  public final Function2 getLambda2() {
    return lambda2;
  }

  public final Function2 getLambda3() {
    return lambda3;
  }

  public final Function2 getLambda4() {
    return lambda4;
  }
}
