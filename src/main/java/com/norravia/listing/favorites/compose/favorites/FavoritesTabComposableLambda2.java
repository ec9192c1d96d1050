/*
 * Empty composable body kept as a single instance; apart from an optional trace start and end it
 * emits nothing. invoke reads the changed object through Number, so any numeric box works, and
 * returns Unit.
 */
package com.norravia.listing.favorites.compose.favorites;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoritesTabComposableLambda2 implements Function2 {
  public static final FavoritesTabComposableLambda2 INSTANCE = new FavoritesTabComposableLambda2();

  public final void content(Composer composer, int key1) {
    // key1 = 3 gives 3 & 3 = 3, not 2, so the body runs even when the composer could skip.
    if (((key1 & 0x3) != 2 || !composer.getSkipping())) {
      if (ComposerKt.isTraceInProgress())
        ComposerKt.traceEventStart(1894526079, key1, -1, "com.norravia.listing.favorites.compose.favorites.ComposableSingletons$FavoritesTabScreenKt.lambda-2.<anonymous> (FavoritesTabScreen.kt:66)");
      if (ComposerKt.isTraceInProgress())
        ComposerKt.traceEventEnd();
    } else {
      composer.skipToGroupEnd();
    }
  }

  @Override
  public Object invoke(Object composerObject, Object changedObject) {
    content((Composer)composerObject, ((Number)changedObject).intValue());
    return Unit.INSTANCE;
  }
}
