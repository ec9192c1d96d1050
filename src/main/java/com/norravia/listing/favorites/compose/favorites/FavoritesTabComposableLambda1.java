/*
 * Composable body that draws nothing. When it runs, it only opens and closes a trace section if
 * tracing is active. invoke unpacks the composer and changed flags and always returns Unit.
 */
package com.norravia.listing.favorites.compose.favorites;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoritesTabComposableLambda1 implements Function2 {
  public static final FavoritesTabComposableLambda1 INSTANCE = new FavoritesTabComposableLambda1();

  public final void content(Composer composer, int key1) {
    // Skips only when the two low bits of key1 equal 2 and the composer allows skipping; for
    // example key1 = 6 gives 6 & 3 = 2, so it skips.
    if (((key1 & 0x3) != 2 || !composer.getSkipping())) {
      if (ComposerKt.isTraceInProgress())
        ComposerKt.traceEventStart(-2134519303, key1, -1, "com.norravia.listing.favorites.compose.favorites.ComposableSingletons$FavoritesTabScreenKt.lambda-1.<anonymous> (FavoritesTabScreen.kt:65)");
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
