/*
 * Composable body that renders favoritesTabScreen with most arguments left null, false or zero,
 * plus the two empty-state bodies from the singleton holder: lambda3 for saved ads and lambda4 for
 * saved searches. The skip check and tracing follow the same pattern as the other favorites
 * lambdas.
 */
package com.norravia.listing.favorites.compose.favorites;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoritesTabComposableLambda5 implements Function2 {
  public static final FavoritesTabComposableLambda5 INSTANCE = new FavoritesTabComposableLambda5();

  public final void content(Composer composer, int key1) {
    if (((key1 & 0x3) != 2 || !composer.getSkipping())) {
      if (ComposerKt.isTraceInProgress())
        ComposerKt.traceEventStart(958174982, key1, -1, "com.norravia.listing.favorites.compose.favorites.ComposableSingletons$FavoritesTabScreenKt.lambda-5.<anonymous> (FavoritesTabScreen.kt:224)");
      FavoritesTabComposableSingletons singletons = FavoritesTabComposableSingletons.INSTANCE;
      // Reads lambda3 and lambda4 through INSTANCE, so the shared wrapper objects are reused
      // instead of new bodies being created on each run.
      FavoritesTabScreenKt.favoritesTabScreen(null, null, null, 0, 0, null, singletons.getLambda3(), singletons.getLambda4(), null, null, false, composer, 14155776, 0, 1855);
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
